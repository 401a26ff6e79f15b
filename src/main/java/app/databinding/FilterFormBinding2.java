/*
 * Gives typed access to a form made of text inputs for search, keyword and a min and max pair,
 * eight custom spinners, a check box, an apply button, several labels and hints, and the column,
 * section and tag containers around them. It also carries two layout variables, a
 * CandidateProfileViewModel and a ScreenStateA, the same pair ProfileSummaryBinding accepts. The
 * constructor hands the root and field count to ViewDataBinding, then stores each of the 34 views
 * in a final field. The setters are abstract and left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.candidate.data.ScreenStateA;

import com.google.android.flexbox.FlexboxLayout;
import com.vallelia.jiocandidate.views.custom.CustomSpinner;

public abstract class FilterFormBinding2 extends ViewDataBinding {

    @Bindable
    protected CandidateProfileViewModel viewModel;

    @Nullable
    @Bindable
    protected ScreenStateA presenter;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final Button applyButton;

    @NonNull
    public final CheckBox agreeCheckBox;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final TextView searchLabel;

    /**
     * minPriceInput and maxPriceInput are not adjacent: three labels come between them in both the
     * field list and the constructor, so code that follows this order must not assume the pair
     * sits together.
     */
    @NonNull
    public final EditText minPriceInput;

    @NonNull
    public final TextView minLabel;

    @NonNull
    public final TextView maxLabel;

    @NonNull
    public final TextView rangeLabel;

    @NonNull
    public final EditText maxPriceInput;

    @NonNull
    public final EditText keywordInput;

    @NonNull
    public final LinearLayout leftColumn;

    @NonNull
    public final LinearLayout rightColumn;

    @NonNull
    public final FlexboxLayout tagsLayout;

    @NonNull
    public final LinearLayout sectionOne;

    @NonNull
    public final LinearLayout sectionTwo;

    @NonNull
    public final LinearLayout sectionThree;

    /**
     * Eight CustomSpinner fields follow in a row; their order here matches the constructor's, and
     * that order is the only thing tying each argument to its field.
     */
    @NonNull
    public final CustomSpinner cityFilter;

    @NonNull
    public final CustomSpinner stateFilter;

    @NonNull
    public final CustomSpinner districtFilter;

    @NonNull
    public final CustomSpinner ageFilter;

    @NonNull
    public final CustomSpinner genderFilter;

    @NonNull
    public final CustomSpinner experienceFilter;

    @NonNull
    public final CustomSpinner skillFilter;

    @NonNull
    public final CustomSpinner sortFilter;

    @NonNull
    public final TextView resultCountText;

    @NonNull
    public final TextView emptyText;

    /**
     * Six hint TextViews end the list; with resultCountText and emptyText before them, that makes
     * eight TextView arguments in a row at the constructor's tail.
     */
    @NonNull
    public final TextView hintOne;

    @NonNull
    public final TextView hintTwo;

    @NonNull
    public final TextView hintThree;

    @NonNull
    public final TextView hintFour;

    @NonNull
    public final TextView hintFive;

    @NonNull
    public final TextView hintSix;

    /**
     * Takes 37 arguments: the three ViewDataBinding needs, then one per view in declaration order.
     * Adding or removing a view means changing the field, this parameter list and the assignment
     * together, or a same-typed neighbor silently takes its place.
     */
    protected FilterFormBinding2(
            @NonNull Object component,
            @NonNull View root,
            int fieldCount,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull Button applyButton,
            @NonNull CheckBox agreeCheckBox,
            @NonNull EditText searchInput,
            @NonNull TextView searchLabel,
            @NonNull EditText minPriceInput,
            @NonNull TextView minLabel,
            @NonNull TextView maxLabel,
            @NonNull TextView rangeLabel,
            @NonNull EditText maxPriceInput,
            @NonNull EditText keywordInput,
            @NonNull LinearLayout leftColumn,
            @NonNull LinearLayout rightColumn,
            @NonNull FlexboxLayout tagsLayout,
            @NonNull LinearLayout sectionOne,
            @NonNull LinearLayout sectionTwo,
            @NonNull LinearLayout sectionThree,
            @NonNull CustomSpinner cityFilter,
            @NonNull CustomSpinner stateFilter,
            @NonNull CustomSpinner districtFilter,
            @NonNull CustomSpinner ageFilter,
            @NonNull CustomSpinner genderFilter,
            @NonNull CustomSpinner experienceFilter,
            @NonNull CustomSpinner skillFilter,
            @NonNull CustomSpinner sortFilter,
            @NonNull TextView resultCountText,
            @NonNull TextView emptyText,
            @NonNull TextView hintOne,
            @NonNull TextView hintTwo,
            @NonNull TextView hintThree,
            @NonNull TextView hintFour,
            @NonNull TextView hintFive,
            @NonNull TextView hintSix) {

        // Must run before the final fields are set, since Java requires the superclass constructor
        // first.
        super(component, root, fieldCount);

        // Each field is assigned once; being final, none can be rebound later, so the binding
        // always points at the views it was built with.
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.applyButton = applyButton;
        this.agreeCheckBox = agreeCheckBox;
        this.searchInput = searchInput;
        this.searchLabel = searchLabel;
        this.minPriceInput = minPriceInput;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.rangeLabel = rangeLabel;
        this.maxPriceInput = maxPriceInput;
        this.keywordInput = keywordInput;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.tagsLayout = tagsLayout;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.cityFilter = cityFilter;
        this.stateFilter = stateFilter;
        this.districtFilter = districtFilter;
        this.ageFilter = ageFilter;
        this.genderFilter = genderFilter;
        this.experienceFilter = experienceFilter;
        this.skillFilter = skillFilter;
        this.sortFilter = sortFilter;
        this.resultCountText = resultCountText;
        this.emptyText = emptyText;
        this.hintOne = hintOne;
        this.hintTwo = hintTwo;
        this.hintThree = hintThree;
        this.hintFour = hintFour;
        this.hintFive = hintFive;
        this.hintSix = hintSix;
    }

    /**
     * Abstract: how the model is stored and what the layout does in response live in a subclass.
     */
    public abstract void setViewModel(@Nullable CandidateProfileViewModel model);

    public abstract void setPresenter(@Nullable ScreenStateA listener);
}
