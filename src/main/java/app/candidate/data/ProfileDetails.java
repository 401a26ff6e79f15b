package app.candidate.data;

import androidx.lifecycle.MutableLiveData;

/**
 * The personal details the personal-details form shows, one text each.
 */
public class ProfileDetails {

    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> firstName = new MutableLiveData<>();
    public final MutableLiveData<String> motherTongue = new MutableLiveData<>();
    public final MutableLiveData<String> bloodGroup = new MutableLiveData<>();
    public final MutableLiveData<String> maritalStatus = new MutableLiveData<>();
    public final MutableLiveData<String> countryOfBirth = new MutableLiveData<>();
    public final MutableLiveData<String> religion = new MutableLiveData<>();
    public final MutableLiveData<String> nationality = new MutableLiveData<>();
    public final MutableLiveData<String> country = new MutableLiveData<>();
    public final MutableLiveData<String> state = new MutableLiveData<>();
    public final MutableLiveData<String> placeOfBirth = new MutableLiveData<>();
    public final MutableLiveData<String> height = new MutableLiveData<>();

}
