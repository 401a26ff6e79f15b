/*
 * Holds fourteen independent observable string fields for a candidate's personal details, with no
 * logic between them.
 */
package app.candidate.ui;

import androidx.lifecycle.MutableLiveData;

public class PersonalInfoState {
    /**
     * Each field is a final reference created in the constructor, so observers and bindings can
     * attach before any value is set; values change only through the LiveData setters and start
     * out null.
     */
    public final MutableLiveData<String> candidateName;
    public final MutableLiveData<String> candidateEmail;
    public final MutableLiveData<String> stateName;
    public final MutableLiveData<String> countryName;
    public final MutableLiveData<String> cityName;
    public final MutableLiveData<String> genderCode;
    public final MutableLiveData<String> aboutText;
    public final MutableLiveData<String> resumeFile;
    public final MutableLiveData<String> linkedinUrl;
    public final MutableLiveData<String> facebookUrl;
    public final MutableLiveData<String> githubUrl;
    public final MutableLiveData<String> pincode;
    public final MutableLiveData<String> mobileNumber;
    public final MutableLiveData<String> dateOfBirth;

    public PersonalInfoState() {
        this.candidateName = new MutableLiveData<>();
        this.candidateEmail = new MutableLiveData<>();
        this.stateName = new MutableLiveData<>();
        this.countryName = new MutableLiveData<>();
        this.cityName = new MutableLiveData<>();
        this.genderCode = new MutableLiveData<>();
        this.aboutText = new MutableLiveData<>();
        this.resumeFile = new MutableLiveData<>();
        this.linkedinUrl = new MutableLiveData<>();
        this.facebookUrl = new MutableLiveData<>();
        this.githubUrl = new MutableLiveData<>();
        this.pincode = new MutableLiveData<>();
        this.mobileNumber = new MutableLiveData<>();
        this.dateOfBirth = new MutableLiveData<>();
    }

}
