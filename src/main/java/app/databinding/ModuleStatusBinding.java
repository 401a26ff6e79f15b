/*
 * Locates a module image, a status image and a module label inside a LinearLayout root, but binds
 * no data to them. It has no variables and observes nothing, so executeBindings only clears its
 * flags and every setVariable call is declined.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.vallelia.velbeno.BR;

public class ModuleStatusBinding extends ImagesLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.vallelia.velbeno.R.id.ivModule, 1);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.ivStatus, 2);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.tvModule, 3);
  }

  private long mDirtyFlags = -1L;

  public ModuleStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ModuleStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        );
    // The LinearLayout at index 0 is the root. Its tag is cleared, and setRootTag then ties this
    // binding to the root view.
    this.container.setTag(null);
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
        // One bit is the whole state; it only tells hasPendingBindings that a rebind was
        // requested.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Always false, so setting any variable id on this layout has no effect and reports
        // failure.
        variableSet = false;
        return variableSet;
    }
}
