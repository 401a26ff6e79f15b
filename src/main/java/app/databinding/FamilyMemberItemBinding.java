/*
 * Connects a family-member card layout to the typed view fields of its superclass and keeps the
 * standard dirty-flag bookkeeping, but binds no values. The public constructor collects ten slots
 * with mapBindings, and the private one casts and passes them in superclass constructor order
 * before invalidateAll requests a first pass. executeBindings only clears the flags, so
 * hasPendingBindings returns false after each pass until invalidateAll sets the bit again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class FamilyMemberItemBinding
  extends CardItemBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Bit 0x1 is the only bit used: invalidateAll sets it, executeBindings clears it, and
   * hasPendingBindings tests it.
   */
  private long mDirtyFlags = -1L;
  
  static
  {
    // Slots 1 to 9 are found by view id; slot 0 is the root card, located by its binding tag.
    sViewsWithIds.put(com.vallelia.velbeno.R.id.tvName, 1);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.ivDelete, 2);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.ivEdit, 3);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.tvMember, 4);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.tvGender, 5);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.tvDOB, 6);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.tvMemberData, 7);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.tvGenderData, 8);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.tvDOBData, 9);
  }
  
  public FamilyMemberItemBinding(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // Ten slots cover the root at index 0 plus the nine ids listed above.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 10, sIncludes, sViewsWithIds));
  }
  
  private FamilyMemberItemBinding(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // Zero observable slots; the views are passed in the superclass parameter order, for example
    // slot 3 (ivEdit) before slot 2 (ivDelete), so the order here must match that constructor
    // rather than the slot numbers.
    super(paramDataBindingComponent, paramView, 0, (androidx.cardview.widget.CardView)paramArrayOfObject[0], (ImageView)paramArrayOfObject[3], (ImageView)paramArrayOfObject[2], (TextView)paramArrayOfObject[6], (TextView)paramArrayOfObject[9], (TextView)paramArrayOfObject[5], (TextView)paramArrayOfObject[8], (TextView)paramArrayOfObject[4], (TextView)paramArrayOfObject[7], (TextView)paramArrayOfObject[1]);
    // Clears the root's binding tag so it is not matched again as a bound view.
    this.cardView.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      // With no expressions to evaluate, a pass consists only of resetting the dirty bits.
      this.mDirtyFlags = 0L;
      return;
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
      // Replaces all bits with 0x1 rather than OR-ing, so any earlier pending state collapses into
      // one full pass.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Nothing is observed, so no change ever asks for a rebind.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused; the result is always false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
