package profile;

import androidx.lifecycle.MutableLiveData;

/**
 * The job preferences section of the profile.
 */
public class Preferences {

    public final MutableLiveData expYears = new MutableLiveData();
    public final MutableLiveData expMonths = new MutableLiveData();
    public final MutableLiveData compAmt = new MutableLiveData();
    public final MutableLiveData degreeLevel = new MutableLiveData();
    public final MutableLiveData degreeLevelText = new MutableLiveData();
    public final MutableLiveData travelWilling = new MutableLiveData();
    public final MutableLiveData willToRelocate = new MutableLiveData();
    public final MutableLiveData willToRelocateTxt = new MutableLiveData();
    public final MutableLiveData skill = new MutableLiveData();
    public final MutableLiveData functionalArea = new MutableLiveData();
    public final MutableLiveData functionalAreaText = new MutableLiveData();
    public final MutableLiveData aadharFlag = new MutableLiveData();
    public final MutableLiveData aadharText = new MutableLiveData();
    public final MutableLiveData aadharNo = new MutableLiveData();
    public final MutableLiveData eAadharName = new MutableLiveData();
    public final MutableLiveData declFlag = new MutableLiveData();
    public final MutableLiveData nationality = new MutableLiveData();
    public final MutableLiveData panIssue = new MutableLiveData();
    public final MutableLiveData pancardNo = new MutableLiveData();
    public final MutableLiveData workedBefore = new MutableLiveData();
    public final MutableLiveData workDetail = new MutableLiveData();
    public final MutableLiveData noticePeriodCode = new MutableLiveData();
}
