package profile;

import androidx.lifecycle.MutableLiveData;

/**
 * The additional personal information section of the profile.
 */
public class AdditionalInfo {

    public final MutableLiveData title = new MutableLiveData();
    public final MutableLiveData esic = new MutableLiveData();
    public final MutableLiveData nationality = new MutableLiveData();
    public final MutableLiveData religion = new MutableLiveData();
    public final MutableLiveData birthCountry = new MutableLiveData();
    public final MutableLiveData birthState = new MutableLiveData();
    public final MutableLiveData placeOfBirth = new MutableLiveData();
    public final MutableLiveData identificationMark = new MutableLiveData();
    public final MutableLiveData idMark = new MutableLiveData();
    public final MutableLiveData height = new MutableLiveData();
    public final MutableLiveData weight = new MutableLiveData();
    public final MutableLiveData motherTongue = new MutableLiveData();
    public final MutableLiveData bloodGroup = new MutableLiveData();
    public final MutableLiveData panIssue = new MutableLiveData();
    public final MutableLiveData pancardNo = new MutableLiveData();
    public final MutableLiveData marStatus = new MutableLiveData();
    public final MutableLiveData maritalStatText = new MutableLiveData();
    public final MutableLiveData titleText = new MutableLiveData();
    public final MutableLiveData nationalityText = new MutableLiveData();
    public final MutableLiveData religionText = new MutableLiveData();
    public final MutableLiveData countryText = new MutableLiveData();
    public final MutableLiveData birthStateText = new MutableLiveData();
    public final MutableLiveData motherTongueText = new MutableLiveData();
    public final MutableLiveData markText = new MutableLiveData();
    public final MutableLiveData areaText = new MutableLiveData();
    public final MutableLiveData marriedSince = new MutableLiveData();
    public final MutableLiveData spouse = new MutableLiveData();
    public final MutableLiveData spouseMail = new MutableLiveData();
    public final MutableLiveData uanNumber = new MutableLiveData();
    public final MutableLiveData previousPfNo = new MutableLiveData();
    public final MutableLiveData idArea = new MutableLiveData();
    public final MutableLiveData idCardName = new MutableLiveData();
    public final MutableLiveData idName1 = new MutableLiveData();
    public final MutableLiveData idName2 = new MutableLiveData();
}
