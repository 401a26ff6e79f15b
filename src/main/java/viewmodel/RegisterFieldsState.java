package viewmodel;

import androidx.lifecycle.MutableLiveData;

/**
 * The fields of the registration form. The binding keeps name, firstName, lastName, email,
 * phoneNumber, dob, password and confirmPassword in step with its inputs;
 * RequestBuilder.buildRegistration sends them with aadhaar ("" when unset).
 */
public class RegisterFieldsState {
    public final MutableLiveData<String> name = new MutableLiveData<>();
    public final MutableLiveData<String> firstName = new MutableLiveData<>();
    public final MutableLiveData<String> lastName = new MutableLiveData<>();
    public final MutableLiveData<String> email = new MutableLiveData<>();
    public final MutableLiveData<String> phoneNumber = new MutableLiveData<>();
    public final MutableLiveData<String> dob = new MutableLiveData<>();
    public final MutableLiveData<String> password = new MutableLiveData<>();
    public final MutableLiveData<String> confirmPassword = new MutableLiveData<>();
    public final MutableLiveData<String> aadhaar = new MutableLiveData<>();
    /**
     * Position of the chosen country in the country list; unset (null) until a country is chosen.
     */
    public final MutableLiveData<Integer> selectedCountryIndex = new MutableLiveData<>();
}
