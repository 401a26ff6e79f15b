/*
 * Holds one family member's values, each in its own raw MutableLiveData, so a field is read with
 * getValue and set with setValue. FamilyEditFragment copies nine of them through fragment
 * arguments, and MemberListAdapter reads them to fill a list card.
 */
package galdelix;

import androidx.lifecycle.MutableLiveData;

public class CandidateProfile {

    /**
     * The fields have no type parameter, so every reader casts getValue, mostly to String or
     * CharSequence; a field never set returns null.
     */
    public final MutableLiveData candidateId = new MutableLiveData();
    public final MutableLiveData title = new MutableLiveData();
    public final MutableLiveData status = new MutableLiveData();
    public final MutableLiveData email = new MutableLiveData();
    public final MutableLiveData relationCode = new MutableLiveData();
    public final MutableLiveData firstName = new MutableLiveData();
    public final MutableLiveData middleName = new MutableLiveData();
    public final MutableLiveData lastName = new MutableLiveData();
    public final MutableLiveData genderCode = new MutableLiveData();
    public final MutableLiveData dateOfBirth = new MutableLiveData();
    public final MutableLiveData dependentCode = new MutableLiveData();
    public final MutableLiveData addressLine = new MutableLiveData();
    public final MutableLiveData countryOfBirthCode = new MutableLiveData();
    public final MutableLiveData nationalityCode = new MutableLiveData();
    public final MutableLiveData aadhaarNumber = new MutableLiveData();
    public final MutableLiveData displayName = new MutableLiveData();
    /**
     * MemberListAdapter compares deletable and locked with "Y", and sexCode with "2" and "1", all
     * without a null check.
     */
    public final MutableLiveData deletable = new MutableLiveData();
    public final MutableLiveData locked = new MutableLiveData();
    public final MutableLiveData sexCode = new MutableLiveData();

}
