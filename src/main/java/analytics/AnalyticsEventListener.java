/*
 * Receives connector messages through callback a, logs each one, and forwards named events to one
 * of two b_2 listeners chosen by the params' "_o" value. AnalyticsBridge sets both listeners after
 * construction, and dispatchTo drops an event while its target listener is still null.
 */
package analytics;

import android.os.Bundle;

import app.analytics.a_2;

import h8.g_2;

import i8.b_2;

import java.util.Locale;

class AnalyticsEventListener implements a_2.b_2 {
    private b_2 crashListener;
    private b_2 clxListener;

    private static void dispatchTo(b_2 listener, String event, Bundle params) {
        if (listener != null) {
            listener.b(event, params);
        }

    }

    private void dispatchEvent(String event, Bundle params) {
        // Events of the "clx" origin go to the clx listener, all others to the crash listener.
        b_2 listener = "clx".equals(params.getString("_o")) ? clxListener : crashListener;
        dispatchTo(listener, event, params);
    }

    @Override
    public void a(int messageType, Bundle message) {
        g_2.f().i(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", messageType, message));
        // A null message is logged, then ignored; a message without "name" is dropped as well.
        if (message == null) {
            return;
        }

        String event = message.getString("name");
        if (event != null) {
            Bundle params = message.getBundle("params");
            // An empty Bundle stands in for missing params so dispatchEvent can read "_o" without
            // a null check.
            if (params == null) {
                params = new Bundle();
            }

            dispatchEvent(event, params);
        }
    }

    public void setCrashListener(b_2 listener) {
        crashListener = listener;
    }

    public void setClxListener(b_2 clxListener) {
        this.clxListener = clxListener;
    }
}
