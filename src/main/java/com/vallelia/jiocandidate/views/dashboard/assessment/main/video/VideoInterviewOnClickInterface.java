package com.vallelia.jiocandidate.views.dashboard.assessment.main.video;

import android.view.View;

/**
 * Called when a row of the pending video-interview list is tapped.
 */
public interface VideoInterviewOnClickInterface {

    void onVideoInterviewClick(int position, View view);
}
