/*
 * Gives typed access to a paged screen's views (three buttons, a seek bar, two labels, a nested
 * title layout and a custom view pager) and to the two objects the screen is bound to. The views
 * are fixed through the constructor. The navigator and the quiz model sit in protected fields that
 * are set only through the abstract setters, so the subclass controls how changes reach the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.assessment.AssessmentNavigator;
import assessment.QuizViewModel;

public abstract class PagerBinding2 extends ViewDataBinding {

    // views
    public final android.widget.Button button1;
    public final android.widget.Button button2;
    public final android.widget.Button button3;
    public final android.widget.FrameLayout frameLayout;
    public final android.widget.RelativeLayout relativeLayout;
    /**
     * This is an included layout, exposed as its binding so that its views are reached through it.
     */
    public final app.databinding.TitleTextBinding toolbarBinding;
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    public final android.widget.SeekBar seekBar;
    public final android.widget.TextView textView1;
    public final android.widget.TextView textView2;
    public final com.vallelia.jiocandidate.views.custom.CustomViewPager viewPager;
    /**
     * Null until setFilterViewModel runs.
     */
    protected AssessmentNavigator filterViewModel;
    protected QuizViewModel pageViewModel;

    protected PagerBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button button1
            , android.widget.Button button2
            , android.widget.Button button3
            , android.widget.FrameLayout frameLayout
            , android.widget.RelativeLayout relativeLayout
            , app.databinding.TitleTextBinding toolbarBinding
            , androidx.constraintlayout.widget.ConstraintLayout constraintLayout
            , android.widget.SeekBar seekBar
            , android.widget.TextView textView1
            , android.widget.TextView textView2
            , com.vallelia.jiocandidate.views.custom.CustomViewPager viewPager
    ) {
        // The base class takes the component, root and observed-field count before the views are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.frameLayout = frameLayout;
        this.relativeLayout = relativeLayout;
        this.toolbarBinding = toolbarBinding;
        this.constraintLayout = constraintLayout;
        this.seekBar = seekBar;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.viewPager = viewPager;
    }

    public abstract void setFilterViewModel(AssessmentNavigator filterViewModel);

    public abstract void setPageViewModel(QuizViewModel pageViewModel);
}
