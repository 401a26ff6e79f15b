/*
 * Abstract binding base for a candidate-profile list screen. It holds a button, a checkbox, two
 * LinearLayout containers, two RecyclerViews, a CustomSpinner, five TextViews and an included
 * TitleTextBinding, plus a CandidateProfileViewModel variable. Subclasses locate the views, pass
 * them in constructor order and implement setViewModel, with the model kept in the protected
 * mViewModel field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.candidate.viewmodel2.CandidateProfileViewModel;
import com.vallelia.jiocandidate.views.custom.CustomSpinner;

public abstract class ListScreenBaseBinding extends ViewDataBinding {

    public final Button actionButton;
    public final CheckBox selectCheckBox;

    public final LinearLayout firstContainer;
    public final RecyclerView firstList;
    public final TextView footerText;
    public final RecyclerView secondList;
    public final LinearLayout secondContainer;
    public final CustomSpinner filterSpinner;
    public final TextView statusText;
    public final TextView subtitleText;

    public final TextView titleText;
    public final TextView valueText;

    /**
     * This field is assigned from the constructor's searchResultsLayout parameter, so the field
     * name and the parameter name differ.
     */
    public final TitleTextBinding mIncludedSearch;
    protected CandidateProfileViewModel mViewModel;

    /**
     * Order matters: both containers come before both lists, and footerText is passed last
     * although it is declared earlier.
     */
    protected ListScreenBaseBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton, CheckBox selectCheckBox,
                                    TitleTextBinding searchResultsLayout, LinearLayout firstContainer, LinearLayout secondContainer,
                                    RecyclerView firstList, RecyclerView secondList, CustomSpinner filterSpinner, TextView titleText,
                                    TextView subtitleText, TextView valueText, TextView statusText, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.selectCheckBox = selectCheckBox;
        this.mIncludedSearch = searchResultsLayout;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.firstList = firstList;
        this.secondList = secondList;
        this.filterSpinner = filterSpinner;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.footerText = footerText;
    }

    public abstract void setViewModel(CandidateProfileViewModel viewModel);

}
