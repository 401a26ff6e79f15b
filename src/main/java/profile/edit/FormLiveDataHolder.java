/*
 * Holds one MutableLiveData per field of the background-info form, covering location, body
 * measurements, family, spouse, PAN and contact details. The fields are final, so each holder
 * keeps its identity for observers, and each value stays null until something sets it.
 */
package profile.edit;

import androidx.lifecycle.MutableLiveData;

public class FormLiveDataHolder {

    /**
     * These are raw MutableLiveData, so any object can be stored and readers must cast what they
     * get.
     */
    public final MutableLiveData countryCode = new MutableLiveData();
    public final MutableLiveData countryName = new MutableLiveData();
    public final MutableLiveData placeName = new MutableLiveData();
    public final MutableLiveData stateCode = new MutableLiveData();

    public final MutableLiveData heightCm = new MutableLiveData();
    public final MutableLiveData religion = new MutableLiveData();
    public final MutableLiveData weightKg = new MutableLiveData();
    public final MutableLiveData countryId = new MutableLiveData();
    public final MutableLiveData esicNumber = new MutableLiveData();
    public final MutableLiveData familyFirstName = new MutableLiveData();
    /**
     * Country and state each have both a code field and a name field, matching the pickers, which
     * return a code and a name together.
     */
    public final MutableLiveData stateName = new MutableLiveData();
    public final MutableLiveData familyLastName = new MutableLiveData();
    public final MutableLiveData spouseName = new MutableLiveData();
    public final MutableLiveData imType = new MutableLiveData();
    public final MutableLiveData marriedSince = new MutableLiveData();
    public final MutableLiveData spouseEmail = new MutableLiveData();
    public final MutableLiveData address = new MutableLiveData();
    public final MutableLiveData motherTongue = new MutableLiveData();
    public final MutableLiveData panNumber = new MutableLiveData();
    public final MutableLiveData bloodGroup = new MutableLiveData();
    public final MutableLiveData panIssue = new MutableLiveData();
    public final MutableLiveData mobileNumber = new MutableLiveData();
    public final MutableLiveData maritalStatus = new MutableLiveData();
    public final MutableLiveData email = new MutableLiveData();

}
