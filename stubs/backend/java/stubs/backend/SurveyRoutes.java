package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The candidate experience survey and the offer (CESDashboard): the survey's questions
 * (CesQbankListSet), the answers (CesAnsSubmitSet) and the offer, read with Flag "R" and accepted
 * ("01", with the preferred joining date) or declined ("02") with Flag "U" (GarvaNiaSet).
 */
final class SurveyRoutes {

    /** The offer's joining date as the app shows and parses it (DateDialogs: "dd MMM yyyy"). */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);

    private static final List<String> QUESTION_FIELDS = List.of("SerialNo", "QuesNo", "AnsType", "Length", "QuesText",
            "Ans1", "Ans2", "Ans3", "Ans4", "Ans5", "Ans6", "Ans7", "Ans8", "Mandatory");

    private static final List<String> OFFER_FIELDS = List.of("Doj", "Joinloc", "ReviewText", "OfferText", "NotifyText");

    private SurveyRoutes() {
    }

    static void register(BackendServer server) {
        server.entitySet("CesQbankListSet", EntitySetHandler.get(SurveyRoutes::questions));
        server.entitySet("CesAnsSubmitSet", EntitySetHandler.post(SurveyRoutes::submitAnswers));
        server.entitySet("GarvaNiaSet", EntitySetHandler.post(SurveyRoutes::offer));
    }

    /** The candidate a request names by alias and UserId, or null when they do not belong together. */
    private static State.Candidate candidate(BackendRequest request, String alias, String userId) {
        State.Candidate candidate = request.state().candidate(alias);
        return candidate != null && candidate.userId.equalsIgnoreCase(userId) ? candidate : null;
    }

    /**
     * GET CesQbankListSet?$filter=alias eq 'A' and UserId eq 'U' (CandidateApiRepository.getSurveyQuestions).
     * Answers the seeded questions with every field ResponseParser.parseQuizQuestions reads, for a
     * candidate whose survey is open (CesSurvey "X"); no rows otherwise.
     */
    static Reply questions(BackendRequest request) {
        State.Candidate candidate = candidate(request, request.odata().filterValue("alias"),
                request.odata().filterValue("UserId"));
        List<JsonObject> rows = new ArrayList<>();
        if (candidate != null && "X".equals(candidate.flag("CesSurvey"))) {
            for (JsonObject seeded : request.state().surveyQuestions()) {
                JsonObject row = new JsonObject();
                for (String field : QUESTION_FIELDS) {
                    JsonElement value = seeded.get(field);
                    row.addProperty(field, value == null ? "" : value.getAsString());
                }
                rows.add(row);
            }
        }
        return Reply.list(rows);
    }

    /**
     * POST {alias, UserId, Naobjid, Nbobjid, Neobjid, CesAnsSubmitToList:[{SerialNo, QuesNo, QuesText,
     * Ans1..Ans8, CandAnswer}], CesAnsSubmitToRet} (RequestBuilder.buildCesAnswers). Type "E" with
     * the reason when the candidate's survey is not open or a mandatory question has no answer;
     * else the answers are stored, the survey closes (CesSurvey cleared) and the offer opens at the
     * next sign-in (Galdelix "X"), Type "S". Answers d with the body and CesAnsSubmitToRet
     * {results:[{Type, Message}]}, as ResponseParser.parseAnswerSubmit reads it.
     */
    static Reply submitAnswers(BackendRequest request) {
        State.Candidate candidate = candidate(request, request.field("alias"), request.field("UserId"));
        JsonArray answers = request.json().has("CesAnsSubmitToList")
                ? request.json().getAsJsonArray("CesAnsSubmitToList") : new JsonArray();

        String message = "";
        if (candidate == null) {
            message = "Candidate " + request.field("alias") + " not found";
        } else if (!"X".equals(candidate.flag("CesSurvey"))) {
            message = "The survey has already been submitted";
        } else {
            for (JsonObject question : request.state().surveyQuestions()) {
                String serial = question.get("SerialNo").getAsString();
                boolean mandatory = question.has("Mandatory") && "X".equalsIgnoreCase(question.get("Mandatory").getAsString());
                if (mandatory && answerTo(answers, serial).isEmpty()) {
                    message = "Please answer question " + serial;
                    break;
                }
            }
        }
        boolean ok = message.isEmpty();
        if (ok) {
            candidate.surveyAnswers = answers.deepCopy();
            candidate.flags.remove("CesSurvey");
            if (candidate.offer != null) {
                candidate.flags.put("Galdelix", "X");
            }
            message = "Thank you for sharing your experience";
        }

        JsonObject d = request.json().deepCopy();
        d.add("CesAnsSubmitToList", Reply.results(asObjects(answers)));
        d.add("CesAnsSubmitToRet", Reply.results(List.of(ret(ok ? "S" : "E", message))));
        return Reply.entity(d);
    }

    private static String answerTo(JsonArray answers, String serial) {
        for (JsonElement element : answers) {
            JsonObject answer = element.getAsJsonObject();
            if (answer.has("SerialNo") && serial.equals(answer.get("SerialNo").getAsString())) {
                JsonElement value = answer.get("CandAnswer");
                return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
            }
        }
        return "";
    }

    /**
     * POST {CdcyId, CandId, alias, UserId, ReqId, Flag, Bussflag, PreBoardToInfo, PreBoardToNote,
     * PreBoardToQue, PreBoardToRet} (RequestBuilder.buildGarvaNia / buildResponseUpdate).
     * <ul>
     *   <li>Flag "R": PreBoardToInfo holds the candidate's offer: the seeded joining location, date
     *       and texts, the review text addressed to the candidate by name (ResponseParser.parsePreBoard).</li>
     *   <li>Flag "U": Offeracpt "01" accepts with the preferred joining date Predoj
     *       (yyyy-MM-ddTHH:mm:ss, not before today), "02" declines. The decision is stored on the
     *       offer and the flags move on: accepted opens pre-boarding at the next sign-in
     *       (PreboardSubmit "X"), declined the jobs dashboard; Galdelix is cleared either way.
     *       PreBoardToRet {results:[{Type, Message}]} says so, or gives Type "E" with the reason.</li>
     * </ul>
     */
    static Reply offer(BackendRequest request) {
        State.Candidate candidate = candidate(request, request.field("alias"), request.field("UserId"));
        if (candidate != null && !candidate.candId.equals(request.field("CandId"))) {
            candidate = null;
        }
        JsonObject offer = candidate == null ? null : candidate.offer;

        JsonObject d = request.json().deepCopy();
        for (String navigation : List.of("PreBoardToNote", "PreBoardToQue", "PreBoardToRet")) {
            JsonArray rows = d.has(navigation) && d.get(navigation).isJsonArray() ? d.getAsJsonArray(navigation) : new JsonArray();
            d.add(navigation, Reply.results(asObjects(rows)));
        }
        String flag = request.field("Flag");
        if ("R".equalsIgnoreCase(flag)) {
            JsonObject info = d.has("PreBoardToInfo") ? d.getAsJsonObject("PreBoardToInfo") : new JsonObject();
            for (String field : OFFER_FIELDS) {
                JsonElement value = offer == null ? null : offer.get(field);
                info.addProperty(field, value == null ? "" : value.getAsString());
            }
            if (offer != null && !info.get("ReviewText").getAsString().isEmpty()) {
                info.addProperty("ReviewText", "Dear " + candidate.firstName + " " + candidate.lastName + ", "
                        + info.get("ReviewText").getAsString());
            }
            d.add("PreBoardToInfo", info);
            d.add("PreBoardToRet", Reply.results(List.of(ret(offer != null ? "S" : "E",
                    offer != null ? "" : "No offer found for " + request.field("alias")))));
            return Reply.entity(d);
        }

        String decision = request.field("Offeracpt");
        String message;
        LocalDate joining = null;
        if (!"U".equalsIgnoreCase(flag)) {
            message = "Unknown request flag " + flag;
        } else if (offer == null) {
            message = "No offer found for " + request.field("alias");
        } else if (offer.has("Offeracpt")) {
            message = "The offer has already been " + ("01".equals(offer.get("Offeracpt").getAsString()) ? "accepted" : "declined");
        } else if ("01".equals(decision)) {
            try {
                joining = LocalDateTime.parse(request.field("Predoj")).toLocalDate();
                message = joining.isBefore(LocalDate.now()) ? "The joining date cannot be in the past" : "";
            } catch (DateTimeParseException e) {
                message = "Enter your preferred date of joining";
            }
        } else if ("02".equals(decision)) {
            message = "";
        } else {
            message = "Unknown offer action " + decision;
        }

        boolean ok = message.isEmpty();
        if (ok) {
            offer.addProperty("Offeracpt", decision);
            offer.addProperty("Relocflag", request.field("Relocflag"));
            candidate.flags.remove("Galdelix");
            if (joining != null) {
                offer.addProperty("Predoj", joining.format(DAY));
                candidate.flags.put("PreboardSubmit", "X");
                message = "You have accepted the offer. Your date of joining is " + joining.format(DAY);
            } else {
                message = "You have declined the offer";
            }
        }
        d.add("PreBoardToRet", Reply.results(List.of(ret(ok ? "S" : "E", message))));
        return Reply.entity(d);
    }

    private static JsonObject ret(String type, String message) {
        JsonObject ret = new JsonObject();
        ret.addProperty("Type", type);
        ret.addProperty("Message", message);
        return ret;
    }

    private static List<JsonObject> asObjects(JsonArray rows) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement row : rows) {
            if (row.isJsonObject()) {
                objects.add(row.getAsJsonObject());
            }
        }
        return objects;
    }
}
