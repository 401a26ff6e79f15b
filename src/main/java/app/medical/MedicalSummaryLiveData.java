package app.medical;

import androidx.lifecycle.r_2;

public class MedicalSummaryLiveData {

    public final r_2 pendingLiveData;
    public final r_2 uploadedLiveData;
    public final r_2 approvedLiveData;
    public final r_2 rejectedLiveData;

    /**
     * All four holders start empty; fields are never null, but their values are unset.
     */
    public MedicalSummaryLiveData() {
        pendingLiveData=new r_2();
        uploadedLiveData=new r_2();
        approvedLiveData=new r_2();
        rejectedLiveData=new r_2();
    }
}
