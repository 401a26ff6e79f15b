/*
 * Binds one CategoryModel onto a card. setProfile stores the model and sets a dirty bit, then
 * executeBindings reads the model's image URL, name and count into the avatar, the name text and
 * the detail text. The local field count is 0, so nothing inside the model is observed. A change
 * inside a model that is already set reaches the views only after setProfile or invalidateAll is
 * called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallelia.jiocandidate.model.CategoryModel;
import com.vallelia.jiocandidate.views.base.CommonUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import com.vallelia.velbeno.BR;

public class CategoryCardBinding extends ProfileCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the inner layout is found by id. Its slot, index 4 of the bindings array, becomes the
    // ConstraintLayout passed to the base constructor.
    sViewsWithIds.put(com.vallelia.velbeno.R.id.layout, 4);
  }

  @NonNull
  private final CardView mboundView0;

  /**
   * Bit 0x1 marks a new profile and bit 0x2 marks a full invalidation. Any set bit means a rebind
   * is pending; the initial -1 lasts only until the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public CategoryCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private CategoryCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tag that mapBindings used to locate each bound view.
    this.avatar.setTag(null);
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.nameText.setTag(null);
    this.detailText.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough: mask 0x3 in executeBindings contains this bit, so all three
        // views are rewritten on the next pass.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setProfile(@Nullable CategoryModel Profile) {
    this.mProfile = Profile;
    synchronized(this) {
      // Taken under the same lock that executeBindings uses to copy and clear the flags, so a bit
      // set during a rebind is not lost.
      mDirtyFlags |= 0x1L;
    }    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        CategoryModel profile = mProfile;
    String profileCategoryCount = null;
        java.lang.String profileCategoryImageURL = null;
        java.lang.String profileCategoryName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null profile all three values stay null. Both texts are then cleared, and
                // loadImage receives a null URL together with the placeholder drawable.
                if (profile != null) {
                    // read profile.categoryCount
                    profileCategoryCount = profile.getCategoryCount();
                    // read profile.categoryImageURL
                    profileCategoryImageURL = profile.getCategoryImageURL();
                    // read profile.categoryName
                    profileCategoryName = profile.getCategoryName();
                }


                CommonUtils.loadImage(this.avatar, profileCategoryImageURL,
                    AppCompatResources.getDrawable(avatar.getContext(), com.vallelia.velbeno.R.drawable.placeholder_detail));
            TextViewBindingAdapter.setText(this.nameText, profileCategoryName);
            TextViewBindingAdapter.setText(this.detailText, profileCategoryCount);
        }
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.profile == variableId) {
            // Unchecked cast: a value that is not a CategoryModel throws ClassCastException. Any
            // other variable id returns false, which tells the caller this layout has no such
            // variable.
            setProfile((CategoryModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
