package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Video interviews: the pending interviews with their questions, tips and instructions
 * (VidIntPendIntSet) and the multipart answer upload of the video-upload host (uploadvideo); the
 * assessment dashboard asks for the pending interviews once AssessmentRoutes has answered its scheduled
 * tests. The interviews, tips and instructions come from the seed ("videoInterviews",
 * "videoInterviewTips", "videoInterviewInstructions"); a question counts as
 * answered once its upload is stored under {@link #UPLOAD_PREFIX}.
 */
final class VideoRoutes {

    /** Where an uploaded answer is stored: this prefix and the file name the app sends (CANDID_QUESTIONID.mp4). */
    static final String UPLOAD_PREFIX = "videos/";

    private VideoRoutes() {
    }

    static void register(BackendServer server) {
        server.entitySet("VidIntPendIntSet", EntitySetHandler.get(VideoRoutes::pendingInterviews));
        server.route("uploadvideo", VideoRoutes::upload);
    }

    /**
     * GET VidIntPendIntSet?$filter=NAOBJID eq 'CANDID' and UNAME eq 'USERID'&$expand=... Answers one
     * result with the five navigation lists ResponseParser.parseVideoPendingList reads: ToList has the
     * candidate's interviews that still have an unanswered question, with PENDING and TOTAL counted
     * from the stored uploads; ToQues has their questions, COMPLETED "X" when answered; ToTips and
     * ToInstr one TABLE_LINE1 a line; ToRet is empty.
     */
    static Reply pendingInterviews(BackendRequest request) {
        String objectId = request.odata().filterValue("NAOBJID");
        String userName = request.odata().filterValue("UNAME");
        State.Candidate candidate = request.state().candidateByAnyId(objectId);
        if (candidate == null) {
            return Reply.error(404, "Candidate " + objectId + " not found");
        }
        List<JsonObject> interviews = new ArrayList<>();
        List<JsonObject> questions = new ArrayList<>();
        for (JsonObject interview : interviewsOf(request.state(), candidate)) {
            List<JsonObject> rows = new ArrayList<>();
            int pending = 0;
            for (JsonElement element : interview.getAsJsonArray("questions")) {
                JsonObject question = element.getAsJsonObject();
                boolean answered = answered(request.state(), candidate, question.get("QUESTION_ID").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("JOBID", interview.get("JOBID").getAsString());
                row.addProperty("VIDEO_SEQNR", question.get("VIDEO_SEQNR").getAsString());
                row.addProperty("QUESTION_ID", question.get("QUESTION_ID").getAsString());
                row.addProperty("QUESTION_TEXT", question.get("QUESTION_TEXT").getAsString());
                row.addProperty("DURATION", question.get("DURATION").getAsString());
                row.addProperty("COMPLETED", answered ? "X" : "");
                rows.add(row);
                if (!answered) {
                    pending++;
                }
            }
            if (pending == 0) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String field : new String[] {"OTYPE", "ID", "JOBID", "STEXT"}) {
                item.addProperty(field, interview.get(field).getAsString());
            }
            item.addProperty("PENDING", String.valueOf(pending));
            item.addProperty("TOTAL", String.valueOf(rows.size()));
            interviews.add(item);
            questions.addAll(rows);
        }
        JsonObject result = new JsonObject();
        result.addProperty("NAOBJID", objectId);
        result.addProperty("UNAME", userName == null ? "" : userName);
        result.add("VidIntPendIntToList", Reply.results(interviews));
        result.add("VidIntPendIntToRet", Reply.results(new ArrayList<JsonObject>()));
        result.add("VidIntPendIntToQues", Reply.results(questions));
        result.add("VidIntPendIntToInstr", Reply.results(lines(request.state(), "videoInterviewInstructions")));
        result.add("VidIntPendIntToTips", Reply.results(lines(request.state(), "videoInterviewTips")));
        return Reply.list(List.of(result));
    }

    /**
     * POST .../uploadvideo, multipart form {filename, candidateid, questid, videourl, sessionid,
     * userid, file} with Basic auth of an app client (as RecordedInterviewFragment sends it). The
     * question must belong to the candidate's interview of that session and the file must not be
     * empty; then the file is stored, which marks the question answered. 200 with d {filename,
     * questid, sessionid}, else 4xx with the reason.
     */
    static Reply upload(BackendRequest request) {
        if (!request.method().equals("POST")) {
            return Reply.error(405, "Method " + request.method() + " is not allowed on uploadvideo");
        }
        if (!appClient(request)) {
            return Reply.error(401, "Invalid application credentials");
        }
        Map<String, byte[]> parts = multipart(request);
        if (parts == null) {
            return Reply.error(400, "A multipart/form-data body is expected");
        }
        String candidateId = text(parts, "candidateid");
        String questionId = text(parts, "questid");
        String sessionId = text(parts, "sessionid");
        State.Candidate candidate = request.state().candidateByAnyId(candidateId);
        if (candidate == null) {
            return Reply.error(404, "Candidate " + candidateId + " not found");
        }
        JsonObject interview = null;
        for (JsonObject row : interviewsOf(request.state(), candidate)) {
            if (row.get("ID").getAsString().equals(sessionId)) {
                interview = row;
            }
        }
        if (interview == null) {
            return Reply.error(404, "No video interview " + sessionId + " for candidate " + candidateId);
        }
        boolean asked = false;
        for (JsonElement question : interview.getAsJsonArray("questions")) {
            asked |= question.getAsJsonObject().get("QUESTION_ID").getAsString().equals(questionId);
        }
        if (!asked) {
            return Reply.error(404, "Question " + questionId + " is not part of interview " + sessionId);
        }
        byte[] file = parts.get("file");
        if (file == null || file.length == 0) {
            return Reply.error(400, "The video file is missing or empty");
        }
        String fileName = candidate.candId + "_" + questionId + ".mp4";
        request.state().store(UPLOAD_PREFIX + fileName, file);
        JsonObject d = new JsonObject();
        d.addProperty("filename", fileName);
        d.addProperty("questid", questionId);
        d.addProperty("sessionid", sessionId);
        return Reply.entity(d);
    }

    private static List<JsonObject> interviewsOf(State state, State.Candidate candidate) {
        List<JsonObject> interviews = new ArrayList<>();
        for (JsonElement element : state.seedList("videoInterviews")) {
            JsonObject interview = element.getAsJsonObject();
            if (candidate.alias.equalsIgnoreCase(interview.get("candidate").getAsString())) {
                interviews.add(interview);
            }
        }
        return interviews;
    }

    private static boolean answered(State state, State.Candidate candidate, String questionId) {
        return state.stored(UPLOAD_PREFIX + candidate.candId + "_" + questionId + ".mp4") != null;
    }

    private static List<JsonObject> lines(State state, String name) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement line : state.seedList(name)) {
            JsonObject row = new JsonObject();
            row.addProperty("TABLE_LINE1", line.getAsString());
            rows.add(row);
        }
        return rows;
    }

    /** Whether the Basic credentials name an app client with its password (as the token route checks them). */
    private static boolean appClient(BackendRequest request) {
        String authorization = request.header("Authorization");
        if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
            return false;
        }
        try {
            String decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = decoded.indexOf(':');
            String expected = request.state().appClientPassword(colon < 0 ? decoded : decoded.substring(0, colon));
            return expected != null && colon >= 0 && expected.equals(decoded.substring(colon + 1));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * The parts of a multipart/form-data body by name, or null when the body is not one. The
     * bytes are read as ISO-8859-1 so that each char is one byte.
     */
    private static Map<String, byte[]> multipart(BackendRequest request) {
        String type = request.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0 || !type.toLowerCase().startsWith("multipart/form-data")) {
            return null;
        }
        String boundary = "--" + type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        String body = new String(request.bytes(), StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new LinkedHashMap<>();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headersEnd < 0 || nameAt < 0 || nameAt > headersEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String content = part.substring(headersEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static String text(Map<String, byte[]> parts, String name) {
        byte[] value = parts.get(name);
        return value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }
}
