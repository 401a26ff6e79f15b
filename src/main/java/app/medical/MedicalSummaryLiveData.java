/*
 * Groups four MutableLiveData holders for pending, uploaded, approved and rejected values. Each is
 * created empty in the constructor, so observers can attach before any value is set.
 */
package app.medical;

import androidx.lifecycle.MutableLiveData;

public class MedicalSummaryLiveData {

    public final MutableLiveData pendingLiveData;
    public final MutableLiveData uploadedLiveData;
    public final MutableLiveData approvedLiveData;
    public final MutableLiveData rejectedLiveData;

    public MedicalSummaryLiveData() {
        pendingLiveData=new MutableLiveData();
        uploadedLiveData=new MutableLiveData();
        approvedLiveData=new MutableLiveData();
        rejectedLiveData=new MutableLiveData();
    }
}
