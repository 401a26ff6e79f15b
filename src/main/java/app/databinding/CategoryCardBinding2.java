/*
 * Fills a category card from a CategoryModel. setModel stores the model and marks it dirty, and
 * requestRebind makes the library later call executeBindings. That pass snapshots and clears the
 * flags, reads the name, count and image URL, and pushes them to two text views and an image
 * loader. The dirty flags are guarded by the object's lock, and setVariable routes the generic
 * model variable to setModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import com.vallelia.jiocandidate.views.base.CommonUtils;
import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;

/**
 * Binds a category card to a CategoryModel. Dirty bits: 1 mModel replaced, 2 full invalidate;
 * 0x3 matches either.
 */
public class CategoryCardBinding2 extends CategoryItemBinding {

    /**
     * There are no included layouts, so mapBindings resolves plain views only.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps the layout id to slot 4 of the bindings array, where the constructor reads the
        // ConstraintLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout, 4);
    }

    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    // values
    private long mDirtyFlags = -1L;

    public CategoryCardBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the card root at 0, the tagged views at 1 to 3, and the id-mapped layout at
        // 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CategoryCardBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                 @NonNull Object[] bindings) {
        // No observed fields. The model is read only when bound, so later changes inside it show
        // only after setModel is called again.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // Clearing the tags once the views are mapped leaves each view's tag free for other code.
        this.imageView.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.nameView.setTag(null);
        this.countView.setTag(null);


        setRootTag(root);
        // Schedules the first bind, so the card is filled even if setModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a full invalidate replaces any pending model bit; both
            // bits lead to the same rebind.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered, so there is no field change to handle.
        return false;
    }

    @Override
    public void setModel(@Nullable com.vallelia.jiocandidate.model.CategoryModel mModel) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mModel = mModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the flags and zeroing them in one locked step means a setModel that arrives
            // mid-pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String categoryImageURLCandidate = null;
        java.lang.String categoryCountCandidate = null;
        java.lang.String categoryNameCandidate = null;
        com.vallelia.jiocandidate.model.CategoryModel mModel = this.mModel;

        // Example: after only setModel the flags are 1, and 1 & 3 = 1. After invalidateAll they
        // are 2, and 2 & 3 = 2. Either way the card is refilled.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null mModel, all three strings stay null and are still passed to the views
            // below.
            if (mModel != null) {
                // read mModel.categoryCount
                categoryCountCandidate = mModel.getCategoryCount();
                // read mModel.categoryImageURL
                categoryImageURLCandidate = mModel.getCategoryImageURL();
                // read mModel.categoryName
                categoryNameCandidate = mModel.getCategoryName();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {


            {
                android.widget.ImageView imageView = this.imageView;
                // The placeholder drawable is passed with every call, including when the URL is
                // null.
                CommonUtils.loadImage(imageView, categoryImageURLCandidate,
                        AppCompatResources.getDrawable(imageView.getContext(), R.drawable.placeholder_job));
                // The name and count go to the text views unchanged, with no formatting applied
                // here.
                TextViewBindingAdapter.setText(this.nameView, categoryNameCandidate);
                TextViewBindingAdapter.setText(this.countView, categoryCountCandidate);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than the model variable is rejected with false. A matching id whose value
        // is not a CategoryModel fails the cast.
        if (BR.model == variableId) {
            setModel((com.vallelia.jiocandidate.model.CategoryModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
