package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Discover: the company videos per section ("G" My Jio, "J" My Jobs) and language
 * (PreIndVideosSet), the watched marks (PreIndWatchedVidSet), the videos themselves as a one-segment
 * HLS stream (GET .../playlist.m3u8 and .../video.ts under /media/SECTION/LANGUAGE/SEQNR/), and the
 * quiz (PreIndQuizSet, PreIndQuizSaveSet). The seed's "discover" part holds the languages, the
 * videos and the quiz; the marks, the last language and the quiz results are kept per candidate.
 */
final class DiscoverRoutes {

    /** Watched videos per candidate alias, as "SECTION/LANGUAGE/SEQNR". */
    private final Map<String, Set<String>> watched = new HashMap<>();
    /** The language each candidate last chose, per section. */
    private final Map<String, String> languages = new HashMap<>();
    /** The score of each candidate's submitted quiz. */
    private final Map<String, Integer> scores = new HashMap<>();

    private DiscoverRoutes() {
    }

    static void register(BackendServer server) {
        DiscoverRoutes routes = new DiscoverRoutes();
        server.entitySet("PreIndVideosSet", EntitySetHandler.post(routes::videos));
        server.entitySet("PreIndWatchedVidSet", EntitySetHandler.post(routes::markWatched));
        server.entitySet("PreIndQuizSet", EntitySetHandler.post(routes::quiz));
        server.entitySet("PreIndQuizSaveSet", EntitySetHandler.post(routes::saveQuiz));
        server.route("playlist.m3u8", DiscoverRoutes::playlist);
        server.route("video.ts", DiscoverRoutes::segment);
    }

    /**
     * POST {alias, UserId, Naobjid, Nbobjid, Neobjid, Ptype, Language, ..., PreIndVideosToLang:
     * [{Language, Description, Default}]} (RequestBuilder.buildVideoOptions; Language is absent until
     * one is chosen). Answers d as ResponseParser.parseVideos reads it: the videos of the section in
     * the language asked for (else the one last chosen, else the first) in PreIndVideosToMandtList,
     * each with the fields parseVideoInfo reads, Watched "X" once marked and Url the stream's address
     * on this server; every language in PreIndVideosToLang with Default "X" on the one served; Type
     * "E" when the section is unknown.
     */
    Reply videos(BackendRequest request) {
        State.Candidate candidate = request.session().candidate;
        JsonObject discover = request.state().seed("discover");
        String section = request.field("Ptype");
        List<String> codes = new ArrayList<>();
        for (JsonElement language : discover.getAsJsonArray("languages")) {
            codes.add(language.getAsJsonObject().get("Language").getAsString());
        }
        String key = alias(candidate) + "/" + section;
        String language = request.field("Language").trim();
        if (!codes.contains(language)) {
            language = languages.getOrDefault(key, codes.get(0));
        }
        languages.put(key, language);

        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : discover.getAsJsonArray("videos")) {
            JsonObject video = element.getAsJsonObject();
            if (video.get("Ptype").getAsString().equals(section) && video.get("Language").getAsString().equals(language)) {
                rows.add(videoRow(request, candidate, video));
            }
        }
        List<JsonObject> langs = new ArrayList<>();
        for (JsonElement element : discover.getAsJsonArray("languages")) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            row.addProperty("Default", row.get("Language").getAsString().equals(language) ? "X" : "");
            langs.add(row);
        }
        boolean known = section.equals("G") || section.equals("J");

        JsonObject d = request.json().deepCopy();
        d.addProperty("Language", language);
        d.add("PreIndVideosToMandtList", Reply.results(rows));
        d.add("PreIndVideosToOptList", Reply.results(List.of()));
        d.add("PreIndVideosToLang", Reply.results(langs));
        d.add("PreIndVideosToRet", ret(known ? "S" : "E", known ? "" : "Unknown section " + section));
        return Reply.entity(d);
    }

    private JsonObject videoRow(BackendRequest request, State.Candidate candidate, JsonObject video) {
        String[] fields = {"Duration", "Description", "Seqnr", "Language", "Prog", "Thumbnail", "ThumbnailLock",
                "Time", "Datum", "Type", "ContentS", "Ptype", "Tags", "Video", "ContentB", "Enable", "AllMandatory",
                "Views", "Name"};
        JsonObject row = new JsonObject();
        for (String field : fields) {
            row.addProperty(field, video.has(field) ? video.get(field).getAsString() : "");
        }
        row.addProperty("Url", "http://" + request.header("Host") + "/media/" + videoKey(video) + "/manifest.f4m");
        row.addProperty("Watched", watched.getOrDefault(alias(candidate), Set.of()).contains(videoKey(video)) ? "X" : "");
        return row;
    }

    /**
     * POST {alias, UserId, Naobjid, Nbobjid, Neobjid, Prog, Seqnr, Video, Ptype, Language, ...,
     * PreIndWatchedVidToRet} (RequestBuilder.buildWatchedVideo). Marks the video watched for the
     * signed-in candidate and answers d with PreIndWatchedVidToRet {Type, Message}, as
     * ResponseParser.parseWatchedVideo reads it: "S", or "E" when no such video exists.
     */
    Reply markWatched(BackendRequest request) {
        State.Candidate candidate = request.session().candidate;
        String key = request.field("Ptype") + "/" + request.field("Language") + "/" + request.field("Seqnr");
        JsonObject video = null;
        for (JsonElement element : request.state().seed("discover").getAsJsonArray("videos")) {
            if (videoKey(element.getAsJsonObject()).equals(key)) {
                video = element.getAsJsonObject();
            }
        }
        String type;
        String message;
        if (candidate == null) {
            type = "E";
            message = "Sign in first";
        } else if (video == null) {
            type = "E";
            message = "Video " + request.field("Seqnr") + " not found";
        } else {
            watched.computeIfAbsent(alias(candidate), a -> new HashSet<>()).add(key);
            type = "S";
            message = video.get("Name").getAsString() + " marked as watched";
        }
        JsonObject d = request.json().deepCopy();
        d.add("PreIndWatchedVidToRet", ret(type, message));
        return Reply.entity(d);
    }

    /** GET .../media/SECTION/LANGUAGE/SEQNR/playlist.m3u8: a VOD playlist of the video's one segment. */
    static Reply playlist(BackendRequest request) {
        JsonObject video = video(request);
        if (video == null) {
            return Reply.error(404, "No video at " + request.odata().prefix());
        }
        double seconds = video.get("seconds").getAsDouble();
        String text = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-TARGETDURATION:"
                + (int) Math.ceil(seconds) + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:" + seconds + ",\nvideo.ts\n#EXT-X-ENDLIST\n";
        return Reply.bytes("application/vnd.apple.mpegurl", text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** GET .../media/SECTION/LANGUAGE/SEQNR/video.ts: the video's file (MPEG-TS) named in the seed. */
    static Reply segment(BackendRequest request) {
        JsonObject video = video(request);
        if (video == null) {
            return Reply.error(404, "No video at " + request.odata().prefix());
        }
        try {
            return Reply.bytes("video/mp2t", Files.readAllBytes(request.state().seedDir().resolve(video.get("file").getAsString())));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The seeded video whose key the path's folder names (/media/SECTION/LANGUAGE/SEQNR/), or null. */
    private static JsonObject video(BackendRequest request) {
        String prefix = request.odata().prefix();
        int start = prefix.indexOf("/media/");
        String key = start < 0 ? "" : prefix.substring(start + 7, prefix.length() - 1);
        for (JsonElement element : request.state().seed("discover").getAsJsonArray("videos")) {
            if (videoKey(element.getAsJsonObject()).equals(key)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * POST {alias, UserId, Naobjid, Nbobjid, Neobjid, Seqnr "000", Prog, Quiz, PreIndQuizToQueList,
     * PreIndQuizToRet} (RequestBuilder.buildQuizQuestions). Answers d as ResponseParser.parseQuiz
     * reads it: the quiz's Seqnr, Quiz and Prog, its questions with their five answer slots (the
     * right answer left out), and PreIndQuizToRet with Type "" to take it, or "S" with the score once
     * the candidate has submitted it.
     */
    Reply quiz(BackendRequest request) {
        State.Candidate candidate = request.session().candidate;
        JsonObject quiz = request.state().seed("discover").getAsJsonObject("quiz");
        JsonArray questions = quiz.getAsJsonArray("questions");
        Integer score = scores.get(alias(candidate));

        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : questions) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            for (int i = 1; i <= 5; i++) {
                if (!row.has("A" + i + "Objid")) {
                    row.addProperty("A" + i + "Objid", "");
                    row.addProperty("A" + i + "Text", "");
                }
            }
            row.addProperty("AnsObjid", "");
            row.addProperty("AnsText", "");
            row.addProperty("SelObjid", "");
            row.addProperty("SelText", "");
            rows.add(row);
        }
        JsonObject d = request.json().deepCopy();
        d.addProperty("Seqnr", quiz.get("Seqnr").getAsString());
        d.addProperty("Quiz", quiz.get("Quiz").getAsString());
        d.addProperty("Prog", score == null ? "" : score + "/" + questions.size());
        d.add("PreIndQuizToQueList", Reply.results(score == null ? rows : List.of()));
        d.add("PreIndQuizToRet", Reply.results(List.of(score == null ? ret("", "")
                : ret("S", "You have taken the quiz: " + score + " of " + questions.size() + " right"))));
        return Reply.entity(d);
    }

    /**
     * POST {UserId, alias, Naobjid, Nbobjid, Neobjid, Seqnr, Prog, Quiz, Submit "X",
     * PreIndQuizSaveToQueList [{QSeqnr, SelObjid, SelText}], PreIndQuizSaveToRet}
     * (RequestBuilder.buildQuizSubmit). Scores the answers against the seed and keeps the score.
     * Answers d as ResponseParser.parseQuizSave reads it: FeedbackType "S" ("E" when a question is
     * unanswered or the quiz was already submitted) and PreIndQuizSaveToRet {Type, Message}, whose
     * Type is the join flag: "J" (joining-experience feedback) when the candidate passed and has
     * joined (JoinExp "X"), else "".
     */
    Reply saveQuiz(BackendRequest request) {
        State.Candidate candidate = request.session().candidate;
        JsonObject quiz = request.state().seed("discover").getAsJsonObject("quiz");
        JsonArray questions = quiz.getAsJsonArray("questions");
        Map<String, String> answers = new LinkedHashMap<>();
        for (JsonElement element : request.json().getAsJsonArray("PreIndQuizSaveToQueList")) {
            JsonObject answer = element.getAsJsonObject();
            answers.put(answer.get("QSeqnr").getAsString(), answer.get("SelObjid").getAsString());
        }

        String type = "S";
        String joinFlag = "";
        String message;
        int right = 0;
        for (JsonElement element : questions) {
            JsonObject question = element.getAsJsonObject();
            if (question.get("AnsObjid").getAsString().equals(answers.get(question.get("QSeqnr").getAsString()))) {
                right++;
            }
        }
        if (candidate == null) {
            type = "E";
            message = "Sign in first";
        } else if (scores.containsKey(alias(candidate))) {
            type = "E";
            message = "You have already submitted the quiz";
        } else if (answers.size() < questions.size() || answers.containsValue("")) {
            type = "E";
            message = "Answer every question before you submit";
        } else {
            scores.put(alias(candidate), right);
            boolean passed = right >= quiz.get("passMark").getAsInt();
            message = "You got " + right + " of " + questions.size() + " right. "
                    + (passed ? "Well done, you passed the quiz." : "You needed " + quiz.get("passMark").getAsInt() + " to pass.");
            if (passed && candidate.flag("JoinExp").equals("X")) {
                joinFlag = "J";
            }
        }
        JsonObject d = request.json().deepCopy();
        d.addProperty("Prog", right + "/" + questions.size());
        d.addProperty("FeedbackType", type);
        d.add("PreIndQuizSaveToRet", ret(joinFlag, message));
        return Reply.entity(d);
    }

    private static String videoKey(JsonObject video) {
        return video.get("Ptype").getAsString() + "/" + video.get("Language").getAsString() + "/" + video.get("Seqnr").getAsString();
    }

    private static String alias(State.Candidate candidate) {
        return candidate == null ? "" : candidate.alias;
    }

    private static JsonObject ret(String type, String message) {
        JsonObject ret = new JsonObject();
        ret.addProperty("Type", type);
        ret.addProperty("Message", message);
        return ret;
    }
}
