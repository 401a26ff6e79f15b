package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in backend's state, in memory: the app clients allowed to take an access token, the app
 * sessions (token, correlation id, cookie), the candidates and the assessment sessions. It starts
 * from the seed file and changes only through requests. Callers hold the server's lock.
 */
public final class State {

    /** The journey flags the logon answer carries, by their names in the answer. */
    public static final List<String> JOURNEY_FLAGS = List.of("DiscoverJio", "CandProfile", "Galdelix", "CesSurvey",
            "JoinExp", "PreboardSubmit", "JoinFlag", "VideoInt", "ExEnableOnb", "ExEnableEc", "VideoSeenFlag",
            "PreboardStage2", "DjExempt", "MedicalExempt");

    /** An access token handed out by the app token route, with the correlation id and cookie that came with it. */
    public static final class AppSession {
        public final String token;
        public final String correlationId;
        public final String cookieName;
        public final String cookieValue;
        public final String appUser;
        /** The candidate signed in under this token, or null. */
        public Candidate candidate;

        AppSession(String token, String correlationId, String cookieName, String cookieValue, String appUser) {
            this.token = token;
            this.correlationId = correlationId;
            this.cookieName = cookieName;
            this.cookieValue = cookieValue;
            this.appUser = appUser;
        }
    }

    /** A candidate account. flags holds the journey flags that are set (value "X", or the tabs for JoinFlag). */
    public static final class Candidate {
        public String alias;
        public String password;
        /** A temporary password (just issued or reset): logon answers Temp "X" until it is changed. */
        public boolean tempPassword;
        /** A blocked account: password and Google sign-in answer Authenticated "F". */
        public boolean blocked;
        public String candId;
        public String userId;
        public String firstName;
        public String middleName;
        public String lastName;
        public String cdcyId;
        public String reqId;
        public String candEmpno;
        public final Map<String, String> flags = new LinkedHashMap<>();
        /** The offer made to the candidate (seed "offer": Joinloc, Doj, ReviewText, OfferText, NotifyText), or null. */
        public JsonObject offer;
        /** The candidate experience survey answers last submitted (CesAnsSubmitToList rows), or null. */
        public com.google.gson.JsonArray surveyAnswers;
        /** The pre-boarding record (sections, profile parts), seeded from the row's "preboarding" object. */
        public JsonObject preboarding = new JsonObject();

        /** A journey flag's value, "" when not set. */
        public String flag(String name) {
            return flags.getOrDefault(name, "");
        }
    }

    /** An assessment session a candidate joins with its code. */
    public static final class AssessmentSession {
        public String code;
        public String info;
        public boolean open;
    }

    private static final String COOKIE_NAME = "SAP_SESSIONID";

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> appClients = new LinkedHashMap<>();
    private final Map<String, AppSession> sessions = new LinkedHashMap<>();
    private final Map<String, Candidate> candidates = new LinkedHashMap<>();
    private final Map<String, AssessmentSession> assessmentSessions = new LinkedHashMap<>();
    private final List<JsonObject> countries = new ArrayList<>();
    private final List<JsonObject> functionalAreas = new ArrayList<>();
    private final List<JsonObject> surveyQuestions = new ArrayList<>();
    private final Map<String, byte[]> storage = new LinkedHashMap<>();
    private final List<JsonObject> offerDocuments = new ArrayList<>();
    private final List<JsonObject> attachments = new ArrayList<>();
    private JsonObject remoteConfig = new JsonObject();
    private JsonObject seed = new JsonObject();
    private Path seedDir;
    /** The assessment tests, OTPs and runs (AssessmentRoutes). */
    final AssessmentRoutes.Data assessment = new AssessmentRoutes.Data();
    private JsonObject jobSearch = new JsonObject();
    private final Map<String, JsonElement> applications = new LinkedHashMap<>();
    private JsonObject lists = new JsonObject();
    private final Map<String, JsonObject> profiles = new LinkedHashMap<>();

    /**
     * Reads the seed file: {"appClients":[{user,password}], "candidates":[...], "countries":[{Land1,
     * Landx50,PrqSpregt}], "functionalAreas":[{FunctionalArea,FuncText}], "assessmentSessions":[...], "remoteConfig":{name:value},
     * "surveyQuestions":[...], "jobSearch":{areas, freshness, jobs}}; a candidate may carry an "offer".
     */
    public static State load(Path seed) {
        JsonObject root;
        try {
            root = JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read backend seed " + seed.toAbsolutePath() + ": " + e.getMessage(), e);
        }
        State state = new State();
        state.seed = root;
        state.seedDir = seed.toAbsolutePath().getParent();
        for (JsonElement element : array(root, "appClients")) {
            JsonObject client = element.getAsJsonObject();
            state.appClients.put(text(client, "user"), text(client, "password"));
        }
        for (JsonElement element : array(root, "candidates")) {
            JsonObject row = element.getAsJsonObject();
            Candidate candidate = new Candidate();
            candidate.alias = text(row, "alias");
            candidate.password = text(row, "password");
            candidate.tempPassword = row.has("tempPassword") && row.get("tempPassword").getAsBoolean();
            candidate.blocked = row.has("blocked") && row.get("blocked").getAsBoolean();
            candidate.candId = text(row, "CandId");
            candidate.userId = text(row, "UserId");
            candidate.firstName = text(row, "FirstName");
            candidate.middleName = text(row, "MiddleName");
            candidate.lastName = text(row, "LastName");
            candidate.cdcyId = text(row, "CdcyId");
            candidate.reqId = text(row, "ReqId");
            candidate.candEmpno = text(row, "CandEmpno");
            if (row.has("flags")) {
                for (Map.Entry<String, JsonElement> flag : row.getAsJsonObject("flags").entrySet()) {
                    if (!JOURNEY_FLAGS.contains(flag.getKey())) {
                        throw new IllegalStateException("Unknown journey flag " + flag.getKey() + " for " + candidate.alias);
                    }
                    candidate.flags.put(flag.getKey(), flag.getValue().getAsString());
                }
            }
            if (row.has("offer")) candidate.offer = row.getAsJsonObject("offer");
            if (row.has("preboarding")) candidate.preboarding = row.getAsJsonObject("preboarding").deepCopy();
            state.addCandidate(candidate);
        }
        for (JsonElement element : array(root, "countries")) {
            state.countries.add(element.getAsJsonObject());
        }
        for (JsonElement element : array(root, "functionalAreas")) {
            state.functionalAreas.add(element.getAsJsonObject());
        }
        for (JsonElement element : array(root, "surveyQuestions")) {
            state.surveyQuestions.add(element.getAsJsonObject());
        }
        for (JsonElement element : array(root, "offerDocuments")) {
            state.offerDocuments.add(element.getAsJsonObject());
        }
        for (JsonElement element : array(root, "attachments")) {
            JsonObject row = element.getAsJsonObject();
            state.addAttachment(text(row, "alias"), text(row, "AttType"), text(row, "VFilename"), text(row, "ContentType"),
                    Base64.getMimeDecoder().decode(text(row, "VContent")));
        }
        if (root.has("lists")) state.lists = root.getAsJsonObject("lists");
        if (root.has("remoteConfig")) state.remoteConfig = root.getAsJsonObject("remoteConfig");
        if (root.has("jobSearch")) state.jobSearch = root.getAsJsonObject("jobSearch");
        for (JsonElement element : array(root, "assessmentSessions")) {
            JsonObject row = element.getAsJsonObject();
            AssessmentSession session = new AssessmentSession();
            session.code = text(row, "Sesscode");
            session.info = text(row, "AdditionalInfo");
            session.open = !row.has("open") || row.get("open").getAsBoolean();
            state.assessmentSessions.put(session.code.toUpperCase(Locale.ROOT), session);
        }
        state.assessment.load(root);
        return state;
    }

    private static Iterable<JsonElement> array(JsonObject root, String name) {
        return root.has(name) ? root.getAsJsonArray(name) : new ArrayList<>();
    }

    private static String text(JsonObject row, String name) {
        JsonElement value = row.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The password of an app client (the Basic-auth user of the token route), or null. */
    public String appClientPassword(String user) {
        return appClients.get(user);
    }

    /** A new app session with a fresh random token, correlation id and session cookie. */
    public AppSession openSession(String appUser) {
        AppSession session = new AppSession(randomHex(16), UUID.randomUUID().toString(), COOKIE_NAME, randomHex(20), appUser);
        sessions.put(session.token, session);
        return session;
    }

    public AppSession sessionByToken(String token) {
        return token == null ? null : sessions.get(token);
    }

    /**
     * The session a Cookie header belongs to: one of its name=value pairs is the session cookie, or
     * the header is a bare token or cookie value.
     */
    public AppSession sessionByCookieHeader(String header) {
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String pair = part.trim();
            int eq = pair.indexOf('=');
            String value = eq < 0 ? pair : pair.substring(eq + 1);
            for (AppSession session : sessions.values()) {
                if (value.equals(session.cookieValue) || pair.equals(session.token)) {
                    return session;
                }
            }
        }
        return null;
    }

    public void closeSession(AppSession session) {
        sessions.remove(session.token);
    }

    public void addCandidate(Candidate candidate) {
        candidates.put(candidate.alias.toLowerCase(Locale.ROOT), candidate);
    }

    /** A candidate by alias (the e-mail address, ignoring case), or null. */
    public Candidate candidate(String alias) {
        return alias == null ? null : candidates.get(alias.trim().toLowerCase(Locale.ROOT));
    }

    /** A candidate by alias, CandId or UserId, or null. */
    public Candidate candidateByAnyId(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        Candidate byAlias = candidate(id);
        if (byAlias != null) {
            return byAlias;
        }
        for (Candidate candidate : candidates.values()) {
            if (id.equals(candidate.candId) || id.equalsIgnoreCase(candidate.userId)) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * A new candidate id: one above the highest numeric CandId so far (50000001 when there is none).
     * The UserId is "JC" followed by it.
     */
    public String nextCandId() {
        long highest = 50000000L;
        for (Candidate candidate : candidates.values()) {
            try {
                highest = Math.max(highest, Long.parseLong(candidate.candId));
            } catch (NumberFormatException e) {
                // a non-numeric id takes no part in the numbering
            }
        }
        return String.valueOf(highest + 1);
    }

    /** A fresh temporary password: "Tmp@" and eight random hex digits. */
    public String temporaryPassword() {
        return "Tmp@" + randomHex(4);
    }

    /** The country list of the seed (rows with Land1, Landx50, PrqSpregt). */
    public List<JsonObject> countries() {
        return countries;
    }

    /** The functional-area list of the seed (rows with FunctionalArea, FuncText). */
    public List<JsonObject> functionalAreas() {
        return functionalAreas;
    }

    /** The candidate experience survey's questions of the seed (rows as CesQbankListSet answers them). */
    public List<JsonObject> surveyQuestions() {
        return surveyQuestions;
    }

    /** The parameters the remote config route serves (the Firebase Remote Config stand-in fetches them). */
    public JsonObject remoteConfig() {
        return remoteConfig;
    }

    /** A seeded list by name (the seed's "lists" object: dropdowns, banks, IFSC codes, videos), empty when absent. */
    public com.google.gson.JsonArray list(String name) {
        return lists.has(name) ? lists.getAsJsonArray(name) : new com.google.gson.JsonArray();
    }

    /** A top-level list of the seed file as it stands there (empty when absent), for routes that only read it. */
    public List<JsonElement> seedList(String name) {
        List<JsonElement> list = new ArrayList<>();
        array(seed, name).forEach(list::add);
        return list;
    }

    /** A top-level part of the seed that an area reads for itself (e.g. "discover"), or an empty object. */
    public JsonObject seed(String key) {
        return seed.has(key) ? seed.getAsJsonObject(key) : new JsonObject();
    }

    /** The folder of the seed file; files the seed names (videos) are relative to it. */
    public Path seedDir() {
        return seedDir;
    }

    /** Stores an uploaded object under its path (the storage route). */
    public void store(String path, byte[] bytes) {
        storage.put(path, bytes);
    }

    /** The bytes stored under a path, or null. */
    public byte[] stored(String path) {
        return storage.get(path);
    }

    /** The documents the candidates' offers ask for (seed "offerDocuments": rows with alias, AttType, DocumentType, Doclimit). */
    public List<JsonObject> offerDocuments() {
        return offerDocuments;
    }

    /** The attachments uploaded so far (seed "attachments", UploadDocSet), oldest first: rows with id, alias, AttType, VFilename, ContentType. */
    public List<JsonObject> attachments() {
        return attachments;
    }

    /** Adds an attachment with the next id; its bytes go to the storage under "files/" + id. */
    public void addAttachment(String alias, String attType, String fileName, String contentType, byte[] bytes) {
        String id = String.format("%08d", attachments.size() + 1);
        store("files/" + id, bytes);
        JsonObject attachment = new JsonObject();
        attachment.addProperty("id", id);
        attachment.addProperty("alias", alias);
        attachment.addProperty("AttType", attType);
        attachment.addProperty("VFilename", fileName);
        attachment.addProperty("ContentType", contentType);
        attachments.add(attachment);
    }

    /** The seed's job search part: {areas, freshness, jobs} (see JobRoutes). */
    public JsonObject jobSearch() {
        return jobSearch;
    }

    /** The screening answers a candidate applied to a job with, or null when not applied. */
    public JsonElement application(String alias, String jobId) {
        return applications.get(alias.toLowerCase(Locale.ROOT) + "/" + jobId);
    }

    public void addApplication(String alias, String jobId, JsonElement answers) {
        applications.put(alias.toLowerCase(Locale.ROOT) + "/" + jobId, answers);
    }

    /** The seed file as read, for routes that serve lists of their own from it (e.g. "dropDowns"). */
    public JsonObject seed() {
        return seed;
    }

    /** The saved profiles (ProfileRoutes), by candidate alias in lower case. */
    public Map<String, JsonObject> profiles() {
        return profiles;
    }

    public AssessmentSession assessmentSession(String code) {
        return code == null ? null : assessmentSessions.get(code.trim().toUpperCase(Locale.ROOT));
    }

    private String randomHex(int bytes) {
        byte[] buffer = new byte[bytes];
        random.nextBytes(buffer);
        StringBuilder hex = new StringBuilder();
        for (byte b : buffer) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
