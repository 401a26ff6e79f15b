/*
 * Declares the views of the profile summary screen together with two variables, a
 * CandidateProfileViewModel and a ScreenStateA. A concrete subclass supplies the binding logic and
 * the setter bodies. The constructor only takes views that the subclass has already resolved, and
 * fixes each in a final field, with the nested header binding held like the views. Callers reach
 * every section through these public fields, and the two protected variables are where the
 * subclass keeps what its setters receive.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.candidate.data.ScreenStateA;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import com.google.android.flexbox.FlexboxLayout;
import com.vallelia.jiocandidate.views.custom.CircularImageView;

/**
 * My-profile summary: a header, an avatar, and for each section (personal, contact, preferences,
 * background, bank, passport, additional) a heading row with icon and text and a body of rows.
 * Variables: the CandidateProfileViewModel and the ScreenStateA presenter.
 */
public abstract class FragmentGaldeLixMyProfileModuleBinding extends ViewDataBinding {
    /**
     * Declared as a LinearLayout despite its prefix, so code using it gets LinearLayout methods.
     */
    public final LinearLayout fbQuestion;
    /**
     * Only five sections have a frame field here; background and bank info have none, so they are
     * reached through their icon, text and container fields.
     */
    public final FrameLayout flAdditionalInfo;
    public final FrameLayout flContactInfo;
    public final FrameLayout flPassport;
    public final FrameLayout flPersonalInfo;
    public final FrameLayout flPreferences;
    /**
     * Seven icons, each paired with the tv field that has the same suffix.
     */
    public final ImageView ivAdditionalInfo;
    public final ImageView ivBackgroundInfo;
    public final ImageView ivBankInfo;
    public final ImageView ivContactInfo;
    public final ImageView ivPassport;
    public final ImageView ivPersonalInfo;
    public final ImageView ivPreferences;
    /**
     * A custom CircularImageView rather than a plain ImageView, so image calls go through that
     * class.
     */
    public final CircularImageView avatarImage;
    /**
     * A nested binding, not a view: its own views are reached through it, and its state is kept
     * apart from this binding's.
     */
    public final TitleTextBinding headerInclude;
    public final LinearLayout llBackgroundInfo;
    public final LinearLayout llBankInfo;
    public final LinearLayout llContactInfo;
    public final LinearLayout llEmergencyAddress;
    public final LinearLayout llNationality;
    public final LinearLayout llPanCardApply;
    public final LinearLayout llPanCardPref;
    public final LinearLayout llPermanentAddress;
    public final LinearLayout llPersonalInfo;
    public final LinearLayout llPreferences;
    public final LinearLayout llPresentAddress;
    /**
     * A FlexboxLayout despite the ll prefix, so code must not cast it to LinearLayout.
     */
    public final FlexboxLayout llSkill;
    public final LinearLayout llValidPANAddInfo;
    public final LinearLayout llValidPANPref;
    public final LinearLayout llValidPassport;
    public final LinearLayout llValidVisa;
    public final LinearLayout llValidateBackgroundInfo;
    public final LinearLayout llWorked;
    public final LinearLayout llWorkedBefore;
    public final TextView tvAdditionalInfo;
    public final TextView tvAdharNoTextData;
    public final TextView tvApplyPAN;
    public final TextView tvApplyPANPref;
    public final TextView tvApplyUAN;
    public final TextView tvBackgroundInfo;
    public final TextView tvBankInfo;
    public final TextView tvContactInfo;
    /**
     * valueTwo, valueFive and valueEighteen to valueTwenty are named by position rather than
     * content; they are plain text views like their neighbours.
     */
    public final TextView valueTwo;
    public final TextView tvEmergencyAddr;
    public final TextView tvEnrollAadhar;
    public final TextView valueFive;
    public final TextView tvNationality;
    public final TextView tvNoticePeriod;
    public final TextView tvPanIssue;
    public final TextView tvPanIssueAddInfo;
    public final TextView tvPassport;
    public final TextView tvPermanentAddr;
    public final TextView tvPersonalInfo;
    public final TextView tvPosition;
    public final TextView tvPreferences;
    public final TextView tvPresentAddr;
    public final TextView tvSkill;
    public final TextView tvTotalExp;
    public final TextView valueEighteen;
    public final TextView valueNineteen;
    public final TextView valueTwenty;
    public final TextView tvWorkedBefore;

    /**
     * Protected and without a getter in this class, so only subclasses read it.
     */
    protected CandidateProfileViewModel viewModel;
    /**
     * Has the same access as viewModel. The two variables are independent, and either is null
     * until something sets it.
     */
    protected ScreenStateA presenter;

    /**
     * The subclass must pass the 62 references in exactly this order. Two views of the same type
     * swapped in the call would compile but wire the wrong fields.
     */
    protected FragmentGaldeLixMyProfileModuleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout fbQuestion
        , FrameLayout flAdditionalInfo
        , FrameLayout flContactInfo
        , FrameLayout flPassport
        , FrameLayout flPersonalInfo
        , FrameLayout flPreferences
        , ImageView ivAdditionalInfo
        , ImageView ivBackgroundInfo
        , ImageView ivBankInfo
        , ImageView ivContactInfo
        , ImageView ivPassport
        , ImageView ivPersonalInfo
        , ImageView ivPreferences
        , CircularImageView avatarImage
        , TitleTextBinding headerInclude
        , LinearLayout llBackgroundInfo
        , LinearLayout llBankInfo
        , LinearLayout llContactInfo
        , LinearLayout llEmergencyAddress
        , LinearLayout llNationality
        , LinearLayout llPanCardApply
        , LinearLayout llPanCardPref
        , LinearLayout llPermanentAddress
        , LinearLayout llPersonalInfo
        , LinearLayout llPreferences
        , LinearLayout llPresentAddress
        , FlexboxLayout llSkill
        , LinearLayout llValidPANAddInfo
        , LinearLayout llValidPANPref
        , LinearLayout llValidPassport
        , LinearLayout llValidVisa
        , LinearLayout llValidateBackgroundInfo
        , LinearLayout llWorked
        , LinearLayout llWorkedBefore
        , TextView tvAdditionalInfo
        , TextView tvAdharNoTextData
        , TextView tvApplyPAN
        , TextView tvApplyPANPref
        , TextView tvApplyUAN
        , TextView tvBackgroundInfo
        , TextView tvBankInfo
        , TextView tvContactInfo
        , TextView valueTwo
        , TextView tvEmergencyAddr
        , TextView tvEnrollAadhar
        , TextView valueFive
        , TextView tvNationality
        , TextView tvNoticePeriod
        , TextView tvPanIssue
        , TextView tvPanIssueAddInfo
        , TextView tvPassport
        , TextView tvPermanentAddr
        , TextView tvPersonalInfo
        , TextView tvPosition
        , TextView tvPreferences
        , TextView tvPresentAddr
        , TextView tvSkill
        , TextView tvTotalExp
        , TextView valueEighteen
        , TextView valueNineteen
        , TextView valueTwenty
        , TextView tvWorkedBefore
        ) {
        // The local field count is passed to the base class unchanged, before any field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.fbQuestion = fbQuestion;
        this.flAdditionalInfo = flAdditionalInfo;
        this.flContactInfo = flContactInfo;
        this.flPassport = flPassport;
        this.flPersonalInfo = flPersonalInfo;
        this.flPreferences = flPreferences;
        this.ivAdditionalInfo = ivAdditionalInfo;
        this.ivBackgroundInfo = ivBackgroundInfo;
        this.ivBankInfo = ivBankInfo;
        this.ivContactInfo = ivContactInfo;
        this.ivPassport = ivPassport;
        this.ivPersonalInfo = ivPersonalInfo;
        this.ivPreferences = ivPreferences;
        this.avatarImage = avatarImage;
        // The nested binding is stored like a view, and this constructor does not register it as a
        // contained binding.
        this.headerInclude = headerInclude;
        this.llBackgroundInfo = llBackgroundInfo;
        this.llBankInfo = llBankInfo;
        this.llContactInfo = llContactInfo;
        this.llEmergencyAddress = llEmergencyAddress;
        this.llNationality = llNationality;
        this.llPanCardApply = llPanCardApply;
        this.llPanCardPref = llPanCardPref;
        this.llPermanentAddress = llPermanentAddress;
        this.llPersonalInfo = llPersonalInfo;
        this.llPreferences = llPreferences;
        this.llPresentAddress = llPresentAddress;
        this.llSkill = llSkill;
        this.llValidPANAddInfo = llValidPANAddInfo;
        this.llValidPANPref = llValidPANPref;
        this.llValidPassport = llValidPassport;
        this.llValidVisa = llValidVisa;
        this.llValidateBackgroundInfo = llValidateBackgroundInfo;
        this.llWorked = llWorked;
        this.llWorkedBefore = llWorkedBefore;
        this.tvAdditionalInfo = tvAdditionalInfo;
        this.tvAdharNoTextData = tvAdharNoTextData;
        this.tvApplyPAN = tvApplyPAN;
        this.tvApplyPANPref = tvApplyPANPref;
        this.tvApplyUAN = tvApplyUAN;
        this.tvBackgroundInfo = tvBackgroundInfo;
        this.tvBankInfo = tvBankInfo;
        this.tvContactInfo = tvContactInfo;
        this.valueTwo = valueTwo;
        this.tvEmergencyAddr = tvEmergencyAddr;
        this.tvEnrollAadhar = tvEnrollAadhar;
        this.valueFive = valueFive;
        this.tvNationality = tvNationality;
        this.tvNoticePeriod = tvNoticePeriod;
        this.tvPanIssue = tvPanIssue;
        this.tvPanIssueAddInfo = tvPanIssueAddInfo;
        this.tvPassport = tvPassport;
        this.tvPermanentAddr = tvPermanentAddr;
        this.tvPersonalInfo = tvPersonalInfo;
        this.tvPosition = tvPosition;
        this.tvPreferences = tvPreferences;
        this.tvPresentAddr = tvPresentAddr;
        this.tvSkill = tvSkill;
        this.tvTotalExp = tvTotalExp;
        this.valueEighteen = valueEighteen;
        this.valueNineteen = valueNineteen;
        this.valueTwenty = valueTwenty;
        this.tvWorkedBefore = tvWorkedBefore;
    }

    /**
     * Abstract, so whether a new view model triggers a refresh depends on the subclass.
     */
    public abstract void setViewModel(CandidateProfileViewModel viewModel);

    /**
     * Implemented by the subclass, which decides what a new presenter changes on screen.
     */
    public abstract void setPresenter(ScreenStateA presenter);
}
