/*
 * Binding for a summary card with title, subtitle and value text, plus one JobListing variable
 * that subclasses store through the abstract setSummary.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class SummaryCardBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.cardview.widget.CardView cardView;
    public final TextView titleText;
    public final TextView  subtitleText;
    public final TextView  valueText;
    protected com.vallelia.jiocandidate.model.JobListing mSummary;

    /**
     * Arguments are matched to fields by name: the third is valueText and the fourth subtitleText,
     * the reverse of the field order.
     */
    protected SummaryCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , TextView titleText
        , TextView valueText
        , TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
    }

    public abstract void setSummary(com.vallelia.jiocandidate.model.JobListing summary);
}
