/*
 * Binds an education list-item card whose only bound value is a footer label, filled from an
 * HTML-formatted string resource. It has no variables and observes no LiveData, so the
 * invalidation at construction drives the one pass executeBindings needs unless invalidateAll is
 * called again.
 */
package app.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;

public class EducationItemBinding extends InfoRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 6 hold views with ids but no expressions; slot 0 is the card root and slot 1
        // the footer, which together give the 7 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flEducation, 2);
        sViewsWithIds.put(R.id.tvUniversity, 3);
        sViewsWithIds.put(R.id.tvCourse, 4);
        sViewsWithIds.put(R.id.llRight, 5);
        sViewsWithIds.put(R.id.ivEducation, 6);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    private long mDirtyFlags = -1L;

    public EducationItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private EducationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.footerText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; it means the footer text must be set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Html.fromHtml renders any markup in the resource string instead of showing the tags
        // literally.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, Html.fromHtml(this.footerText.getResources().getString(R.string.backround_asterisk)));
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so every id is rejected with false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
