package stubs.google;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;

/**
 * Stand-in for Google's sign-in service (the device's account chooser behind play-services-auth's sign-in
 * intent), which can't be had here. It answers the sign-in intent as that service does: a result carrying the
 * status and the chosen account, whose ID token is an unsigned JWT naming the e-mail for the client id the app
 * asked for. The stand-in backend reads the e-mail from that token.
 */
public final class GoogleAccounts {
    private GoogleAccounts() {
    }

    /** The result intent of a successful sign-in with the given account. */
    public static Intent signIn(String email, String displayName, String clientId) {
        long expires = System.currentTimeMillis() / 1000 + 3600;
        String idToken = part("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "."
                + part("{\"iss\":\"accounts.google.com\",\"aud\":\"" + clientId + "\",\"sub\":\"" + email.hashCode()
                + "\",\"email\":\"" + email + "\",\"name\":\"" + displayName + "\",\"exp\":" + expires + "}") + ".";
        // The library's own factory (its shrunk name) is the only one that takes an ID token.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(String.valueOf(email.hashCode()), idToken, email,
                displayName, null, null, null, expires, email, Collections.emptySet());
        return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    private static String part(String json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }
}
