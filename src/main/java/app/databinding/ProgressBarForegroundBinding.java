/*
 * Shows or hides the root of a loading overlay according to a single boolean. setLoading stores
 * the value, sets dirty bit 0x1 and requests a rebind. executeBindings later clears the flags
 * under the lock and sets the root to VISIBLE when loading is true and to GONE otherwise.
 * invalidateAll sets bit 0x2, which the same 0x3 mask covers, so the first pass also applies the
 * current value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class ProgressBarForegroundBinding
  extends LoadingBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Bit 0x1 means loading changed and 0x2 means full invalidation; executeBindings treats both the
   * same.
   */
  private long mDirtyFlags = -1L;
  private final ConstraintLayout mBoundView0;
  
  static
  {
    sViewsWithIds.put(com.vallelia.velbeno.R.id.pLoader, 1);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.progressBar, 2);
  }
  
  public ProgressBarForegroundBinding(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // Three slots: the root at 0 and the two ids at 1 and 2.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 3, sIncludes, sViewsWithIds));
  }
  
  private ProgressBarForegroundBinding(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // Zero observable slots; the loader and the progress bar go to the superclass, and the root is
    // kept here.
    super(paramDataBindingComponent, paramView, 0, (SpinKitView)paramArrayOfObject[1], (ProgressBar)paramArrayOfObject[2]);
    this.mBoundView0 = ((ConstraintLayout)paramArrayOfObject[0]);
    this.mBoundView0.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings()
  {
    long l2;
    synchronized (this)
    {
      l2 = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    boolean bool = this.loading;
    // Both bits lead to the same visibility update, so they are tested together as 0x3.
    long l1 = l2 & 0x3L;
    int i = 0;
    if (l1 != 0L)
    {
      if (l1 != 0L) {
        l2 |= (bool ? 8L : 4L);
      }
      // i stays 0 (VISIBLE) while loading and becomes 8 (View.GONE) otherwise. For example,
      // setLoading(false) followed by a pass hides the whole overlay.
      if (!bool) {
        i = 8;
      }
    }
    if ((l2 & 0x3L) != 0L) {
      this.mBoundView0.setVisibility(i);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Sets 0x2 so the first pass applies the loading value even if setLoading was never called.
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Nothing is observed here; the value arrives only through setLoading.
    return false;
  }
  
  @Override
  public void setLoading(boolean paramBoolean)
  {
    this.loading = paramBoolean;
    synchronized (this)
    {
      // The field is written before the bit is set, so the pass that sees the bit also reads the
      // new value.
      this.mDirtyFlags |= 0x1L;
    }
    // Property id 9 is reported to property-change listeners before the rebind is requested.
    notifyPropertyChanged(9);
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.loading == variableId) {
            // The Boolean is unboxed for setLoading(boolean), so a null variable throws
            // NullPointerException. Any other id returns false.
            setLoading((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
