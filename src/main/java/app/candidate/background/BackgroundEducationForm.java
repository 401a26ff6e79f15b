/*
 * Holds one background-education entry as seven untyped MutableLiveData fields. The fragment and
 * the adapter read the values with a String cast, so each value must be a String or null.
 */
package app.candidate.background;

import androidx.lifecycle.MutableLiveData;

public class BackgroundEducationForm {

    public final MutableLiveData candidateId = new MutableLiveData();
    public final MutableLiveData degree = new MutableLiveData();
    public final MutableLiveData institute = new MutableLiveData();
    public final MutableLiveData statusFlag = new MutableLiveData();
    public final MutableLiveData rollNo = new MutableLiveData();
    public final MutableLiveData instituteAddress = new MutableLiveData();
    public final MutableLiveData pincode = new MutableLiveData();
}
