package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The joining-experience feedback: the state of one feedback question (JoiningExpSet: who is rated,
 * the rating scale, the chips and the prompts) and its submit (JoinSubmitSet). The seed's
 * "joiningExperience" part holds them per feedback type ("I" interviewing, "R" recruiter, "J"
 * joining); a submitted rating is kept per candidate and its type leaves the candidate's JoinFlag.
 */
final class ExperienceRoutes {

    /** The ratings given, per candidate alias and type: the rating text. */
    private final Map<String, String> given = new HashMap<>();

    private ExperienceRoutes() {
    }

    static void register(BackendServer server) {
        ExperienceRoutes routes = new ExperienceRoutes();
        server.entitySet("JoiningExpSet", EntitySetHandler.post(routes::state));
        server.entitySet("JoinSubmitSet", EntitySetHandler.post(routes::submit));
    }

    /**
     * POST {ALIAS, USER_ID, FEEDBACK_TYPE, INTERVIEWER_NAME, INTERVIEWER_PHOTO, JoiningExpToFeedback,
     * JoiningExpToText, JoiningExpToRating, JoiningExpToRet} (RequestBuilder.buildJoiningExperience).
     * Answers d as ResponseParser.parseInterviewerDetails reads it: the person rated and a Base64
     * photo, the prompts (JoiningExpToText [TEXT_KEY, TEXT_DESC]: below five stars, then five), the
     * chips of that type (JoiningExpToFeedback [SEQNO, FEED_KEY, FEED_TEXT]; "099" asks for a comment)
     * and the five-step scale (JoiningExpToRating [SEQNO, RATING_TEXT]). An unknown type answers the
     * reason in the message.
     */
    Reply state(BackendRequest request) {
        JsonObject seed = request.state().seed("joiningExperience");
        String type = joiningIfEmpty(request.field("FEEDBACK_TYPE"));
        JsonObject person = seed.getAsJsonObject("people").getAsJsonObject(type);
        if (person == null) {
            return Reply.data(200, "Unknown feedback type " + type, new JsonObject());
        }
        JsonObject d = request.json().deepCopy();
        d.addProperty("INTERVIEWER_NAME", person.get("name").getAsString());
        d.addProperty("INTERVIEWER_PHOTO", person.get("photo").getAsString());
        d.add("JoiningExpToText", Reply.results(rows(seed.getAsJsonArray("texts"))));
        d.add("JoiningExpToFeedback", Reply.results(rows(seed.getAsJsonObject("chips").getAsJsonArray(type))));
        d.add("JoiningExpToRating", Reply.results(rows(seed.getAsJsonArray("ratings"))));
        return Reply.entity(d);
    }

    /**
     * POST {ALIAS, USERID, NAOBJID, NBOBJID, NEOBJID, INTERVIEWER (the type), JoinSubmitToFeedback
     * [{SEQNO, FEED_KEY, FEED_TEXT}], JoinSubmitToRating {SEQNO, RATING_TEXT}, JoinSubmitToRet}
     * (RequestBuilder.buildJoinSubmit). Keeps the rating and takes the type out of the candidate's
     * JoinFlag. Answers d with JoinSubmitToRet {Type, Message} as ResponseParser.parseJoinSubmit reads
     * it: "S" with a thank-you, or "E" when the type is unknown or already rated, the rating is not on
     * the scale, no chip is picked or the "099" chip has no comment.
     */
    Reply submit(BackendRequest request) {
        State.Candidate candidate = request.session().candidate;
        JsonObject seed = request.state().seed("joiningExperience");
        String type = joiningIfEmpty(request.field("INTERVIEWER"));
        JsonObject rating = request.json().getAsJsonObject("JoinSubmitToRating");
        String ratingText = null;
        for (JsonElement element : seed.getAsJsonArray("ratings")) {
            JsonObject step = element.getAsJsonObject();
            if (rating != null && rating.has("SEQNO") && step.get("SEQNO").getAsString().equals(rating.get("SEQNO").getAsString())) {
                ratingText = step.get("RATING_TEXT").getAsString();
            }
        }
        JsonArray chips = request.json().getAsJsonArray("JoinSubmitToFeedback");
        boolean commentMissing = false;
        for (JsonElement element : chips == null ? new JsonArray() : chips) {
            JsonObject chip = element.getAsJsonObject();
            commentMissing |= chip.get("SEQNO").getAsString().equals("099") && chip.get("FEED_TEXT").getAsString().isBlank();
        }

        String key = (candidate == null ? "" : candidate.alias) + "/" + type;
        String message;
        if (candidate == null) {
            message = "Sign in first";
        } else if (!seed.getAsJsonObject("people").has(type)) {
            message = "Unknown feedback type " + type;
        } else if (given.containsKey(key)) {
            message = "You have already rated your " + subject(type) + " experience";
        } else if (ratingText == null) {
            message = "Please rate to proceed";
        } else if (chips == null || chips.isEmpty()) {
            message = "Pick at least one option";
        } else if (commentMissing) {
            message = "Please enter comments";
        } else {
            message = "";
        }
        boolean ok = message.isEmpty();
        if (ok) {
            given.put(key, ratingText);
            List<String> left = new ArrayList<>(List.of(candidate.flag("JoinFlag").split("\\|")));
            left.remove(type);
            left.remove("");
            candidate.flags.put("JoinFlag", String.join("|", left));
            message = "Thank you for rating your " + subject(type) + " experience: " + ratingText;
        }
        JsonObject ret = new JsonObject();
        ret.addProperty("Type", ok ? "S" : "E");
        ret.addProperty("Message", message);
        JsonObject d = request.json().deepCopy();
        d.add("JoinSubmitToRet", ret);
        return Reply.entity(d);
    }

    /**
     * OnBoardingDashboard's feedback (JoinExp) sends the candidate's JoinFlag, which is empty once
     * the interview and recruiter ratings are given: what is left is the joining experience ("J").
     */
    private static String joiningIfEmpty(String type) {
        return type.isEmpty() ? "J" : type;
    }

    private static String subject(String type) {
        return type.startsWith("I") ? "interviewing" : type.startsWith("R") ? "recruiter" : "joining";
    }

    private static List<JsonObject> rows(JsonArray array) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : array == null ? new JsonArray() : array) {
            rows.add(element.getAsJsonObject());
        }
        return rows;
    }
}
