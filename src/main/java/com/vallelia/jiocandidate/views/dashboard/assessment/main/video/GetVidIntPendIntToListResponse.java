package com.vallelia.jiocandidate.views.dashboard.assessment.main.video;

import androidx.lifecycle.MutableLiveData;

/**
 * One pending video interview (VidIntPendIntToList): object type, session id, job, its text and
 * the pending and total question counts.
 */
public class GetVidIntPendIntToListResponse {

    public final MutableLiveData OTYPE = new MutableLiveData();
    public final MutableLiveData ID = new MutableLiveData();
    public final MutableLiveData JOBID = new MutableLiveData();
    public final MutableLiveData STEXT = new MutableLiveData();
    public final MutableLiveData PENDING = new MutableLiveData();
    public final MutableLiveData TOTAL = new MutableLiveData();
}
