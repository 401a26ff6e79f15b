package app.network;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in the app's private preferences, so they outlive the process: the app
 * access token, correlation id and cookies, and the signed-in candidate's ids. A key never
 * written reads back as null.
 */
public class SecureStore {
    private static final String PREFS_NAME = "secure_store";

    private static final String[] CREDENTIAL_KEYS = {"username", "password"};

    private static final String[] SESSION_KEYS = {"accessToken", "correlationID", "cookies",
            "userId", "candidateID", "candidacyId", "requisitionID"};

    private final SharedPreferences prefs;

    public SecureStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setValue(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getValue(String key) {
        return prefs.getString(key, null);
    }

    /**
     * Removes the stored user name and password.
     */
    public void clearCredentials() {
        remove(CREDENTIAL_KEYS);
    }

    /**
     * Removes the access token, correlation id, cookies and the candidate's ids.
     */
    public void clearSession() {
        remove(SESSION_KEYS);
    }

    private void remove(String[] keys) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
