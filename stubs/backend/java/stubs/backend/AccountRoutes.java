package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Account jobs: registration (CandRegisterSet, with the country and functional-area lists of
 * CountryFuncareaF4Set), forgot password (CandPwdResetSet), change password (ChangePasswordSet),
 * Google sign-in (POST .../oauth2/google/signin), the remote config parameters (GET .../remoteconfig) and the
 * storage uploads (PUT /storage/path).
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(BackendServer server) {
        server.entitySet("CandRegisterSet", EntitySetHandler.post(AccountRoutes::registerCandidate));
        server.entitySet("CountryFuncareaF4Set", EntitySetHandler.get(AccountRoutes::countryFuncareaLists));
        server.entitySet("CandPwdResetSet", EntitySetHandler.post(AccountRoutes::resetPassword));
        server.entitySet("ChangePasswordSet", EntitySetHandler.post(AccountRoutes::changePassword));
        server.route("signin", AccountRoutes::googleSignIn);
        server.route("remoteconfig", request -> Reply.raw(200, request.state().remoteConfig()));
    }

    /**
     * POST {Firstname, Lastname, Registered, Birthdate, Country, Telephone, EMail, Flag, Password,
     * Aadhar, CandRegisterToRet:{Id}} (RequestBuilder.buildRegistration). Creates the candidate with
     * the next CandId and UserId "JC"+CandId and answers d with the fields sent, Registered "X",
     * CandId, UserId and CandRegisterToRet {Id, Type "S", Message}, as ResponseParser.parseRegisterResult
     * reads it; Type "E" with the reason when the name or e-mail is missing or the e-mail is already registered.
     * A candidate registered from Google sign-in sends no password and signs in with Google.
     */
    static Reply registerCandidate(BackendRequest request) {
        State state = request.state();
        String email = request.field("EMail").trim();
        String message;
        if (email.isEmpty() || request.field("Firstname").isBlank()) {
            message = "Enter your name and e-mail address";
        } else if (state.candidate(email) != null) {
            message = "E-mail " + email + " is already registered";
        } else {
            message = "";
        }

        State.Candidate candidate = null;
        if (message.isEmpty()) {
            candidate = new State.Candidate();
            candidate.alias = email;
            candidate.password = request.field("Password");
            candidate.candId = state.nextCandId();
            candidate.userId = "JC" + candidate.candId;
            candidate.firstName = request.field("Firstname");
            candidate.middleName = "";
            candidate.lastName = request.field("Lastname");
            candidate.cdcyId = "";
            candidate.reqId = "";
            candidate.candEmpno = "";
            state.addCandidate(candidate);
            // the profile starts with what the form gave (ProfileRoutes reads it)
            JsonObject profile = new JsonObject();
            profile.addProperty("Birthdate", request.field("Birthdate").length() >= 10 ? request.field("Birthdate").substring(0, 10) : "");
            profile.addProperty("Country", request.field("Country"));
            state.profiles().put(email.toLowerCase(java.util.Locale.ROOT), profile);
            message = "Registration successful. Sign in with " + email;
        }

        JsonObject d = request.json().deepCopy();
        d.addProperty("Password", "");
        d.addProperty("Registered", candidate != null ? "X" : "");
        d.addProperty("CandId", candidate != null ? candidate.candId : "");
        d.addProperty("UserId", candidate != null ? candidate.userId : "");
        JsonObject ret = new JsonObject();
        ret.addProperty("Id", candidate != null ? candidate.candId : "");
        ret.addProperty("Type", candidate != null ? "S" : "E");
        ret.addProperty("Message", message);
        d.add("CandRegisterToRet", ret);
        return Reply.entity(d);
    }

    /**
     * GET CountryFuncareaF4Set(ICountry='X',IFuncarea='')?$expand=CountryF4,FuncareaF4
     * (CandidateApiRepository.fetchCompanyList). Answers d with the keys and, for each list $expand
     * names, the seed's rows in {"results":[...]}: CountryF4 rows {Land1, Landx50, PrqSpregt} as
     * ResponseParser.parseCountries reads them, FuncareaF4 rows {FunctionalArea, FuncText}.
     */
    static Reply countryFuncareaLists(BackendRequest request) {
        ODataRequest odata = request.odata();
        JsonObject d = new JsonObject();
        d.addProperty("ICountry", value(odata.key("ICountry")));
        d.addProperty("IFuncarea", value(odata.key("IFuncarea")));
        if (odata.expands("CountryF4")) {
            d.add("CountryF4", Reply.results(copies(request.state().countries())));
        }
        if (odata.expands("FuncareaF4")) {
            d.add("FuncareaF4", Reply.results(copies(request.state().functionalAreas())));
        }
        return Reply.entity(d);
    }

    /**
     * POST {IvEmail, Flag} (RequestBuilder.buildEmailRequest). For a known e-mail sets a fresh
     * temporary password (logon then answers Temp "X") and answers d {IvEmail, Flag, Type "S",
     * Message}, as ResponseParser.parseMessageResponse reads it; an unknown e-mail gets Type "E"
     * and the reason. The temporary password goes "by mail": BackendServer.password gives it.
     */
    static Reply resetPassword(BackendRequest request) {
        String email = request.field("IvEmail").trim();
        State.Candidate candidate = request.state().candidate(email);
        String message;
        if (email.isEmpty()) {
            message = "Enter your e-mail address";
        } else if (candidate == null) {
            message = "E-mail " + email + " is not registered";
        } else {
            candidate.password = request.state().temporaryPassword();
            candidate.tempPassword = true;
            message = "A temporary password has been sent to " + email;
        }
        JsonObject d = new JsonObject();
        d.addProperty("IvEmail", email);
        d.addProperty("Flag", request.field("Flag"));
        d.addProperty("Type", candidate != null ? "S" : "E");
        d.addProperty("Message", message);
        return Reply.entity(d);
    }

    /**
     * POST {Aliasname, UserId, Password, NewPassword} (RequestBuilder.buildChangePassword). When the
     * candidate (by alias, else by UserId) has that old password, sets the new one and clears the
     * temporary flag; answers d {Aliasname, UserId, Password "", NewPassword "", Type, Message} as
     * ResponseParser.parseMessageResponse reads it, Type "E" with the reason otherwise.
     */
    static Reply changePassword(BackendRequest request) {
        String alias = request.field("Aliasname");
        String userId = request.field("UserId");
        String oldPassword = request.field("Password");
        String newPassword = request.field("NewPassword");
        State.Candidate candidate = request.state().candidate(alias);
        if (candidate == null) {
            candidate = request.state().candidateByAnyId(userId);
        }
        String message;
        if (candidate == null) {
            message = "User " + (alias.isBlank() ? userId : alias) + " is not registered";
        } else if (!candidate.password.equals(oldPassword)) {
            message = "The old password is not correct";
        } else if (newPassword.isEmpty()) {
            message = "Enter a new password";
        } else {
            message = "";
        }
        boolean ok = message.isEmpty();
        if (ok) {
            candidate.password = newPassword;
            candidate.tempPassword = false;
            message = "Password changed successfully";
        }
        JsonObject d = new JsonObject();
        d.addProperty("Aliasname", alias);
        d.addProperty("UserId", ok ? candidate.userId : userId);
        d.addProperty("Password", "");
        d.addProperty("NewPassword", "");
        d.addProperty("Type", ok ? "S" : "E");
        d.addProperty("Message", message);
        return Reply.entity(d);
    }

    /**
     * POST .../oauth2/google/signin with {os, token, clientid} (RequestBuilder.buildDeviceToken; token
     * is the Google ID token, a JWT whose payload carries "email"; the signature is not checked).
     * Answers 201 with {"d":{...}} and no message/data wrapper, as ResponseParser.parseCandidateStatus
     * reads it: a known e-mail gives Authenticated "X" with the ids, CandName, Temp and the journey
     * flags; a blocked account "F" with the reason; an unknown e-mail Authenticated "" and a
     * "not registered" message (the app then opens registration). A token without an e-mail: 401.
     */
    static Reply googleSignIn(BackendRequest request) {
        if (!request.method().equals("POST")) {
            return Reply.error(405, "Method " + request.method() + " is not allowed on signin");
        }
        String email = emailOfIdToken(request.field("token"));
        if (email == null || email.isBlank()) {
            return Reply.error(401, "Invalid Google ID token");
        }
        State.Candidate candidate = request.state().candidate(email);
        boolean ok = candidate != null && !candidate.blocked;

        JsonObject d = new JsonObject();
        d.addProperty("Aliasname", email);
        if (candidate == null) {
            d.addProperty("Authenticated", "");
            d.addProperty("Message", "User " + email + " is not registered");
        } else if (candidate.blocked) {
            d.addProperty("Authenticated", "F");
            d.addProperty("Message", "The account " + email + " is blocked");
        } else {
            d.addProperty("Authenticated", "X");
            d.addProperty("Message", "");
        }
        d.addProperty("CandId", ok ? candidate.candId : "");
        d.addProperty("UserId", ok ? candidate.userId : "");
        d.addProperty("CandName", ok ? fullName(candidate) : "");
        d.addProperty("CdcyId", ok ? candidate.cdcyId : "");
        d.addProperty("ReqId", ok ? candidate.reqId : "");
        d.addProperty("Temp", ok && candidate.tempPassword ? "X" : "");
        d.addProperty("CandEmpno", ok ? candidate.candEmpno : "");
        for (String flag : State.JOURNEY_FLAGS) {
            d.addProperty(flag, ok ? candidate.flag(flag) : "");
        }
        JsonObject body = new JsonObject();
        body.add("d", d);
        return Reply.raw(201, body);
    }

    /**
     * PUT /storage/path with the object's bytes (the Firebase Storage stand-in of stubs/libs); a GET
     * answers the stored bytes. Stores them under the path and answers {"message":"","data":{"name":path,"size":n}}.
     */
    static Reply storage(BackendRequest request, String path) {
        if (request.method().equals("GET") && request.state().stored(path) != null) {
            return Reply.bytes(request.state().stored(path));
        }
        if (!request.method().equals("PUT")) {
            return Reply.error(405, "Method " + request.method() + " is not allowed on storage");
        }
        if (path.isEmpty()) {
            return Reply.error(400, "Storage path expected after /storage/");
        }
        request.state().store(path, request.bytes());
        JsonObject data = new JsonObject();
        data.addProperty("name", path);
        data.addProperty("size", request.bytes().length);
        return Reply.data(200, "", data);
    }

    /** The "email" claim of a JWT's payload (base64url, second dot-separated part), or null. */
    private static String emailOfIdToken(String token) {
        String[] parts = token.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            String payload = new String(Base64.getUrlDecoder().decode(parts[1].replace('+', '-').replace('/', '_')
                    .replace("=", "")), StandardCharsets.UTF_8);
            JsonElement claims = JsonParser.parseString(payload);
            if (!claims.isJsonObject() || !claims.getAsJsonObject().has("email")
                    || claims.getAsJsonObject().get("email").isJsonNull()) {
                return null;
            }
            return claims.getAsJsonObject().get("email").getAsString();
        } catch (IllegalArgumentException | JsonParseException e) {
            return null;
        }
    }

    private static String fullName(State.Candidate candidate) {
        StringBuilder name = new StringBuilder();
        for (String part : new String[] {candidate.firstName, candidate.middleName, candidate.lastName}) {
            if (part != null && !part.isEmpty()) {
                name.append(name.length() == 0 ? "" : " ").append(part);
            }
        }
        return name.toString();
    }

    private static String value(String text) {
        return text == null ? "" : text;
    }

    private static List<JsonObject> copies(List<JsonObject> rows) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject row : rows) {
            copies.add(row.deepCopy());
        }
        return copies;
    }
}
