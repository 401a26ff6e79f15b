package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Assessment sessions and tests on the SAP service: the session's personal details and OTP
 * (SessionValidateSet, authenticateUser, ResendOtpSet), the candidate's tests (JioCandTestSet), a test
 * reference (GenerateTestSet), its instructions (GetSheetTextSet), timing (StartTestSet), questions
 * (GetQuestionSet), answers (JioSubmitAnsSet), the end of the test with its snapshots (EndTestSet,
 * SubmitTestImgSet) and the scheduled tests (ScheduledTestSet). The tests, their questions with the
 * right answers, who is assigned what, mobiles and schedules come from the seed ("assessmentTests",
 * "testAssignments", "scheduledTests", "assessmentMobiles"); the rest is kept in {@link Data}.
 */
final class AssessmentRoutes {

    /** Seconds a started test may run past its end before answers are refused. */
    private static final long GRACE_SECONDS = 60;

    private AssessmentRoutes() {
    }

    static void register(BackendServer server) {
        server.entitySet("SessionValidateSet", EntitySetHandler.post(AssessmentRoutes::validateSession));
        server.entitySet("authenticateUser", EntitySetHandler.post(AssessmentRoutes::verifyOtp));
        server.entitySet("ResendOtpSet", EntitySetHandler.post(AssessmentRoutes::resendOtp));
        server.entitySet("JioCandTestSet", EntitySetHandler.post(AssessmentRoutes::testList));
        server.entitySet("GenerateTestSet", EntitySetHandler.post(AssessmentRoutes::generateTest));
        server.entitySet("GetSheetTextSet", EntitySetHandler.post(AssessmentRoutes::instructions));
        server.entitySet("StartTestSet", EntitySetHandler.post(AssessmentRoutes::startTest));
        server.entitySet("GetQuestionSet", EntitySetHandler.post(AssessmentRoutes::questions));
        server.entitySet("JioSubmitAnsSet", EntitySetHandler.post(AssessmentRoutes::saveAnswers));
        server.entitySet("EndTestSet", EntitySetHandler.post(AssessmentRoutes::endTest));
        server.entitySet("SubmitTestImgSet", EntitySetHandler.post(AssessmentRoutes::endTest));
        server.entitySet("ScheduledTestSet", EntitySetHandler.get(AssessmentRoutes::scheduledTests));
    }

    /** A seeded test: its questions carry the right answer in "correct", which no answer shows. */
    static final class Test {
        String id;
        String description;
        long seconds;
        final List<String> instructions = new ArrayList<>();
        final List<JsonObject> questions = new ArrayList<>();
    }

    /** A candidate's run of one test, under its reference id. */
    static final class TestRun {
        String refId;
        String alias;
        Test test;
        long start;
        long end;
        boolean ended;
        String score = "";
        int snapshots;
        final Map<String, String> answers = new LinkedHashMap<>();
        final Map<String, Boolean> review = new LinkedHashMap<>();
    }

    /** The assessment state: seeded tests and schedules, and OTPs, tokens and runs from the requests. */
    static final class Data {
        final Map<String, Test> tests = new LinkedHashMap<>();
        /** alias (lower case) to its test ids, each with its Enabled flag. */
        final Map<String, Map<String, Boolean>> assignments = new LinkedHashMap<>();
        final Map<String, String> mobiles = new LinkedHashMap<>();
        final Map<String, List<JsonObject>> schedules = new LinkedHashMap<>();
        /** alias to [session code, OTP, how often it was sent]. */
        final Map<String, String[]> otps = new LinkedHashMap<>();
        /** test token (handed out on a right OTP) to alias. */
        final Map<String, String> tokens = new LinkedHashMap<>();
        final Map<String, TestRun> runs = new LinkedHashMap<>();
        /** The SMS texts sent, oldest first. */
        final List<String> sms = new ArrayList<>();

        void load(JsonObject root) {
            if (root.has("assessmentMobiles")) {
                for (Map.Entry<String, JsonElement> mobile : root.getAsJsonObject("assessmentMobiles").entrySet()) {
                    mobiles.put(key(mobile.getKey()), mobile.getValue().getAsString());
                }
            }
            if (root.has("assessmentTests")) {
                for (JsonElement row : root.getAsJsonArray("assessmentTests")) {
                    JsonObject seed = row.getAsJsonObject();
                    Test test = new Test();
                    test.id = text(seed, "TestId");
                    test.description = text(seed, "TestDescription");
                    test.seconds = seed.get("Seconds").getAsLong();
                    for (JsonElement line : seed.getAsJsonArray("instructions")) {
                        test.instructions.add(line.getAsString());
                    }
                    for (JsonElement question : seed.getAsJsonArray("questions")) {
                        test.questions.add(question.getAsJsonObject());
                    }
                    tests.put(test.id, test);
                }
            }
            if (root.has("testAssignments")) {
                for (JsonElement row : root.getAsJsonArray("testAssignments")) {
                    JsonObject seed = row.getAsJsonObject();
                    assignments.computeIfAbsent(key(text(seed, "alias")), a -> new LinkedHashMap<>())
                            .put(text(seed, "TestId"), !seed.has("Enabled") || seed.get("Enabled").getAsBoolean());
                }
            }
            if (root.has("scheduledTests")) {
                for (JsonElement row : root.getAsJsonArray("scheduledTests")) {
                    JsonObject seed = row.getAsJsonObject();
                    schedules.computeIfAbsent(key(text(seed, "alias")), a -> new ArrayList<>()).add(seed);
                }
            }
        }

        long now() {
            return System.currentTimeMillis() / 1000;
        }

        /** The OTP last sent to a candidate, or null. */
        String otp(String alias) {
            String[] sent = otps.get(key(alias));
            return sent == null ? null : sent[1];
        }

        /**
         * Sends a candidate a new OTP for a session: six digits computed from the candidate, the
         * session and how often one was sent, kept as the only valid one and "texted" to the mobile.
         */
        String send(State.Candidate candidate, String sessionCode) {
            String[] last = otps.get(key(candidate.alias));
            int count = last == null ? 1 : Integer.parseInt(last[2]) + 1;
            String otp = sixDigits(candidate.candId + "/" + sessionCode.toUpperCase() + "/" + count);
            otps.put(key(candidate.alias), new String[]{sessionCode, otp, String.valueOf(count)});
            sms.add("SMS to " + mobile(candidate) + ": " + otp + " is your OTP for assessment session " + sessionCode);
            return otp;
        }

        /** The SMS texts sent since the last call. */
        List<String> takeSms() {
            List<String> taken = new ArrayList<>(sms);
            sms.clear();
            return taken;
        }

        String mobile(State.Candidate candidate) {
            return mobiles.getOrDefault(key(candidate.alias), "");
        }
    }

    private static String key(String alias) {
        return alias.trim().toLowerCase();
    }

    private static String text(JsonObject row, String name) {
        JsonElement value = row.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String sixDigits(String seed) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            long value = ((hash[0] & 0xffL) << 24) | ((hash[1] & 0xffL) << 16) | ((hash[2] & 0xffL) << 8) | (hash[3] & 0xffL);
            return String.format("%06d", value % 1000000);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The candidate signed in under the request's app token, else the one any of the ids names. */
    private static State.Candidate candidate(BackendRequest request, String... ids) {
        if (request.session() != null && request.session().candidate != null) {
            return request.session().candidate;
        }
        for (String id : ids) {
            State.Candidate candidate = request.state().candidateByAnyId(id);
            if (candidate != null) {
                return candidate;
            }
        }
        return null;
    }

    private static JsonObject typeMessage(JsonObject d, boolean ok, String message) {
        d.addProperty("Type", ok ? "S" : "E");
        d.addProperty("Message", message);
        return d;
    }

    /**
     * POST {Sesscode, Alias, Candid, UserId, Valid, Type, Message, Mobile, PanNo, BankName, AccountId,
     * Ifsc, FatherName, FirstName, MiddleName, LastName} (RequestBuilder.buildPanBankDetails). Checks
     * the session (open), the candidate and, when the session asks for details (its AdditionalInfo),
     * that first and last name are given; then sends the OTP. Answers d {Valid "X" or "", Type,
     * Message, Candid, Mobile, SessId}.
     */
    static Reply validateSession(BackendRequest request) {
        Data data = request.state().assessment;
        String code = request.field("Sesscode");
        State.Candidate candidate = candidate(request, request.field("Alias"), request.field("UserId"));
        State.AssessmentSession session = request.state().assessmentSession(code);
        String message;
        if (session == null) {
            message = "Session code " + code + " is not valid";
        } else if (!session.open) {
            message = "Session " + code + " is closed";
        } else if (candidate == null) {
            message = "Candidate not found";
        } else if (!session.info.isEmpty()
                && (request.field("FirstName").isBlank() || request.field("LastName").isBlank())) {
            message = "Enter your first and last name";
        } else if (data.mobile(candidate).isEmpty()) {
            message = "No mobile number is registered for you";
        } else {
            message = "";
        }
        boolean ok = message.isEmpty();
        if (ok) {
            data.send(candidate, session.code);
            message = "An OTP has been sent to " + data.mobile(candidate);
        }
        JsonObject d = typeMessage(new JsonObject(), ok, message);
        d.addProperty("Valid", ok ? "X" : "");
        d.addProperty("Candid", candidate != null ? candidate.candId : "");
        d.addProperty("Mobile", ok ? data.mobile(candidate) : "");
        d.addProperty("SessId", ok ? session.code : code);
        return Reply.entity(d);
    }

    /**
     * POST {Candid, Otp} (RequestBuilder.buildOtpVerify). The OTP last sent to the candidate opens
     * the session's tests: d {Candid, Token (the test token), Type "S", Message}; anything else
     * answers Type "E".
     */
    static Reply verifyOtp(BackendRequest request) {
        Data data = request.state().assessment;
        State.Candidate candidate = candidate(request, request.field("Candid"));
        String otp = request.field("Otp").trim();
        String[] sent = candidate == null ? null : data.otps.get(key(candidate.alias));
        String message;
        if (sent == null) {
            message = "No OTP was sent to you";
        } else if (!sent[1].equals(otp)) {
            message = "The OTP is not valid";
        } else {
            message = "";
        }
        boolean ok = message.isEmpty();
        String token = "";
        if (ok) {
            token = "TK" + candidate.candId + sent[0].toUpperCase() + sent[2];
            data.tokens.put(token, candidate.alias);
            message = "OTP verified";
        }
        JsonObject d = typeMessage(new JsonObject(), ok, message);
        d.addProperty("Candid", candidate != null ? candidate.candId : "");
        d.addProperty("Token", token);
        return Reply.entity(d);
    }

    /**
     * POST {NAOBJID, UNAME, CODE (the session code), ResendOtpToRet} (RequestBuilder.buildResendOtp):
     * a new OTP replaces the last one. Answers d.ResendOtpToRet {Type, Message}.
     */
    static Reply resendOtp(BackendRequest request) {
        Data data = request.state().assessment;
        State.Candidate candidate = candidate(request, request.field("UNAME"), request.field("NAOBJID"));
        String code = request.field("CODE");
        State.AssessmentSession session = request.state().assessmentSession(code);
        String message;
        if (candidate == null) {
            message = "Candidate not found";
        } else if (session == null || !session.open) {
            message = "Session code " + code + " is not valid";
        } else {
            data.send(candidate, session.code);
            message = "A new OTP has been sent to " + data.mobile(candidate);
        }
        JsonObject d = new JsonObject();
        d.addProperty("NAOBJID", request.field("NAOBJID"));
        d.addProperty("UNAME", request.field("UNAME"));
        d.addProperty("CODE", code);
        d.add("ResendOtpToRet", typeMessage(new JsonObject(), message.startsWith("A new OTP"), message));
        return Reply.entity(d);
    }

    /** The alias a test token belongs to, or null. */
    private static String tokenAlias(BackendRequest request) {
        return request.state().assessment.tokens.get(request.field("Token"));
    }

    /** The open (not ended) run of a test by a candidate, or null. */
    private static TestRun openRun(Data data, String alias, String testId) {
        for (TestRun run : data.runs.values()) {
            if (run.alias.equals(key(alias)) && run.test.id.equals(testId) && !run.ended) {
                return run;
            }
        }
        return null;
    }

    private static boolean endedBy(Data data, String alias, String testId) {
        for (TestRun run : data.runs.values()) {
            if (run.alias.equals(key(alias)) && run.test.id.equals(testId) && run.ended) {
                return true;
            }
        }
        return false;
    }

    /**
     * POST {Token, JioCandTestToList} (RequestBuilder.buildCandTestList). Answers d {Type, Message,
     * JioCandTestToList: results [TestId, TestDescription, Enabled, TestStarted, TestEnded]}: a test
     * is enabled while assigned so and not ended.
     */
    static Reply testList(BackendRequest request) {
        Data data = request.state().assessment;
        String alias = tokenAlias(request);
        List<JsonObject> rows = new ArrayList<>();
        boolean anyEnabled = false;
        if (alias != null) {
            for (Map.Entry<String, Boolean> assigned : data.assignments.getOrDefault(key(alias), Map.of()).entrySet()) {
                Test test = data.tests.get(assigned.getKey());
                boolean ended = endedBy(data, alias, test.id);
                boolean started = ended || (openRun(data, alias, test.id) != null && openRun(data, alias, test.id).start > 0);
                boolean enabled = assigned.getValue() && !ended;
                anyEnabled |= enabled;
                JsonObject row = new JsonObject();
                row.addProperty("TestId", test.id);
                row.addProperty("TestDescription", test.description);
                row.addProperty("Enabled", enabled ? "X" : "");
                row.addProperty("TestStarted", started ? "X" : "");
                row.addProperty("TestEnded", ended ? "X" : "");
                rows.add(row);
            }
        }
        String message = alias == null ? "Your session has expired, verify the OTP again"
                : rows.isEmpty() ? "No tests are assigned to you"
                : anyEnabled ? "" : "None of your tests is open now";
        JsonObject d = typeMessage(new JsonObject(), alias != null && !rows.isEmpty(), message);
        d.addProperty("Token", request.field("Token"));
        d.add("JioCandTestToList", Reply.results(rows));
        return Reply.entity(d);
    }

    /**
     * POST {Token, TestId} (RequestBuilder.buildTestIdRequest). Answers d {Type, Message, TestRefId}:
     * the reference of the candidate's open run of the test, or of a new one.
     */
    static Reply generateTest(BackendRequest request) {
        Data data = request.state().assessment;
        String alias = tokenAlias(request);
        String testId = request.field("TestId");
        Boolean enabled = alias == null ? null : data.assignments.getOrDefault(key(alias), Map.of()).get(testId);
        String message;
        TestRun run = null;
        if (alias == null) {
            message = "Your session has expired, verify the OTP again";
        } else if (enabled == null) {
            message = "Test " + testId + " is not assigned to you";
        } else if (endedBy(data, alias, testId)) {
            message = "You have already taken this test";
        } else if (!enabled) {
            message = "This test is not open yet";
        } else {
            message = "";
            run = openRun(data, alias, testId);
            if (run == null) {
                run = new TestRun();
                run.refId = "TR" + (1000 + data.runs.size() + 1);
                run.alias = key(alias);
                run.test = data.tests.get(testId);
                data.runs.put(run.refId, run);
            }
        }
        JsonObject d = typeMessage(new JsonObject(), run != null, message);
        d.addProperty("TestRefId", run != null ? run.refId : "");
        return Reply.entity(d);
    }

    /** The run a request's Token and TestRefId name, or null when the token does not own it. */
    private static TestRun run(BackendRequest request) {
        String alias = tokenAlias(request);
        TestRun run = request.state().assessment.runs.get(request.field("TestRefId"));
        return alias == null || run == null || !run.alias.equals(key(alias)) ? null : run;
    }

    /**
     * POST {Token, TestRefId, Type, Message, GetInstructionTextToList} (RequestBuilder.buildInstructions).
     * Answers d {Type, Message, GetInstructionTextToList: results [Text, LineNo]}.
     */
    static Reply instructions(BackendRequest request) {
        TestRun run = run(request);
        List<JsonObject> lines = new ArrayList<>();
        if (run != null) {
            for (String text : run.test.instructions) {
                JsonObject line = new JsonObject();
                line.addProperty("Text", text);
                line.addProperty("LineNo", String.valueOf(lines.size() + 1));
                lines.add(line);
            }
        }
        JsonObject d = typeMessage(new JsonObject(), run != null, run != null ? "" : "Test reference not found");
        d.add("GetInstructionTextToList", Reply.results(lines));
        return Reply.entity(d);
    }

    /**
     * POST {Token, TestRefId} (RequestBuilder.buildTestRefRequest). The first call starts the clock.
     * Answers d {Type, Message, StartTime, EndTime (epoch seconds), Duration (the test's length in
     * seconds), TimeRemaining (seconds left by the clock), TestStarted, TestEnded, TotalQuestions}.
     */
    static Reply startTest(BackendRequest request) {
        Data data = request.state().assessment;
        TestRun run = run(request);
        String message;
        if (run == null) {
            message = "Test reference not found";
        } else if (run.ended) {
            message = "You have already taken this test";
        } else {
            message = "";
            if (run.start == 0) {
                run.start = data.now();
                run.end = run.start + run.test.seconds;
            }
            if (data.now() >= run.end) {
                message = "The time for this test is over";
            }
        }
        boolean ok = message.isEmpty();
        JsonObject d = typeMessage(new JsonObject(), ok, message);
        d.addProperty("StartTime", run != null ? String.valueOf(run.start) : "");
        d.addProperty("EndTime", run != null ? String.valueOf(run.end) : "");
        d.addProperty("Duration", run != null ? String.valueOf(run.test.seconds) : "");
        d.addProperty("TimeRemaining", run != null ? String.valueOf(Math.max(0, run.end - data.now())) : "");
        d.addProperty("TestStarted", run != null && run.start > 0 ? "X" : "");
        d.addProperty("TestEnded", run != null && run.ended ? "X" : "");
        d.addProperty("TotalQuestions", run != null ? String.valueOf(run.test.questions.size()) : "");
        return Reply.entity(d);
    }

    private static JsonObject textImage(String text) {
        JsonObject object = new JsonObject();
        object.addProperty("Text", text);
        object.addProperty("Imagedata", "");
        object.addProperty("MimeType", "");
        return object;
    }

    /**
     * POST {Token, TestRefId, Srno, GetQuestionToList} (RequestBuilder.buildQuestionList), for a
     * started run. Answers d {Msgtype, Message, GetQuestionToList: results [Id, Srno, AnsType, AnsKey
     * (the saved answer), NumberOfChoice, DisplayLayout, QUESTION, INFO1, INFO2 (null), CHOICE1..n]}.
     */
    static Reply questions(BackendRequest request) {
        TestRun run = run(request);
        List<JsonObject> rows = new ArrayList<>();
        String message = run == null ? "Test reference not found" : run.start == 0 ? "The test has not started" : "";
        if (message.isEmpty()) {
            for (JsonObject seed : run.test.questions) {
                JsonObject row = new JsonObject();
                String id = text(seed, "Id");
                row.addProperty("Id", id);
                row.addProperty("Srno", String.valueOf(rows.size() + 1));
                row.addProperty("AnsType", text(seed, "AnsType"));
                row.addProperty("AnsKey", run.answers.getOrDefault(id, ""));
                JsonArray choices = seed.getAsJsonArray("choices");
                row.addProperty("NumberOfChoice", String.valueOf(choices.size()));
                row.addProperty("DisplayLayout", "");
                row.add("QUESTION", textImage(text(seed, "Text")));
                row.add("INFO1", JsonNull.INSTANCE);
                row.add("INFO2", JsonNull.INSTANCE);
                for (int i = 0; i < choices.size(); i++) {
                    row.add("CHOICE" + (i + 1), textImage(choices.get(i).getAsString()));
                }
                rows.add(row);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("Msgtype", message.isEmpty() ? "S" : "E");
        d.addProperty("Message", message);
        d.add("GetQuestionToList", Reply.results(rows));
        return Reply.entity(d);
    }

    /**
     * POST {Token, TestRefId, JioSubmitAnsToSubmitAns [QuestionId, Srno, AnswerKey, MarkedForReview]}
     * (RequestBuilder.buildSubmitAnswers): keeps each answer while the run is open and its time (with
     * a short grace) not over. Answers d {Type, Message}.
     */
    static Reply saveAnswers(BackendRequest request) {
        Data data = request.state().assessment;
        TestRun run = run(request);
        String message;
        if (run == null) {
            message = "Test reference not found";
        } else if (run.ended) {
            message = "The test has already ended";
        } else if (run.start == 0) {
            message = "The test has not started";
        } else if (data.now() > run.end + GRACE_SECONDS) {
            message = "The time for this test is over";
        } else {
            int answered = 0;
            JsonElement list = request.json().get("JioSubmitAnsToSubmitAns");
            for (JsonElement element : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                JsonObject answer = element.getAsJsonObject();
                run.answers.put(text(answer, "QuestionId"), text(answer, "AnswerKey"));
                run.review.put(text(answer, "QuestionId"), "X".equals(text(answer, "MarkedForReview")));
                if (!text(answer, "AnswerKey").isEmpty()) {
                    answered++;
                }
            }
            message = answered + " of " + run.test.questions.size() + " questions answered";
            return Reply.entity(typeMessage(new JsonObject(), true, message));
        }
        return Reply.entity(typeMessage(new JsonObject(), false, message));
    }

    /**
     * The end of a test: POST {alias, UserId, TestId, SessId, Candid, SubmitTestImgToList [Seqnr,
     * Filename, Success, Base64Content]} (RequestBuilder.buildSubmitTestImages) ends the candidate's
     * open run of TestId, keeps the snapshots and scores the saved answers against the right ones (a
     * multiple choice counts when it matches as a set). Answers d {Type, Message} with the score.
     */
    static Reply endTest(BackendRequest request) {
        Data data = request.state().assessment;
        State.Candidate candidate = candidate(request, request.field("Candid"), request.field("alias"));
        String testId = request.field("TestId");
        TestRun run = candidate == null ? null : openRun(data, candidate.alias, testId);
        String message;
        if (run == null) {
            message = candidate != null && endedBy(data, candidate.alias, testId)
                    ? "You have already taken this test" : "No open test " + testId + " found";
        } else {
            JsonElement images = request.json().get("SubmitTestImgToList");
            run.snapshots += images != null && images.isJsonArray() ? images.getAsJsonArray().size() : 0;
            int right = 0;
            for (JsonObject question : run.test.questions) {
                if (sameAnswer(run.answers.getOrDefault(text(question, "Id"), ""), text(question, "correct"))) {
                    right++;
                }
            }
            run.ended = true;
            run.score = right + "/" + run.test.questions.size();
            message = "Test submitted. Your score: " + right + " of " + run.test.questions.size();
        }
        JsonObject d = typeMessage(new JsonObject(), run != null, message);
        d.addProperty("TestId", testId);
        return Reply.entity(d);
    }

    /** Answers match as sets of comma-separated keys (order and spaces ignored); blank never matches. */
    static boolean sameAnswer(String given, String correct) {
        if (given.isBlank()) {
            return false;
        }
        List<String> a = new ArrayList<>(List.of(given.replace(" ", "").toLowerCase().split(",")));
        List<String> b = new ArrayList<>(List.of(correct.replace(" ", "").toLowerCase().split(",")));
        a.sort(null);
        b.sort(null);
        return a.equals(b);
    }

    /**
     * GET ScheduledTestSet?$filter=NAOBJID eq '..' and UNAME eq '..'&$expand=ScheduledTestToRet,
     * ScheduledTestToDet. Answers results[0] {ScheduledTestToRet, ScheduledTestToDet: results [CODE,
     * VIDEO_INT, OTYPE, ZDATE "/Date(ms)/", JOBID, DESCR]}: the candidate's scheduled tests, each
     * dated its seeded number of days (InDays) from today.
     */
    static Reply scheduledTests(BackendRequest request) {
        Data data = request.state().assessment;
        State.Candidate candidate = candidate(request, request.odata().filterValue("NAOBJID"), request.odata().filterValue("UNAME"));
        List<JsonObject> rows = new ArrayList<>();
        LocalDate today = LocalDate.ofEpochDay(Math.floorDiv(data.now(), 86400L));
        if (candidate != null) {
            for (JsonObject seed : data.schedules.getOrDefault(key(candidate.alias), List.of())) {
                LocalDate date = today.plusDays(seed.get("InDays").getAsLong());
                JsonObject row = new JsonObject();
                row.addProperty("CODE", text(seed, "CODE"));
                row.addProperty("VIDEO_INT", text(seed, "VIDEO_INT"));
                row.addProperty("OTYPE", text(seed, "OTYPE"));
                row.addProperty("ZDATE", "/Date(" + date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() + ")/");
                row.addProperty("JOBID", text(seed, "JOBID"));
                row.addProperty("DESCR", text(seed, "DESCR"));
                rows.add(row);
            }
        }
        JsonObject result = new JsonObject();
        result.add("ScheduledTestToRet", typeMessage(new JsonObject(), candidate != null, candidate != null ? "" : "Candidate not found"));
        result.add("ScheduledTestToDet", Reply.results(rows));
        return Reply.list(List.of(result));
    }
}
