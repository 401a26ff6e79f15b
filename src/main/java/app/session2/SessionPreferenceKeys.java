/*
 * Builds two preference key strings once, when the class loads, by placing the Base64 form of the
 * current process name between a fixed prefix and a "_data" or "_settings" suffix. The keys
 * therefore differ per process, so each process of the app reads and writes its own entries.
 */
package app.session2;

import android.util.Base64;

import kotlin.text.StringsKt;

public final class SessionPreferenceKeys {
    public static final SessionPreferenceKeys INSTANCE;
    private static final String sessionDataKey;
    private static final String sessionSettingsKey;
    private static final String processNameEncoded;

    private SessionPreferenceKeys() {
    }

    public final String getSessionDataKey() {
        return sessionDataKey;
    }

    public final String getSessionSettingsKey() {
        return sessionSettingsKey;
    }

    static {
        INSTANCE = new SessionPreferenceKeys();
        // The process name comes from ProcessDetailsProvider.getProcessName, which never returns
        // null, so encoding always receives a string.
        processNameEncoded = Base64.encodeToString(StringsKt.encodeToByteArray(ProcessDetailsProvider.INSTANCE.getProcessName()), 10);
        sessionDataKey = "firebase_session_" + processNameEncoded + "_data";
        sessionSettingsKey = "firebase_session_" + processNameEncoded + "_settings";
    }
}
