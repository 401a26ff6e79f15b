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

/**
 * Binding for a paged screen with previous, next and skip buttons, a SeekBar, a CustomViewPager
 * and two layout variables.
 */
public abstract class OnboardingPagerBinding extends ViewDataBinding {
  public final Button btnNext;

  public final Button btnPrev;

  public final Button btnSkip;

  public final FrameLayout frameLayout9;

  public final RelativeLayout layoutBottom;

  public final ErrorLayoutBinding layoutHeader;

  public final ConstraintLayout layoutMain;

  /**
   * pgBar is a SeekBar, not a ProgressBar.
   */
  public final SeekBar pgBar;

  public final TextView tvScreenTitle;

  public final TextView tvStepDetail;

  public final CustomViewPager viewPager;

  /**
   * Field names do not follow their types. mPagerViewModel holds an AssessmentViewModel and
   * mOnboardingViewModel holds an AssessmentNavigator, so check the setter's parameter type before
   * passing a value.
   */
  protected AssessmentViewModel mPagerViewModel;

  protected AssessmentNavigator mOnboardingViewModel;

  protected OnboardingPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, Button btnPrev, Button btnSkip, FrameLayout frameLayout9,
      RelativeLayout layoutBottom, ErrorLayoutBinding layoutHeader, ConstraintLayout layoutMain,
      SeekBar pgBar, TextView tvScreenTitle, TextView tvStepDetail, CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.btnSkip = btnSkip;
    this.frameLayout9 = frameLayout9;
    this.layoutBottom = layoutBottom;
    this.layoutHeader = layoutHeader;
    this.layoutMain = layoutMain;
    this.pgBar = pgBar;
    this.tvScreenTitle = tvScreenTitle;
    this.tvStepDetail = tvStepDetail;
    this.viewPager = viewPager;
  }

  public abstract void setPagerViewModel(AssessmentViewModel pagerViewModel);

  public abstract void setOnboardingViewModel(AssessmentNavigator onboardingViewModel);
}
