package stubs.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The login service: the app access token (HTTP Basic with the app id and user type, e.g.
 * EREC_MOBAPP:HOTUSER) and logout (by the session cookie).
 */
final class AuthRoutes {

    private AuthRoutes() {
    }

    static void register(BackendServer server) {
        server.route("login", AuthRoutes::token);
        server.route("logout", AuthRoutes::logout);
    }

    /**
     * GET or POST .../login with {@code Authorization: Basic b64(user:password)}. Answers
     * {@code {"message":"","data":{"token":T}}} with the headers {@code ril-correlation-id} and
     * {@code Set-Cookie: SAP_SESSIONID=...; path=/; HttpOnly}, as CandidateApiRepository.login reads them.
     */
    static Reply token(BackendRequest request) {
        String authorization = request.header("Authorization");
        if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
            return Reply.error(401, "Basic authentication required").header("WWW-Authenticate", "Basic realm=\"login\"");
        }
        String decoded;
        try {
            decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return Reply.error(401, "Malformed Basic credentials");
        }
        int colon = decoded.indexOf(':');
        String user = colon < 0 ? decoded : decoded.substring(0, colon);
        String password = colon < 0 ? "" : decoded.substring(colon + 1);
        String expected = request.state().appClientPassword(user);
        if (expected == null || !expected.equals(password)) {
            return Reply.error(401, "Invalid application credentials");
        }
        State.AppSession session = request.state().openSession(user);
        JsonObject data = new JsonObject();
        data.addProperty("token", session.token);
        return Reply.data(200, "", data)
                .header("ril-correlation-id", session.correlationId)
                .header("Set-Cookie", session.cookieName + "=" + session.cookieValue + "; path=/; HttpOnly");
    }

    /**
     * GET .../logout with the session in a Cookie header (the cookie string the token route set,
     * or the bare token), or a Bearer token. Ends that session: its token no longer opens the SAP
     * routes. 401 when no session matches.
     */
    static Reply logout(BackendRequest request) {
        State.AppSession session = request.state().sessionByCookieHeader(request.header("Cookie"));
        if (session == null) {
            session = request.state().sessionByToken(BackendServer.bearerToken(request));
        }
        if (session == null) {
            return Reply.error(401, "No active session to log out");
        }
        request.state().closeSession(session);
        return Reply.data(200, "", new JsonObject());
    }
}
