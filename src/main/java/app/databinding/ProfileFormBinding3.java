/*
 * Declares typed references to every view of a profile edit form, together with three nullable
 * layout variables. The views are four label TextViews, an add-symbol TextView, an action Button,
 * thirteen EditTexts, six section LinearLayouts and nine CustomSpinners. The constructor copies
 * each view argument into the field of the same name, one to one. The state model, the profile
 * model and the handler arrive through three abstract setters that a concrete subclass implements,
 * and the protected fields give it a place to hold them.
 */
package app.databinding;

import profile.edit.AdditionalInfoFragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.candidate.data.ScreenStateA;
import app.candidate.viewmodel2.CandidateProfileViewModel;

import com.vallelia.jiocandidate.views.custom.CustomSpinner;

public abstract class ProfileFormBinding3 extends ViewDataBinding {
    /**
     * Starts null, and nothing in this class assigns it, so its value comes only from a subclass
     * or another class in the package.
     */
    @Nullable
    protected ScreenStateA mProfileModel;

    /**
     * Like mProfileModel, this starts null and is assigned only outside this class.
     */
    @Nullable
    protected CandidateProfileViewModel mStateModel;

    @NonNull
    public final TextView addSymbol;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final EditText firstInput;

    @NonNull
    public final EditText secondInput;

    @NonNull
    public final EditText thirdInput;

    @NonNull
    public final EditText fourthInput;

    @NonNull
    public final EditText fifthInput;

    @NonNull
    public final EditText sixthInput;

    @NonNull
    public final EditText seventhInput;

    @NonNull
    public final EditText eighthInput;

    @NonNull
    public final EditText ninthInput;

    @NonNull
    public final EditText tenthInput;

    @NonNull
    public final EditText eleventhInput;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final EditText twelfthInput;

    @NonNull
    public final EditText thirteenthInput;

    @NonNull
    public final LinearLayout firstSection;

    @NonNull
    public final LinearLayout secondSection;

    @NonNull
    public final LinearLayout thirdSection;

    @NonNull
    public final LinearLayout fourthSection;

    @NonNull
    public final LinearLayout fifthSection;

    @NonNull
    public final LinearLayout sixthSection;

    @NonNull
    public final CustomSpinner firstSpinner;

    @NonNull
    public final CustomSpinner secondSpinner;

    @NonNull
    public final CustomSpinner thirdSpinner;

    @NonNull
    public final CustomSpinner fourthSpinner;

    @NonNull
    public final CustomSpinner fifthSpinner;

    @NonNull
    public final CustomSpinner sixthSpinner;

    @NonNull
    public final CustomSpinner seventhSpinner;

    @NonNull
    public final CustomSpinner eighthSpinner;

    @NonNull
    public final CustomSpinner ninthSpinner;

    @NonNull
    public final TextView fourthLabel;

    /**
     * Marked nullable, so any reader must allow for a binding that has no handler set.
     */
    @Nullable
    protected AdditionalInfoFragment mHandler;

    /**
     * Thirty-four view arguments follow the three base ones. Thirteen EditTexts and nine
     * CustomSpinners come in long runs of the same type, so an argument that is shifted or swapped
     * still compiles but points a field at the wrong view. thirdLabel sits between eleventhInput
     * and twelfthInput, and fourthLabel comes last, matching the field order.
     */
    protected ProfileFormBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , TextView addSymbol
            , Button actionButton
            , TextView firstLabel
            , TextView secondLabel
            , EditText firstInput
            , EditText secondInput
            , EditText thirdInput
            , EditText fourthInput
            , EditText fifthInput
            , EditText sixthInput
            , EditText seventhInput
            , EditText eighthInput
            , EditText ninthInput
            , EditText tenthInput
            , EditText eleventhInput
            , TextView thirdLabel
            , EditText twelfthInput
            , EditText thirteenthInput
            , LinearLayout firstSection
            , LinearLayout secondSection
            , LinearLayout thirdSection
            , LinearLayout fourthSection
            , LinearLayout fifthSection
            , LinearLayout sixthSection
            , CustomSpinner firstSpinner
            , CustomSpinner secondSpinner
            , CustomSpinner thirdSpinner
            , CustomSpinner fourthSpinner
            , CustomSpinner fifthSpinner
            , CustomSpinner sixthSpinner
            , CustomSpinner seventhSpinner
            , CustomSpinner eighthSpinner
            , CustomSpinner ninthSpinner
            , TextView fourthLabel
    ) {
        // The base class needs the local field count before any observed field can be registered.
        super(_bindingComponent, _root, _localFieldCount);
        this.addSymbol = addSymbol;
        this.actionButton = actionButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.sixthInput = sixthInput;
        this.seventhInput = seventhInput;
        this.eighthInput = eighthInput;
        this.ninthInput = ninthInput;
        this.tenthInput = tenthInput;
        this.eleventhInput = eleventhInput;
        this.thirdLabel = thirdLabel;
        this.twelfthInput = twelfthInput;
        this.thirteenthInput = thirteenthInput;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.fourthSection = fourthSection;
        this.fifthSection = fifthSection;
        this.sixthSection = sixthSection;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.fourthSpinner = fourthSpinner;
        this.fifthSpinner = fifthSpinner;
        this.sixthSpinner = sixthSpinner;
        this.seventhSpinner = seventhSpinner;
        this.eighthSpinner = eighthSpinner;
        this.ninthSpinner = ninthSpinner;
        this.fourthLabel = fourthLabel;
    }

    /**
     * Left to the concrete binding; the view model argument may be null.
     */
    public abstract void setStateModel(@Nullable CandidateProfileViewModel StateModel);

    /**
     * Also abstract; the screen state argument may be null.
     */
    public abstract void setProfileModel(@Nullable ScreenStateA ProfileModel);

    /** The layout variable handler; no expression reads it, so it is only stored. */
    public abstract void setHandler(AdditionalInfoFragment handler);
}
