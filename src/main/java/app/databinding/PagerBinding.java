/*
 * Abstract binding for a pager screen with left, center and right buttons and a custom view pager,
 * bound to a SurveyViewModel. A subclass supplies each view once through the constructor, and the
 * fields are final, so the references stay fixed after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.vallelia.jiocandidate.views.custom.CustomViewPager;

import survey.SurveyViewModel;

public abstract class PagerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnCenter;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CustomViewPager viewPager;

  @Bindable
  protected SurveyViewModel mViewModel;

  /**
   * The three Buttons are passed back to back, so their order alone decides which field receives
   * which button.
   */
  protected PagerBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLeft,
      Button btnCenter, Button btnRight, RelativeLayout rlContainer, ConstraintLayout clRoot,
      CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnCenter = btnCenter;
    this.btnRight = btnRight;
    this.rlContainer = rlContainer;
    this.clRoot = clRoot;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable SurveyViewModel viewModel);
}
