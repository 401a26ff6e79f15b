/*
 * Binds an inflated card layout to its view fields and fills one text view with a string resource
 * parsed as HTML. The public constructor walks the view tree with mapBindings into six slots, and
 * the private one casts them into the superclass fields. invalidateAll then marks bit 0x1 dirty
 * and requests a rebind, and executeBindings later reads and clears that bit under the lock and
 * sets the text. No variables or observables are accepted, so the text is only rewritten after
 * another invalidateAll.
 */
package app.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class EducationItemBinding2
  extends StatusBannerBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to their slot in the mapBindings array (2 to 5); slot 0 is the root CardView and
   * slot 1 the message text, both located by their binding tags instead of by id.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Bit 0x1 alone means the message text is stale; invalidateAll sets it and executeBindings
   * clears it.
   */
  private long mDirtyFlags = -1L;
  private final CardView mBoundView0;
  
  static
  {
    sViewsWithIds.put(com.vallelia.velbeno.R.id.flEducation, 2);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.tvOrganization, 3);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.llRight, 4);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.ivEducation, 5);
  }
  
  public EducationItemBinding2(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // Six is the slot count, one more than the highest index 5 used in the id table.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 6, sIncludes, sViewsWithIds));
  }
  
  private EducationItemBinding2(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, 0, (FrameLayout)paramArrayOfObject[2], (ImageView)paramArrayOfObject[5], (LinearLayout)paramArrayOfObject[4], (TextView)paramArrayOfObject[3], (TextView)paramArrayOfObject[1]);
    this.mBoundView0 = ((CardView)paramArrayOfObject[0]);
    // Clearing the binding tags stops these views from being matched again as bound views.
    this.mBoundView0.setTag(null);
    this.messageText.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings()
  {
    long l;
    synchronized (this)
    {
      // Copying and clearing the flags inside the lock means a rebind requested during the update
      // sets fresh bits instead of being lost.
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // The text has no variable inputs, so it is set only when a full invalidation has set bit 0x1.
    if ((l & 0x1L) != 0L) {
      TextViewBindingAdapter.setText(this.messageText, Html.fromHtml(this.messageText.getResources().getString(com.vallelia.velbeno.R.string.backround_asterisk)));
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
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // No observable is ever registered, so a field change never requests a rebind.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted; the method always returns false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
