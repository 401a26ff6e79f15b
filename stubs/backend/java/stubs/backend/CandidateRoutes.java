package stubs.backend;

import com.google.gson.JsonObject;

/**
 * Candidate sign-in on the SAP service: the password logon (JioCandLogonSet, and CandLoginSet,
 * which the app's service interface also names) and the assessment session check (SessionCheckSet).
 */
final class CandidateRoutes {

    private CandidateRoutes() {
    }

    static void register(BackendServer server) {
        server.entitySet("JioCandLogonSet", EntitySetHandler.post(CandidateRoutes::logon));
        server.entitySet("CandLoginSet", EntitySetHandler.post(CandidateRoutes::logon));
        server.entitySet("SessionCheckSet", EntitySetHandler.post(CandidateRoutes::sessionCheck));
    }

    /**
     * POST {Aliasname, Password, Flag, Authenticated:"", Message:""} (RequestBuilder.buildLoginRequest).
     * Answers d with every field ResponseParser.parseCandidateSession reads: Authenticated "X" when
     * the stored password matches and the account is not blocked, else "F" with the reason in
     * Message; the ids and the journey flags of the stored candidate; Temp "X" while the password is
     * temporary. A signed-in candidate is remembered on the app session.
     */
    static Reply logon(BackendRequest request) {
        String alias = request.field("Aliasname");
        String password = request.field("Password");
        State.Candidate candidate = request.state().candidate(alias);

        String message;
        if (alias.isBlank() || password.isEmpty()) {
            message = "Enter your user name and password";
            candidate = null;
        } else if (candidate == null) {
            message = "User " + alias + " is not registered";
        } else if (!candidate.password.equals(password)) {
            message = "Invalid user name or password";
            candidate = null;
        } else if (candidate.blocked) {
            message = "The account " + alias + " is blocked";
            candidate = null;
        } else {
            message = "";
        }

        JsonObject d = new JsonObject();
        d.addProperty("Aliasname", alias);
        d.addProperty("Password", "");
        d.addProperty("Flag", request.field("Flag"));
        d.addProperty("Authenticated", candidate != null ? "X" : "F");
        d.addProperty("Message", message);
        d.addProperty("CandId", candidate != null ? candidate.candId : "");
        d.addProperty("UserId", candidate != null ? candidate.userId : "");
        d.addProperty("Temp", candidate != null && candidate.tempPassword ? "X" : "");
        d.addProperty("CdcyId", candidate != null ? candidate.cdcyId : "");
        d.addProperty("ReqId", candidate != null ? candidate.reqId : "");
        d.addProperty("CandEmpno", candidate != null ? candidate.candEmpno : "");
        for (String flag : State.JOURNEY_FLAGS) {
            d.addProperty(flag, candidate != null ? candidate.flag(flag) : "");
        }
        if (candidate != null) {
            request.session().candidate = candidate;
        }
        return Reply.entity(d);
    }

    /**
     * POST {Sesscode, Jalias, UserId, FirstName, MiddleName, LastName, Type, Message, AdditionalInfo}
     * (RequestBuilder.buildSessionNameRequest; Jalias carries the candidate id). Answers d with the
     * same fields, as ResponseParser.parseSessionInfo reads them: Type "S" with the session's
     * AdditionalInfo and the candidate's names when the code names an open session and the candidate
     * is known, else Type "E" with the reason in Message.
     */
    static Reply sessionCheck(BackendRequest request) {
        String code = request.field("Sesscode");
        String jalias = request.field("Jalias");
        String userId = request.field("UserId");
        State.Candidate candidate = request.state().candidateByAnyId(jalias);
        if (candidate == null) {
            candidate = request.state().candidateByAnyId(userId);
        }
        State.AssessmentSession session = request.state().assessmentSession(code);

        String message;
        if (code.isBlank()) {
            message = "Enter the session code";
        } else if (session == null) {
            message = "Session code " + code + " is not valid";
        } else if (!session.open) {
            message = "Session " + code + " is closed";
        } else if (candidate == null) {
            message = "Candidate " + jalias + " not found";
        } else {
            message = "";
        }
        boolean ok = message.isEmpty();

        JsonObject d = new JsonObject();
        d.addProperty("Sesscode", code);
        d.addProperty("Jalias", jalias);
        d.addProperty("UserId", ok ? candidate.userId : userId);
        d.addProperty("FirstName", ok ? candidate.firstName : "");
        d.addProperty("MiddleName", ok ? candidate.middleName : "");
        d.addProperty("LastName", ok ? candidate.lastName : "");
        d.addProperty("Type", ok ? "S" : "E");
        d.addProperty("Message", message);
        d.addProperty("AdditionalInfo", ok ? session.info : "");
        return Reply.entity(d);
    }
}
