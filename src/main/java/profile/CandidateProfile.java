package profile;

import androidx.lifecycle.MutableLiveData;

import app.candidate.data.ScreenStateA;

/**
 * The candidate profile read from CandGetProfileSet with its sections: addresses, preferences,
 * bank details, background answers, passport and visa, additional information, social links,
 * education and experience. It is the ScreenStateA the pre-boarding screens read: each name is
 * one of its slots (or a value its binding reads), as each section is the ScreenState class its
 * screen reads.
 */
public class CandidateProfile extends ScreenStateA {

    public final MutableLiveData designation = textView5Text;
    public final MutableLiveData resumeName = slot2;
    public final MutableLiveData stateText = slot16;
    public final MutableLiveData countryText = slot15;
    public final MutableLiveData fullName = textView4Text;
    public final MutableLiveData sex = slot4;
    public final MutableLiveData resumeUrl = slot5;
    public final MutableLiveData lastName = slot6;
    public final MutableLiveData city = slot7;
    public final MutableLiveData birthDate = slot14;
    public final MutableLiveData firstName = slot8;
    public final MutableLiveData sexText = slot10;
    public final MutableLiveData state = slot11;
    public final MutableLiveData country = slot12;
    public final MutableLiveData profilePic = profileImageUrl;
    public final MutableLiveData aboutYourself = slot9;
    public final MutableLiveData addresses = slot21;
    public final MutableLiveData preferences = slot23;
    public final MutableLiveData bankDetails = slot22;
    public final MutableLiveData background = slot24;
    public final MutableLiveData visa = slot25;
    public final MutableLiveData additionalInfo = slot26;
    public final MutableLiveData socialLinks = slot27;
    public final MutableLiveData educations = slot28;
    public final MutableLiveData experiences = slot29;
}
