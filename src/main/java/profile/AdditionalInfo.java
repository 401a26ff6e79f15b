/*
 * Holds no state of its own. Each public field is a second reference to an inherited ScreenStateD
 * slot, so a value set through a name is the value observed through that slot, and the reverse.
 * The fields are raw MutableLiveData, so nothing here limits a slot's value type. slot1 through
 * slot34 each get exactly one name, though not in numeric order.
 */
package profile;

import androidx.lifecycle.MutableLiveData;

import app.candidate.data.ScreenStateD;

/**
 * The additional personal information section of the profile.
 * It is the ScreenStateD the screens read: each name is one of its slots.
 */
public class AdditionalInfo extends ScreenStateD {

    /**
     * These initializers run after the ScreenStateD constructor returns, so each name captures the
     * slot object present at that moment; a slot reassigned later would no longer match its name.
     */
    public final MutableLiveData title = slot1;
    public final MutableLiveData esic = slot3;
    public final MutableLiveData nationality = slot4;
    public final MutableLiveData religion = slot6;
    public final MutableLiveData birthCountry = slot8;
    public final MutableLiveData birthState = slot10;
    public final MutableLiveData placeOfBirth = slot12;
    public final MutableLiveData identificationMark = slot13;
    public final MutableLiveData idMark = slot14;
    public final MutableLiveData height = slot16;
    public final MutableLiveData weight = slot17;
    public final MutableLiveData motherTongue = slot18;
    public final MutableLiveData bloodGroup = slot20;
    public final MutableLiveData panIssue = slot21;
    public final MutableLiveData pancardNo = slot22;
    public final MutableLiveData marStatus = slot23;
    public final MutableLiveData maritalStatText = slot24;
    /**
     * Each ...Text name takes the slot just after its base name, for example title slot1 with
     * titleText slot2, and nationality slot4 with nationalityText slot5.
     */
    public final MutableLiveData titleText = slot2;
    public final MutableLiveData nationalityText = slot5;
    public final MutableLiveData religionText = slot7;
    public final MutableLiveData countryText = slot9;
    public final MutableLiveData birthStateText = slot11;
    public final MutableLiveData motherTongueText = slot19;
    public final MutableLiveData markText = slot15;
    public final MutableLiveData areaText = slot31;
    public final MutableLiveData marriedSince = slot25;
    public final MutableLiveData spouse = slot26;
    public final MutableLiveData spouseMail = slot27;
    public final MutableLiveData uanNumber = slot28;
    public final MutableLiveData previousPfNo = slot29;
    public final MutableLiveData idArea = slot30;
    public final MutableLiveData idCardName = slot32;
    public final MutableLiveData idName1 = slot33;
    public final MutableLiveData idName2 = slot34;
}
