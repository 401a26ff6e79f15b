package profile;

import androidx.lifecycle.MutableLiveData;

import app.candidate.data.ScreenStateH;

/**
 * The passport and visa section of the profile.
 * It is the ScreenStateH the screens read: each name is one of its slots.
 */
public class VisaDetails extends ScreenStateH {

    public final MutableLiveData validPass = slot1;
    public final MutableLiveData validPassText = slot2;
    public final MutableLiveData passportNo = slot3;
    public final MutableLiveData passIssueDate = slot4;
    public final MutableLiveData passExpiryDate = slot5;
    public final MutableLiveData indVisa = slot6;
    public final MutableLiveData indVisaText = slot7;
    public final MutableLiveData visaNo = slot8;
    public final MutableLiveData visaIssueDate = slot9;
    public final MutableLiveData visaExpiryDate = slot10;
}
