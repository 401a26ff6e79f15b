package app.candidate.data;

import androidx.lifecycle.MutableLiveData;

/**
 * The texts the personal-details (additional info) form shows, under the names its binding reads:
 * each is the slot of the stored section (a ScreenStateD, as profile.AdditionalInfo fills it) that
 * the view bound to that name shows and the form sends back, not a copy.
 */
public class ProfileDetails {

    /** Height (slot16), the height field. */
    public final MutableLiveData<String> title;
    /** Place of birth (slot12), the place field. */
    public final MutableLiveData<String> firstName;
    /** Married since (slot25), the date label. */
    public final MutableLiveData<String> motherTongue;
    /** Family first name (slot33). */
    public final MutableLiveData<String> bloodGroup;
    /** Family last name (slot34). */
    public final MutableLiveData<String> maritalStatus;
    /** ESIC number (slot3). */
    public final MutableLiveData<String> countryOfBirth;
    /** UAN number (slot28). */
    public final MutableLiveData<String> religion;
    /** Spouse's name (slot26). */
    public final MutableLiveData<String> nationality;
    /** Previous PF number (slot29). */
    public final MutableLiveData<String> country;
    /** Weight (slot17), the weight field. */
    public final MutableLiveData<String> state;
    /** PAN (slot22), the PAN card field. */
    public final MutableLiveData<String> placeOfBirth;
    /** Spouse's e-mail (slot27). */
    public final MutableLiveData<String> height;

    public ProfileDetails(ScreenStateD section) {
        title = section.slot16;
        firstName = section.slot12;
        motherTongue = section.slot25;
        bloodGroup = section.slot33;
        maritalStatus = section.slot34;
        countryOfBirth = section.slot3;
        religion = section.slot28;
        nationality = section.slot26;
        country = section.slot29;
        state = section.slot17;
        placeOfBirth = section.slot22;
        height = section.slot27;
    }
}
