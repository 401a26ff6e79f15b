/*
 * Abstract binding base for a title and subtitle pair: two TextViews plus two String variables,
 * mTitle and mSubtitle, which subclasses set through setTitle and setSubtitle; the constructor
 * takes titleText before subtitleText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBaseBinding extends ViewDataBinding {
    public final TextView subtitleText;
    public final TextView titleText;

    protected String mSubtitle;
    protected String mTitle;

    protected TextPairBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setSubtitle(String subtitle);

    public abstract void setTitle(String title);
}
