package profile;

import androidx.lifecycle.MutableLiveData;

/**
 * The candidate profile read from CandGetProfileSet with its sections: addresses, preferences,
 * bank details, background answers, passport and visa, additional information, social links,
 * education and experience.
 */
public class CandidateProfile {

    public final MutableLiveData designation = new MutableLiveData();
    public final MutableLiveData resumeName = new MutableLiveData();
    public final MutableLiveData stateText = new MutableLiveData();
    public final MutableLiveData countryText = new MutableLiveData();
    public final MutableLiveData fullName = new MutableLiveData();
    public final MutableLiveData sex = new MutableLiveData();
    public final MutableLiveData resumeUrl = new MutableLiveData();
    public final MutableLiveData lastName = new MutableLiveData();
    public final MutableLiveData city = new MutableLiveData();
    public final MutableLiveData birthDate = new MutableLiveData();
    public final MutableLiveData firstName = new MutableLiveData();
    public final MutableLiveData sexText = new MutableLiveData();
    public final MutableLiveData state = new MutableLiveData();
    public final MutableLiveData country = new MutableLiveData();
    public final MutableLiveData profilePic = new MutableLiveData();
    public final MutableLiveData aboutYourself = new MutableLiveData();
    public final MutableLiveData addresses = new MutableLiveData();
    public final MutableLiveData preferences = new MutableLiveData();
    public final MutableLiveData bankDetails = new MutableLiveData();
    public final MutableLiveData background = new MutableLiveData();
    public final MutableLiveData visa = new MutableLiveData();
    public final MutableLiveData additionalInfo = new MutableLiveData();
    public final MutableLiveData socialLinks = new MutableLiveData();
    public final MutableLiveData educations = new MutableLiveData();
    public final MutableLiveData experiences = new MutableLiveData();
}
