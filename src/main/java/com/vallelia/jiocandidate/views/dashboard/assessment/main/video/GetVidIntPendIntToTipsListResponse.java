package com.vallelia.jiocandidate.views.dashboard.assessment.main.video;

import androidx.lifecycle.MutableLiveData;

/**
 * One line of the video-interview tips (VidIntPendIntToTips).
 */
public class GetVidIntPendIntToTipsListResponse {

    public final MutableLiveData TABLE_LINE1 = new MutableLiveData();
}
