/*
 * Finds the card layout's child views once and hands them to the superclass, with no variables or
 * observed data. setVariable always returns false, onFieldChange never asks for a rebind, and
 * executeBindings only clears the dirty bit, so after construction the views are left to the
 * calling code.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class EducationItemBinding3 extends MediaOptionsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the seven-entry bindings array; slot 0 is left for the root
   * CardView.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(com.vallelia.velbeno.R.id.flEducation, 1);
    sViewsWithIds.put(androidx.media3.ui.R.id.icon, 2);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.tvText, 3);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.ivView, 4);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.ivEdit, 5);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.ivStatus, 6);
  }
  private final CardView flEducation;

  public EducationItemBinding3(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private EducationItemBinding3(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The 0 tells the superclass that no local fields are observed, and the views are passed in
    // its parameter order rather than slot order.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[4]
        , (TextView) bindings[3]
        );
    this.flEducation = (CardView) bindings[0];
    this.flEducation.setTag(null);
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
        // Bit 0x1 keeps hasPendingBindings true until executeBindings zeroes the flags.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object _innerErasureObject, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // No variable ids belong to this layout, so every id is refused.
        variableSet = false;
        return variableSet;
    }
}
