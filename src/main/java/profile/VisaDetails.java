package profile;

import androidx.lifecycle.MutableLiveData;

/**
 * The passport and visa section of the profile.
 */
public class VisaDetails {

    public final MutableLiveData validPass = new MutableLiveData();
    public final MutableLiveData validPassText = new MutableLiveData();
    public final MutableLiveData passportNo = new MutableLiveData();
    public final MutableLiveData passIssueDate = new MutableLiveData();
    public final MutableLiveData passExpiryDate = new MutableLiveData();
    public final MutableLiveData indVisa = new MutableLiveData();
    public final MutableLiveData indVisaText = new MutableLiveData();
    public final MutableLiveData visaNo = new MutableLiveData();
    public final MutableLiveData visaIssueDate = new MutableLiveData();
    public final MutableLiveData visaExpiryDate = new MutableLiveData();
}
