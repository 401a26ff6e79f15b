/*
 * Holds typed references to a personal-details form: a save button, several text inputs, a gender
 * spinner, date-of-birth and info icons, hint labels, and an included TitleTextBinding named
 * includedProgress. Two protected model fields, a CandidateViewModel and a LiveDataHolder, are set
 * only through the abstract setters that each concrete subclass implements. The constructor
 * forwards the binding setup to ViewDataBinding and stores each view it receives, in order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vallelia.jiocandidate.views.custom.CustomSpinner;

import app.viewmodel.CandidateViewModel;
import app.viewmodel.LiveDataHolder;

public abstract class PersonalDetailsBinding extends ViewDataBinding {
    public final Button btnSave;
    public final EditText etFirstName;
    public final TextView tvEducation;
    public final CustomSpinner spinnerGender;
    public final TextView tvDob;
    public final ImageView ivCalendar;
    public final ImageView ivDobInfo;
    public final ImageView ivInfo;
    /**
     * This is an included layout's binding rather than a plain view, so that layout's views and
     * variables are reached through this object.
     */
    public final TitleTextBinding includedProgress;
    public final EditText etLastName;
    public final TextView tvDependent;
    public final EditText etCountry;
    public final EditText etNationality;
    public final EditText etFamilyMember;
    public final TextView tvCountryHint;
    public final TextView tvNationalityHint;
    /**
     * Both model fields stay null until the matching abstract setter, implemented by a subclass,
     * stores a value.
     */
    protected CandidateViewModel mPersonViewModel;
    protected LiveDataHolder mProfileViewModel;

    /**
     * Sixteen view arguments follow the three binding-setup ones. Several share a type (EditText,
     * TextView, ImageView), so a swapped argument compiles and silently puts a view under the
     * wrong field.
     */
    protected PersonalDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSave
        , EditText etFirstName
        , TextView tvEducation
        , CustomSpinner spinnerGender
        , TextView tvDob
        , ImageView ivCalendar
        , ImageView ivDobInfo
        , ImageView ivInfo
        , TitleTextBinding includedProgress
        , EditText etLastName
        , TextView tvDependent
        , EditText etCountry
        , EditText etNationality
        , EditText etFamilyMember
        , TextView tvCountryHint
        , TextView tvNationalityHint
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.etFirstName = etFirstName;
        this.tvEducation = tvEducation;
        this.spinnerGender = spinnerGender;
        this.tvDob = tvDob;
        this.ivCalendar = ivCalendar;
        this.ivDobInfo = ivDobInfo;
        this.ivInfo = ivInfo;
        this.includedProgress = includedProgress;
        this.etLastName = etLastName;
        this.tvDependent = tvDependent;
        this.etCountry = etCountry;
        this.etNationality = etNationality;
        this.etFamilyMember = etFamilyMember;
        this.tvCountryHint = tvCountryHint;
        this.tvNationalityHint = tvNationalityHint;
    }
    public abstract void setPersonViewModel(CandidateViewModel PersonViewModel);
	public abstract void setProfileViewModel(LiveDataHolder ProfileViewModel);
}
