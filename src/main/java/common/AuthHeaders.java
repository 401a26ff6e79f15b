package common;

import android.util.Base64;

/**
 * Authorization header values.
 */
public abstract class AuthHeaders {

    /**
     * HTTP Basic for a "user:password" pair, e.g. "user:pw" gives "Basic dXNlcjpwdw==".
     */
    public static String basic(String credentials) {
        return "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
    }
}
