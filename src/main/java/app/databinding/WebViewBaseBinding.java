package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import survey.SurveyViewModel;

/**
 * Holds a WebView, back and next buttons, three labels and three layout groups, plus a
 * SurveyViewModel for subclasses.
 */
public abstract class WebViewBaseBinding extends ViewDataBinding {

    public final Button backButton;

    public final Button nextButton;
    public final TextView first;
    public final TextView second;
    public final TextView third;

    public final WebView textView1;
    public final LinearLayout utilityGroup;
    public final LinearLayout mainGroup;
    public final LinearLayout uploadGroup;
    protected SurveyViewModel viewModel;

    /**
     * The layout groups come in the order upload, main, utility. All three are LinearLayouts, so a
     * wrong order compiles but mixes them up.
     */
    protected WebViewBaseBinding(Object bindingComponent, View root, int localFieldCount, Button backButton, Button nextButton, LinearLayout uploadGroup, LinearLayout mainGroup, LinearLayout utilityGroup, TextView first,
                                 TextView second, TextView third, WebView textView1) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.uploadGroup = uploadGroup;
        this.mainGroup = mainGroup;
        this.utilityGroup = utilityGroup;
        this.first = first;
        this.second = second;
        this.third = third;
        this.textView1 = textView1;
    }


    public abstract void setViewModel(SurveyViewModel viewModel);

}
