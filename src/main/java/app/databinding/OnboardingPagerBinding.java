/*
 * Abstract binding holding a pager screen's views: three buttons, a pager container, a bottom bar,
 * an included header binding, a root ConstraintLayout, a SeekBar, two titles and a
 * CustomViewPager, plus two layout variables. The constructor stores the views that the concrete
 * subclass resolved and passes in, and that subclass implements both setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.vallelia.jiocandidate.views.custom.CustomViewPager;

import app.assessment.AssessmentNavigator;
import app.assessment.AssessmentViewModel;

public abstract class OnboardingPagerBinding extends ViewDataBinding {
  public final Button nextButton;

  public final Button prevButton;

  public final Button skipButton;

  public final FrameLayout pagerContainer;

  public final RelativeLayout layoutBottom;

  /**
   * This is the binding of an included layout, not a View, so header views are read through its
   * own fields.
   */
  public final TitleTextBinding headerBinding;

  public final ConstraintLayout container;

  /**
   * progressBar is a SeekBar, not a ProgressBar.
   */
  public final SeekBar progressBar;

  public final TextView pageTitle;

  public final TextView pageSubtitle;

  public final CustomViewPager viewPager;

  /**
   * Backing fields for the two setters below; they are protected so the implementing subclass can
   * read them.
   */
  protected AssessmentViewModel pagerViewModel;

  protected AssessmentNavigator onboardingViewModel;

  protected OnboardingPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button nextButton, Button prevButton, Button skipButton, FrameLayout pagerContainer,
      RelativeLayout layoutBottom, TitleTextBinding headerBinding, ConstraintLayout container,
      SeekBar progressBar, TextView pageTitle, TextView pageSubtitle, CustomViewPager viewPager) {
    // Each argument lands in the field of the same name, so a subclass must pass its views in this
    // exact parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.skipButton = skipButton;
    this.pagerContainer = pagerContainer;
    this.layoutBottom = layoutBottom;
    this.headerBinding = headerBinding;
    this.container = container;
    this.progressBar = progressBar;
    this.pageTitle = pageTitle;
    this.pageSubtitle = pageSubtitle;
    this.viewPager = viewPager;
  }

  public abstract void setPagerViewModel(AssessmentViewModel pagerViewModel);

  public abstract void setOnboardingViewModel(AssessmentNavigator onboardingViewModel);
}
