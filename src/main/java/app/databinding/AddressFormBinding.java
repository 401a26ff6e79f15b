/*
 * Holds typed references to the views of an address form, so callers reach them as fields instead
 * of looking them up: a save button, two address inputs, city and state spinners with their
 * containers, and several labels. The two view-model fields are protected and never assigned in
 * this class. They are set only through the abstract setters, which every concrete subclass must
 * implement.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vallelia.jiocandidate.views.custom.CustomSpinner;

import app.candidate.data.ScreenStateA;
import app.candidate.viewmodel2.CandidateProfileViewModel;

public abstract class AddressFormBinding extends ViewDataBinding {
    public final Button btnSave;
    public final EditText etAddress1;
    public final EditText etAddress2;
    public final FrameLayout formContainer;
    public final LinearLayout layoutCity;
    public final LinearLayout layoutState;
    public final CustomSpinner spinnerCity;
    public final CustomSpinner spinnerState;
    public final TextView tvCityLabel;
    public final TextView tvStateLabel;
    public final TextView tvPinLabel;
    public final TextView tvCountryLabel;
    public final TextView tvAddressLabel;
    public final TextView tvHint;
    /**
     * Stays null until a subclass's setAddressViewModel stores a value; profileViewModel below
     * behaves the same way through setProfileViewModel.
     */
    protected ScreenStateA addressViewModel;
    protected CandidateProfileViewModel profileViewModel;

    /**
     * Passes the binding component, root view and count of observed local fields to
     * ViewDataBinding, then stores each view it is given. The caller decides which view goes to
     * which parameter. Many parameters share a type (EditText, LinearLayout, CustomSpinner,
     * TextView), so two swapped arguments still compile and put views under the wrong fields.
     */
    protected AddressFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSave
        , EditText etAddress1
        , EditText etAddress2
        , FrameLayout formContainer
        , LinearLayout layoutCity
        , LinearLayout layoutState
        , CustomSpinner spinnerCity
        , CustomSpinner spinnerState
        , TextView tvCityLabel
        , TextView tvStateLabel
        , TextView tvPinLabel
        , TextView tvCountryLabel
        , TextView tvAddressLabel
        , TextView tvHint
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.etAddress1 = etAddress1;
        this.etAddress2 = etAddress2;
        this.formContainer = formContainer;
        this.layoutCity = layoutCity;
        this.layoutState = layoutState;
        this.spinnerCity = spinnerCity;
        this.spinnerState = spinnerState;
        this.tvCityLabel = tvCityLabel;
        this.tvStateLabel = tvStateLabel;
        this.tvPinLabel = tvPinLabel;
        this.tvCountryLabel = tvCountryLabel;
        this.tvAddressLabel = tvAddressLabel;
        this.tvHint = tvHint;
    }
    /**
     * Abstract: each concrete subclass decides how storing a new value here changes what the views
     * show.
     */
    public abstract void setAddressViewModel(ScreenStateA AddressViewModel);
	public abstract void setProfileViewModel(CandidateProfileViewModel ProfileViewModel);
}
