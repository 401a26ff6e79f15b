package com.vallelia.jiocandidate.views.dashboard.assessment.main.video;

import androidx.lifecycle.MutableLiveData;

/**
 * The pending video interviews of a candidate: the interview list, its questions, tips and
 * instructions, each a List of the matching Get*ListResponse.
 */
public class GetVideoPendingResponse {

    public final MutableLiveData VidIntPendIntToList = new MutableLiveData();
    public final MutableLiveData VidIntPendIntToQues = new MutableLiveData();
    public final MutableLiveData VidIntPendIntToTips = new MutableLiveData();
    public final MutableLiveData VidIntPendIntToInstr = new MutableLiveData();
}
