package com.vallelia.jiocandidate.views.dashboard.assessment.main.video;

import androidx.lifecycle.MutableLiveData;

/**
 * One line of the video-interview instructions (VidIntPendIntToInstr).
 */
public class GetVidIntPendIntToInstrListResponse {

    public final MutableLiveData TABLE_LINE1 = new MutableLiveData();
}
