/*
 * Abstract base for a scrolling detail screen. It holds final references to an action button,
 * three icons, a scroll view and twelve text labels, plus three bindable variables that an
 * implementing class receives through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vallelia.jiocandidate.model.ScreeningInstructions;

public abstract class ScrollableDetailBinding extends ViewDataBinding {
    /**
     * Protected so an implementing class can keep the values its setters receive; nothing in this
     * class reads them.
     */
    protected String subtitle;
    protected String title;
    protected ScreeningInstructions candidate;
    public final Button actionButton;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final ScrollView contentScroll;
    public final TextView labelFirst;
    public final TextView labelSecond;
    public final TextView labelThird;
    public final TextView labelFourth;
    public final TextView labelFifth;
    public final TextView labelSixth;
    public final TextView labelSeventh;
    public final TextView labelEighth;
    public final TextView labelNinth;
    public final TextView labelTenth;
    public final TextView labelEleventh;
    public final TextView labelTwelfth;

    /**
     * Views must be passed in declaration order: button, the three icons, the scroll view, then
     * the twelve labels from first to twelfth. The int is handed to ViewDataBinding unchanged.
     */
    protected ScrollableDetailBinding(Object obj, View view, int i, Button button, ImageView imageView, ImageView imageView2, ImageView imageView3, ScrollView scrollView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12) {
        super(obj, view, i);
        this.actionButton = button;
        this.iconFirst = imageView;
        this.iconSecond = imageView2;
        this.iconThird = imageView3;
        this.contentScroll = scrollView;
        this.labelFirst = textView;
        this.labelSecond = textView2;
        this.labelThird = textView3;
        this.labelFourth = textView4;
        this.labelFifth = textView5;
        this.labelSixth = textView6;
        this.labelSeventh = textView7;
        this.labelEighth = textView8;
        this.labelNinth = textView9;
        this.labelTenth = textView10;
        this.labelEleventh = textView11;
        this.labelTwelfth = textView12;
    }

    /**
     * An implementing binding receives the screening instructions here, and the title and subtitle
     * through the two setters below.
     */
    public abstract void setCandidate(ScreeningInstructions instructions);

    public abstract void setSubtitle(String str);

    public abstract void setTitle(String str);
}
