/*
 * Logs under the tag "Vision" only at levels that Log.isLoggable allows, so String.format runs
 * only for messages that will be written. Each method returns Log's result, or 0 when the level is
 * off.
 */
package app.util;

import android.util.Log;

public abstract class VisionLog {
    private static final String TAG = "Vision";

    public static int debug(String formatStr, Object... params) {
        if (Log.isLoggable(TAG, 3)) {
            return Log.d(TAG, String.format(formatStr, params));
        }
        return 0;
    }

    public static int error(String formatStr, Object... params) {
        if (Log.isLoggable(TAG, 6)) {
            return Log.e(TAG, String.format(formatStr, params));
        }
        return 0;
    }

    public static int errorWithThrowable(Throwable t, String formatStr, Object... params) {
        if (Log.isLoggable(TAG, 6)) {
            String formatted = String.format(formatStr, params);
            // The stack trace is kept only when debug logging is also on; otherwise the
            // throwable's toString follows ": ", for example "load failed: java.io.IOException:
            // disk".
            if (Log.isLoggable(TAG, 3)) {
                return Log.e(TAG, formatted, t);
            }
            String errorStr = String.valueOf(t);
            String logVal = new StringBuilder(formatted.length() + 2 + errorStr.length()).append(formatted).append(": ").append(errorStr).toString();
            return Log.e(TAG, logVal);
        }
        return 0;
    }

    public static int info(String formatStr, Object... params) {
        if (Log.isLoggable(TAG, 4)) {
            return Log.i(TAG, String.format(formatStr, params));
        }
        return 0;
    }

    public static int verbose(String formatStr, Object... params) {
        if (Log.isLoggable(TAG, 2)) {
            return Log.v(TAG, String.format(formatStr, params));
        }
        return 0;
    }
}
