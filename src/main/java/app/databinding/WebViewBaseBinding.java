/*
 * Abstract binding base for a survey screen. It holds back and next buttons, three LinearLayouts,
 * three TextViews and a WebView, plus a SurveyViewModel variable. Subclasses locate the views,
 * pass them in constructor order and implement setViewModel, with mViewModel as the protected slot
 * for the model.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import survey.SurveyViewModel;

public abstract class WebViewBaseBinding extends ViewDataBinding {

    public final Button backButton;

    public final Button nextButton;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public final WebView contentWebView;
    public final LinearLayout thirdContainer;
    public final LinearLayout secondContainer;
    public final LinearLayout firstContainer;
    protected SurveyViewModel mViewModel;

    /**
     * The containers are passed first to third but declared in reverse order; e.g. the fifth view
     * argument fills thirdContainer.
     */
    protected WebViewBaseBinding(Object bindingComponent, View root, int localFieldCount, Button backButton, Button nextButton, LinearLayout firstContainer, LinearLayout secondContainer, LinearLayout thirdContainer, TextView firstText,
                                 TextView secondText, TextView thirdText, WebView contentWebView) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.contentWebView = contentWebView;
    }


    public abstract void setViewModel(SurveyViewModel viewModel);

}
