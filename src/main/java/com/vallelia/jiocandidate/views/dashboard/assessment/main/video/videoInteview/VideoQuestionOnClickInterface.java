package com.vallelia.jiocandidate.views.dashboard.assessment.main.video.videoInteview;

import android.view.View;

import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.GetVidIntPendIntToQuesListResponse;

/**
 * Called when a question of a video interview is tapped in the question list.
 */
public interface VideoQuestionOnClickInterface {

    void onVideoQuestionClick(GetVidIntPendIntToQuesListResponse question, View view);
}
