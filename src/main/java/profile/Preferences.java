/*
 * Maps each of ScreenStateC's slot1 to slot22 onto exactly one name, so a value set through a name
 * reaches the same LiveData the screens observe. Declaration order differs from slot order:
 * compAmt is slot21, travelWilling is slot3 and workDetail is slot6.
 */
package profile;

import androidx.lifecycle.MutableLiveData;

import app.candidate.data.ScreenStateC;

/**
 * The job preferences section of the profile.
 * It is the ScreenStateC the screens read: each name is one of its slots.
 */
public class Preferences extends ScreenStateC {

    public final MutableLiveData expYears = slot1;
    public final MutableLiveData expMonths = slot2;
    public final MutableLiveData compAmt = slot21;
    public final MutableLiveData degreeLevel = slot4;
    public final MutableLiveData degreeLevelText = slot5;
    public final MutableLiveData travelWilling = slot3;
    public final MutableLiveData willToRelocate = slot7;
    public final MutableLiveData willToRelocateTxt = slot8;
    public final MutableLiveData skill = slot9;
    public final MutableLiveData functionalArea = slot10;
    public final MutableLiveData functionalAreaText = slot11;
    /**
     * aadharFlag is slot14, while aadharText and aadharNo, declared after it, are slot12 and
     * slot13.
     */
    public final MutableLiveData aadharFlag = slot14;
    public final MutableLiveData aadharText = slot12;
    public final MutableLiveData aadharNo = slot13;
    public final MutableLiveData eAadharName = slot15;
    public final MutableLiveData declFlag = slot16;
    public final MutableLiveData nationality = slot17;
    public final MutableLiveData panIssue = slot18;
    public final MutableLiveData pancardNo = slot19;
    public final MutableLiveData workedBefore = slot20;
    public final MutableLiveData workDetail = slot6;
    public final MutableLiveData noticePeriodCode = slot22;
}
