package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.List;

/**
 * Pre-boarding declarations: the declaration read, its save (acquaintances, prior association,
 * relieving terms), the domain-mail attempts of a former employee and the common service's domain
 * login. The acquaintance form's relations are the family member types (PreboardPart2Routes).
 *
 * <p>Each candidate keeps its declaration in {@code preboarding.declaration}: {@code EvPreEmployer},
 * {@code RelLetInd}, {@code EvDate} (millis or absent), {@code domain} ({@code Newdomreq},
 * {@code Olddomainid}, {@code Oldemailid}), {@code association} (the PFDtl row), {@code domainAttempts},
 * {@code domainStatus} and {@code verifiedDomainId}. The domain login checks the seed's
 * {@code domainAccounts}; three failed attempts lock the domain declaration.
 */
final class DeclarationRoutes {

    /** The keys of one PFDtl row, as the parser reads them. */
    static final String[] ASSOCIATION = {"Mandt", "Applinter", "Posappl", "Outcomes", "Workedbefore", "Workdtl",
            "Acquaintances", "Relation", "Vorna", "Midnm", "Nachn", "Phone", "Zposition", "Company"};

    private DeclarationRoutes() {
    }

    static void register(BackendServer server) {
        server.entitySet("PBDeclDetailsSet", EntitySetHandler.post(DeclarationRoutes::details));
        server.entitySet("PBPriorAssociationSet", EntitySetHandler.post(DeclarationRoutes::save));
        server.entitySet("PBDomRetCountSet", EntitySetHandler.post(DeclarationRoutes::domainAttempts));
        server.route("domainlogin", DeclarationRoutes::domainLogin);
    }

    private static State.Candidate candidate(BackendRequest request) {
        State.Candidate candidate = request.session().candidate;
        if (candidate == null) {
            throw new ODataRequest.BadRequest("No candidate is signed in on this session");
        }
        return candidate;
    }

    private static JsonObject declarationOf(State.Candidate candidate) {
        if (!candidate.preboarding.has("declaration")) candidate.preboarding.add("declaration", new JsonObject());
        return candidate.preboarding.getAsJsonObject("declaration");
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The declaration as PBDeclDetailsSet returns it; the domain and PFDtl parts are null until saved. */
    private static Reply details(BackendRequest request) {
        JsonObject declaration = declarationOf(candidate(request));
        JsonObject d = new JsonObject();
        d.addProperty("EvPreEmployer", text(declaration, "EvPreEmployer"));
        d.addProperty("RelLetInd", text(declaration, "RelLetInd"));
        d.addProperty("EvDate", declaration.has("EvDate") ? "/Date(" + declaration.get("EvDate").getAsLong() + ")/" : "null");
        d.add("PBDeclDetailsToDomain", declaration.has("domain") ? declaration.get("domain") : JsonNull.INSTANCE);
        d.add("PBDeclDetailsToPFDtl", declaration.has("association")
                ? Reply.results(List.of(declaration.getAsJsonObject("association"))) : JsonNull.INSTANCE);
        return Reply.entity(d);
    }

    /**
     * Saves the whole declaration. A request for the old domain ("Y") is refused unless that domain
     * id passed the domain login on this candidate.
     */
    private static Reply save(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        JsonObject declaration = declarationOf(candidate);
        JsonObject body = request.json();
        JsonObject domain = body.has("PriorAssoToDomainMail") ? body.getAsJsonObject("PriorAssoToDomainMail") : new JsonObject();
        JsonObject ret;
        if (text(domain, "Newdomreq").equals("Y") && !text(domain, "Olddomainid").equals(text(declaration, "verifiedDomainId"))) {
            ret = ret("E", "Domain ID " + text(domain, "Olddomainid") + " is not verified");
        } else {
            declaration.addProperty("RelLetInd", request.field("RelLetInd"));
            if (!request.field("ImDate").isEmpty()) {
                declaration.addProperty("EvDate", Instant.parse(request.field("ImDate") + (request.field("ImDate").endsWith("Z") ? "" : "Z")).toEpochMilli());
            }
            JsonObject savedDomain = new JsonObject();
            savedDomain.addProperty("Newdomreq", text(domain, "Newdomreq"));
            savedDomain.addProperty("Olddomainid", text(domain, "Olddomainid"));
            savedDomain.addProperty("Oldemailid", text(domain, "Oldemailid"));
            declaration.add("domain", savedDomain);
            JsonArray rows = body.has("PriorAssoToPFDtl") ? body.getAsJsonArray("PriorAssoToPFDtl") : new JsonArray();
            if (rows.size() > 0) {
                JsonObject association = new JsonObject();
                for (String key : ASSOCIATION) association.addProperty(key, text(rows.get(0).getAsJsonObject(), key));
                declaration.add("association", association);
            }
            ret = ret("S", "Declaration saved successfully");
        }
        JsonObject d = body.deepCopy();
        d.add("PBPriorAssoToRet", ret);
        return Reply.entity(d);
    }

    /**
     * Flag "R" reads the attempts so far; flag "S" records one attempt with its status ("S" when the
     * domain login passed, which also marks the domain id verified).
     */
    private static Reply domainAttempts(BackendRequest request) {
        JsonObject declaration = declarationOf(candidate(request));
        int attempts = declaration.has("domainAttempts") ? declaration.get("domainAttempts").getAsInt() : 0;
        JsonObject d = new JsonObject();
        if (request.field("ImFlag").equals("S")) {
            attempts++;
            declaration.addProperty("domainAttempts", attempts);
            declaration.addProperty("domainStatus", request.field("ImIStatus"));
            if (request.field("ImIStatus").equals("S")) declaration.addProperty("verifiedDomainId", request.field("ImDomainId"));
            d.add("PBDomRetToFioriMess", ret("S", "Attempt recorded"));
        } else {
            d.add("PBDomRetToFioriMess", attempts == 0 ? ret("E", "Data not found") : JsonNull.INSTANCE);
        }
        d.addProperty("ExCnt", String.valueOf(attempts));
        d.addProperty("ExStatus", text(declaration, "domainStatus"));
        return Reply.entity(d);
    }

    /** The common service's check of a former employee's domain credentials (seed domainAccounts). */
    private static Reply domainLogin(BackendRequest request) {
        JsonObject answer = new JsonObject();
        for (JsonElement element : request.state().list("domainAccounts")) {
            JsonObject account = element.getAsJsonObject();
            if (text(account, "DomainID").equalsIgnoreCase(request.field("DomainID"))
                    && text(account, "Password").equals(request.field("Password"))) {
                answer.addProperty("EmployeeName", text(account, "EmployeeName"));
                answer.addProperty("EmailID", text(account, "EmailID"));
                answer.addProperty("PID", text(account, "PID"));
                answer.addProperty("Message", "Domain ID verified");
                answer.addProperty("Status", true);
                return Reply.raw(200, answer);
            }
        }
        answer.addProperty("EmployeeName", "");
        answer.addProperty("EmailID", "");
        answer.addProperty("PID", "");
        answer.addProperty("Message", "Invalid domain ID or password");
        answer.addProperty("Status", false);
        return Reply.raw(200, answer);
    }

    private static JsonObject ret(String type, String message) {
        JsonObject ret = new JsonObject();
        ret.addProperty("Type", type);
        ret.addProperty("Message", message);
        return ret;
    }
}
