/*
 * Holds a candidate's personal details as eleven untyped MutableLiveData fields, from name and
 * date of birth through address, contact details, PAN and exOverallEdu. The values carry no type,
 * so any reader must cast them.
 */
package app.candidate.background;

import androidx.lifecycle.MutableLiveData;

public class PersonalFormFields {
    public final MutableLiveData name = new MutableLiveData();
    public final MutableLiveData dateOfBirth = new MutableLiveData();
    public final MutableLiveData gender = new MutableLiveData();
    public final MutableLiveData address = new MutableLiveData();
    public final MutableLiveData city = new MutableLiveData();
    public final MutableLiveData state = new MutableLiveData();
    public final MutableLiveData pincode = new MutableLiveData();
    public final MutableLiveData mobile = new MutableLiveData();
    public final MutableLiveData email = new MutableLiveData();
    public final MutableLiveData pan = new MutableLiveData();
    public final MutableLiveData exOverallEdu = new MutableLiveData();
}
