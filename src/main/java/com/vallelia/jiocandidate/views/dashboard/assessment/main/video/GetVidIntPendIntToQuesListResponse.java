package com.vallelia.jiocandidate.views.dashboard.assessment.main.video;

import androidx.lifecycle.MutableLiveData;

/**
 * One question of a pending video interview (VidIntPendIntToQues). COMPLETED holds "X" once the
 * answer has been uploaded.
 */
public class GetVidIntPendIntToQuesListResponse {

    public final MutableLiveData JOBID = new MutableLiveData();
    public final MutableLiveData VIDEO_SEQNR = new MutableLiveData();
    public final MutableLiveData QUESTION_ID = new MutableLiveData();
    public final MutableLiveData QUESTION_TEXT = new MutableLiveData();
    public final MutableLiveData DURATION = new MutableLiveData();
    public final MutableLiveData COMPLETED = new MutableLiveData();
}
