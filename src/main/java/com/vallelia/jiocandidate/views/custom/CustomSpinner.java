/*
 * A spinner that tracks whether a click has opened it. performClick sets clickPending, and the
 * flag is cleared the next time the window gains focus while it is set.
 */
package com.vallelia.jiocandidate.views.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class CustomSpinner extends AppCompatSpinner {

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface SpinnerEventsListener {
    }

    private boolean clickPending = false;

    public boolean isClickPending() {
        return clickPending;
    }

    public void clearClickPending() {
        this.clickPending = false;
    }

    // The listener is not stored.
    public void setSpinnerEventsListener(
            SpinnerEventsListener eventsListener) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isClickPending() && hasFocus) {
            clearClickPending();
        }
    }

    @Override
    public boolean performClick() {
        // The flag is set before super runs, so it is already true while the click is being
        // handled.
        this.clickPending = true;
        return super.performClick();
    }
}
