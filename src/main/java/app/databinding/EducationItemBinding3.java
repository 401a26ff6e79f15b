package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

/**
 * This layout has no binding expressions. It has zero observed slots, and its only dirty bit is
 * 0x1, the full-rebind request.
 */
public class EducationItemBinding3 extends MediaOptionsBinding {

  private static final ViewDataBinding.i_2 sIncludes = null;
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

  public EducationItemBinding3(final f_2 bindingComponent, final View root) {
    this(bindingComponent, root, v(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private EducationItemBinding3(final f_2 bindingComponent, final View root,
      final Object[] bindings) {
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
    F(root);
    s();
  }

  @Override
  public boolean r() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void s() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    A();
  }

  @Override
  protected boolean w(int localFieldId, Object _innerErasureObject, int localFieldId2) {
    // Nothing is observed, so no change ever requests a rebind.
    return false;
  }

  @Override
  protected void i() {
    // Clearing the flags is the whole bind pass. Afterwards r() reports nothing pending.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * The field is declared after the constructor but initialised right after super(...) returns,
   * before the body calls s(). s() then narrows -1L to 0x1.
   */
  private long mDirtyFlags = -1L;
}
