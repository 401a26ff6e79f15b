/*
 * Base type for a large preferences form binding. It keeps thirty-three views as final fields, set
 * once by a subclass through the protected constructor, and declares two variables with abstract
 * setters. The views mix plain inputs, read-only texts, container layouts shown or hidden as
 * groups, and CustomSpinner pickers; the fragment reaches each one through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.CandidateViewModel;
import app.viewmodel.LiveDataHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.vallelia.jiocandidate.views.custom.CustomSpinner;

/**
 * Preferences form: name inputs, Aadhaar, PAN, nationality, work history, skills and the
 * preference spinners, a declaration check box and a save button. Variables: the personal
 * CandidateViewModel and the profile LiveDataHolder.
 */
public abstract class ProfileFormBinding2 extends ViewDataBinding {
    /**
     * Both apply fields are TextViews, so they show text and act on taps rather than take typed
     * input.
     */
    public final TextView applyAadharCard;
    public final TextView applyPanCard;
    public final Button btnSave;
    public final CheckBox cbDeclaration;
    public final EditText firstNameInput;
    public final EditText lastNameInput;
    public final EditText etDetail;
    /**
     * etDigitalAadhar and etNationality are TextViews, not EditTexts, so by default they display a
     * value and cannot be typed into.
     */
    public final TextView etDigitalAadhar;
    public final TextView etNationality;
    public final EditText etPanNumber;
    public final EditText etWorkedBefore;
    /**
     * These LinearLayout fields are containers, so showing or hiding one shows or hides every view
     * inside it.
     */
    public final LinearLayout llAadhar;
    public final LinearLayout llPanCard;
    /**
     * A FlexboxLayout, unlike the LinearLayout fields, wraps its children onto a new line when a
     * row is full.
     */
    public final FlexboxLayout llSkill;
    public final LinearLayout llValidPAN;
    public final LinearLayout llWorked;
    public final LinearLayout llWorkedBefore;
    /**
     * Eight CustomSpinner fields follow. Each is a separate picker field, and the fragment reads
     * each selection from its own field.
     */
    public final CustomSpinner spinnerAadhar;
    public final CustomSpinner spinnerEduLevel;
    public final CustomSpinner spinnerInterestGrp;
    public final CustomSpinner spinnerNationality;
    public final CustomSpinner spinnerNoticePeriod;
    public final CustomSpinner spinnerPan;
    public final CustomSpinner spinnerWillToRel;
    public final CustomSpinner spinnerWorkedBefore;
    public final TextView errorLabel;
    /**
     * tvCurrentCompensation is an EditText and takes typed input despite its tv prefix; the same
     * holds for tvWillToTrav.
     */
    public final EditText tvCurrentCompensation;
    public final TextView tvNoSkillSelected;
    public final TextView tvPreferences;
    public final TextView tvSkill;
    public final TextView tvSkillText;
    public final TextView tvTotalExp;
    public final EditText tvWillToTrav;

    /**
     * Uses app.viewmodel.CandidateViewModel, which differs from the app.candidate.viewmodel type
     * of the same simple name in PinFormBinding.
     */
    protected CandidateViewModel personalViewModel;
    /**
     * Typed as LiveDataHolder, not a ViewModel subclass, though its name ends in ViewModel.
     */
    protected LiveDataHolder profileViewModel;

    /**
     * All thirty-three view parameters are positional and must arrive in field order; a swapped
     * pair of the same type would compile and still point a field at the wrong view.
     */
    protected ProfileFormBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView applyAadharCard
        , TextView applyPanCard
        , Button btnSave
        , CheckBox cbDeclaration
        , EditText firstNameInput
        , EditText lastNameInput
        , EditText etDetail
        , TextView etDigitalAadhar
        , TextView etNationality
        , EditText etPanNumber
        , EditText etWorkedBefore
        , LinearLayout llAadhar
        , LinearLayout llPanCard
        , FlexboxLayout llSkill
        , LinearLayout llValidPAN
        , LinearLayout llWorked
        , LinearLayout llWorkedBefore
        , CustomSpinner spinnerAadhar
        , CustomSpinner spinnerEduLevel
        , CustomSpinner spinnerInterestGrp
        , CustomSpinner spinnerNationality
        , CustomSpinner spinnerNoticePeriod
        , CustomSpinner spinnerPan
        , CustomSpinner spinnerWillToRel
        , CustomSpinner spinnerWorkedBefore
        , TextView errorLabel
        , EditText tvCurrentCompensation
        , TextView tvNoSkillSelected
        , TextView tvPreferences
        , TextView tvSkill
        , TextView tvSkillText
        , TextView tvTotalExp
        , EditText tvWillToTrav
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyAadharCard = applyAadharCard;
        this.applyPanCard = applyPanCard;
        this.btnSave = btnSave;
        this.cbDeclaration = cbDeclaration;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.etDetail = etDetail;
        this.etDigitalAadhar = etDigitalAadhar;
        this.etNationality = etNationality;
        this.etPanNumber = etPanNumber;
        this.etWorkedBefore = etWorkedBefore;
        this.llAadhar = llAadhar;
        this.llPanCard = llPanCard;
        this.llSkill = llSkill;
        this.llValidPAN = llValidPAN;
        this.llWorked = llWorked;
        this.llWorkedBefore = llWorkedBefore;
        this.spinnerAadhar = spinnerAadhar;
        this.spinnerEduLevel = spinnerEduLevel;
        this.spinnerInterestGrp = spinnerInterestGrp;
        this.spinnerNationality = spinnerNationality;
        this.spinnerNoticePeriod = spinnerNoticePeriod;
        this.spinnerPan = spinnerPan;
        this.spinnerWillToRel = spinnerWillToRel;
        this.spinnerWorkedBefore = spinnerWorkedBefore;
        this.errorLabel = errorLabel;
        this.tvCurrentCompensation = tvCurrentCompensation;
        this.tvNoSkillSelected = tvNoSkillSelected;
        this.tvPreferences = tvPreferences;
        this.tvSkill = tvSkill;
        this.tvSkillText = tvSkillText;
        this.tvTotalExp = tvTotalExp;
        this.tvWillToTrav = tvWillToTrav;
    }

    /**
     * The two setters are independent, so either variable can be set without the other.
     */
    public abstract void setPersonalViewModel(CandidateViewModel personalViewModel);

    public abstract void setProfileViewModel(LiveDataHolder profileViewModel);
}
