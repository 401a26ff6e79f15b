package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the profile details screen, with two bindable variables: a CandidateProfileViewModel
 * and an AcquaintanceInput set through setProfileViewModel.
 */
public abstract class AbstractProfileDetailsBinding extends ViewDataBinding {
    protected app.declaration.AcquaintanceInput mProfileViewModel;
    protected app.candidate.viewmodel2.CandidateProfileViewModel mViewModel;
    public final android.widget.ImageView imageLocation;
    public final android.widget.ImageView imageRole;
    public final android.widget.ImageView imageSector;
    /**
     * The included error layout's binding, not a View.
     */
    public final app.databinding.ErrorLayoutBinding layoutError;
    public final android.widget.LinearLayout llResultRowSix;
    public final android.widget.LinearLayout llRowOne;
    public final android.widget.LinearLayout llRowThree;
    public final android.widget.LinearLayout llRowTwo;
    public final android.widget.LinearLayout llSeventh;
    public final android.widget.LinearLayout llSixth;
    public final android.widget.LinearLayout llViewFive;
    public final android.widget.LinearLayout llViewFour;
    public final android.widget.TextView textAadhaar;
    public final android.widget.TextView textCity;
    public final android.widget.TextView textCountry;
    public final android.widget.TextView textDOB;
    public final android.widget.TextView textEmail;
    public final android.widget.TextView textEmergencyEmail;
    public final android.widget.TextView textEmergencyMobile;
    public final android.widget.TextView textEmergencyTitle;
    public final android.widget.TextView textExp;
    public final android.widget.TextView textFathersName;
    public final android.widget.TextView textFunction;
    public final android.widget.TextView textGender;
    public final android.widget.TextView textIndustry;
    public final android.widget.TextView textMalePs;
    public final android.widget.TextView textMobile;
    public final android.widget.TextView textNationality;
    public final android.widget.TextView textOthName;
    public final android.widget.TextView textPAN;
    /**
     * Thirty positional arguments: three ImageViews, one included binding, eight LinearLayouts and
     * eighteen TextViews. Within each type a misordered call compiles and silently binds the wrong
     * view. Parameters follow the field names in alphabetical order, from imageLocation through
     * textPAN, which makes the expected position of each view easy to check.
     */
    protected AbstractProfileDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageLocation
        , android.widget.ImageView imageRole
        , android.widget.ImageView imageSector
        , app.databinding.ErrorLayoutBinding layoutError
        , android.widget.LinearLayout llResultRowSix
        , android.widget.LinearLayout llRowOne
        , android.widget.LinearLayout llRowThree
        , android.widget.LinearLayout llRowTwo
        , android.widget.LinearLayout llSeventh
        , android.widget.LinearLayout llSixth
        , android.widget.LinearLayout llViewFive
        , android.widget.LinearLayout llViewFour
        , android.widget.TextView textAadhaar
        , android.widget.TextView textCity
        , android.widget.TextView textCountry
        , android.widget.TextView textDOB
        , android.widget.TextView textEmail
        , android.widget.TextView textEmergencyEmail
        , android.widget.TextView textEmergencyMobile
        , android.widget.TextView textEmergencyTitle
        , android.widget.TextView textExp
        , android.widget.TextView textFathersName
        , android.widget.TextView textFunction
        , android.widget.TextView textGender
        , android.widget.TextView textIndustry
        , android.widget.TextView textMalePs
        , android.widget.TextView textMobile
        , android.widget.TextView textNationality
        , android.widget.TextView textOthName
        , android.widget.TextView textPAN
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageLocation = imageLocation;
        this.imageRole = imageRole;
        this.imageSector = imageSector;
        this.layoutError = layoutError;
        this.llResultRowSix = llResultRowSix;
        this.llRowOne = llRowOne;
        this.llRowThree = llRowThree;
        this.llRowTwo = llRowTwo;
        this.llSeventh = llSeventh;
        this.llSixth = llSixth;
        this.llViewFive = llViewFive;
        this.llViewFour = llViewFour;
        this.textAadhaar = textAadhaar;
        this.textCity = textCity;
        this.textCountry = textCountry;
        this.textDOB = textDOB;
        this.textEmail = textEmail;
        this.textEmergencyEmail = textEmergencyEmail;
        this.textEmergencyMobile = textEmergencyMobile;
        this.textEmergencyTitle = textEmergencyTitle;
        this.textExp = textExp;
        this.textFathersName = textFathersName;
        this.textFunction = textFunction;
        this.textGender = textGender;
        this.textIndustry = textIndustry;
        this.textMalePs = textMalePs;
        this.textMobile = textMobile;
        this.textNationality = textNationality;
        this.textOthName = textOthName;
        this.textPAN = textPAN;
    }
    /**
     * Abstract setters. Whether setting a variable triggers a rebind is up to the subclass.
     */
    public abstract void setViewModel(app.candidate.viewmodel2.CandidateProfileViewModel ViewModel);
    public abstract void setProfileViewModel(app.declaration.AcquaintanceInput ProfileViewModel);
}
