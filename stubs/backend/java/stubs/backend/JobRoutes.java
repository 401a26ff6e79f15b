/*
 * Builds OData replies for job search, freshness and job application from the seed's jobSearch
 * data and the applications held in the shared state. search first requires alias and UserId to
 * name the same candidate, then branches: a Jobid filter gives one job's detail, a FunctionalArea
 * gives that area's matching jobs, and neither gives per-area counts with empty areas dropped.
 * Posting dates are derived as today in UTC minus postedDaysAgo, so the FromDate filter and
 * Postdate shift with the clock. apply writes to the same state that detail reads, so after a
 * successful apply AlreadyApplied becomes "X" and a repeat apply is refused.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Job search and apply on the SAP service, computed from the seed's "jobSearch" part (areas,
 * freshness choices, jobs with their details and screening questions) and the applications made:
 * JobSearchSet (job counts per area, the jobs of an area, one job's details), GetFreshnessSet and
 * JobApplySet.
 */
final class JobRoutes {

    private JobRoutes() {
    }

    static void register(BackendServer server) {
        server.entitySet("JobSearchSet", EntitySetHandler.get(JobRoutes::search));
        server.entitySet("GetFreshnessSet", EntitySetHandler.get(JobRoutes::freshness));
        server.entitySet("JobApplySet", EntitySetHandler.post(JobRoutes::apply));
    }

    /**
     * GET with $filter Flag 'J', alias and UserId (both naming the same candidate), and then
     * <ul>
     *   <li>Jobid: that job's details (the app sends the job's Objid here; either finds it), with
     *       AlreadyApplied from the applications and, for a job with screening, ScreeningRequired
     *       "X", the questions (JobSearchToScreenQue) and the instructions (JobSearchToScreeningIns);</li>
     *   <li>count 'X' (no FunctionalArea): one row whose JobSearchToFuncArea counts the matching jobs
     *       per area, areas without a match left out;</li>
     *   <li>FunctionalArea: one row for that area (FunctionalArea, JobCount, Description, DisplayUrl,
     *       FuncText) whose JobSearchToDet lists its matching jobs.</li>
     * </ul>
     * Jobs match the optional Location (ignoring case), FromDate (posted on or after it) and
     * IFreetext (in the title, location, description or skills, ignoring case).
     */
    static Reply search(BackendRequest request) {
        ODataRequest odata = request.odata();
        String alias = value(odata, "alias");
        String userId = value(odata, "UserId");
        State.Candidate candidate = request.state().candidate(alias);
        if (candidate == null || candidate != request.state().candidateByAnyId(userId)) {
            return Reply.error(400, "UserId '" + userId + "' does not belong to '" + alias + "'");
        }
        JsonObject seed = request.state().jobSearch();
        String jobId = odata.filterValue("Jobid");
        if (jobId != null) {
            JsonObject job = job(seed, jobId);
            if (job == null) {
                return Reply.error(404, "Job " + jobId + " not found");
            }
            return Reply.list(List.of(detail(request, candidate, job)));
        }

        String area = value(odata, "FunctionalArea");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement element : array(seed, "jobs")) {
            JsonObject job = element.getAsJsonObject();
            if (matches(job, odata) && (area.isEmpty() || text(job, "FunctionalArea").equals(area))) {
                matching.add(job);
            }
        }
        JsonObject row;
        List<JsonObject> jobs = new ArrayList<>();
        if (area.isEmpty()) {
            row = new JsonObject();
            List<JsonObject> areas = new ArrayList<>();
            for (JsonElement element : array(seed, "areas")) {
                JsonObject counted = areaRow(element.getAsJsonObject(), matching);
                if (!counted.get("JobCount").getAsString().equals("0")) {
                    areas.add(counted);
                }
            }
            row.add("JobSearchToFuncArea", Reply.results(areas));
        } else {
            JsonObject seedArea = null;
            for (JsonElement element : array(seed, "areas")) {
                if (text(element.getAsJsonObject(), "FunctionalArea").equals(area)) {
                    seedArea = element.getAsJsonObject();
                }
            }
            if (seedArea == null) {
                return Reply.error(404, "Functional area " + area + " not found");
            }
            row = areaRow(seedArea, matching);
            for (JsonObject job : matching) {
                jobs.add(listed(job));
            }
            row.add("JobSearchToFuncArea", Reply.results(new ArrayList<JsonObject>()));
        }
        row.addProperty("Flag", "J");
        row.addProperty("alias", alias);
        row.addProperty("UserId", userId);
        row.add("JobSearchToDet", Reply.results(jobs));
        row.add("JobSearchToRet", Reply.results(new ArrayList<JsonObject>()));
        return Reply.list(List.of(row));
    }

    /** GET: the freshness choices {Stext, Datum}, Datum being today (UTC) less the choice's days. */
    static Reply freshness(BackendRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : array(request.state().jobSearch(), "freshness")) {
            JsonObject choice = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("Stext", text(choice, "Stext"));
            row.addProperty("Datum", odataDate(today().minusDays(choice.get("days").getAsLong())));
            rows.add(row);
        }
        return Reply.list(rows);
    }

    /**
     * POST {Alias, UserId, Flag, Objid, Jobid, Type, Message[, JobApplyToQuesList[Seqnr, Questionid,
     * OptionSelected]]} (RequestBuilder.buildSimpleJobApply / buildJobApplyWithQuestions). Records
     * the application with its answers and answers d {Type "S", Message, LaunchTestJob, LaunchTest
     * (the job's launchTest)}, as ResponseParser.parseLaunchTest reads it; a second application for
     * the same job, an unknown job or a UserId of another candidate get Type "E" and the reason.
     */
    static Reply apply(BackendRequest request) {
        String alias = request.field("Alias");
        String userId = request.field("UserId");
        State.Candidate candidate = request.state().candidate(alias);
        JsonObject job = job(request.state().jobSearch(), request.field("Jobid"));
        JsonArray answers = request.json().has("JobApplyToQuesList")
                ? request.json().getAsJsonArray("JobApplyToQuesList") : new JsonArray();

        String message;
        if (candidate == null || candidate != request.state().candidateByAnyId(userId)) {
            message = "UserId '" + userId + "' does not belong to '" + alias + "'";
        } else if (job == null) {
            message = "Job " + request.field("Jobid") + " not found";
        } else if (request.state().application(candidate.alias, text(job, "Jobid")) != null) {
            message = "You have already applied for " + text(job, "Jobtitle");
        } else {
            message = "";
        }
        boolean ok = message.isEmpty();
        if (ok) {
            request.state().addApplication(candidate.alias, text(job, "Jobid"), answers);
            message = "You have applied for " + text(job, "Jobtitle");
            if (job.has("screening")) {
                message += ". Screening answers correct: " + correct(job, answers) + " of " + questions(job).size();
            }
        }

        JsonObject d = new JsonObject();
        d.addProperty("Alias", alias);
        d.addProperty("UserId", userId);
        d.addProperty("Flag", request.field("Flag"));
        d.addProperty("Objid", request.field("Objid"));
        d.addProperty("Jobid", request.field("Jobid"));
        d.addProperty("Type", ok ? "S" : "E");
        d.addProperty("Message", message);
        d.addProperty("LaunchTestJob", ok ? text(job, "Jobid") : "");
        d.addProperty("LaunchTest", ok ? text(job, "launchTest") : "");
        return Reply.entity(d);
    }

    private static JsonObject detail(BackendRequest request, State.Candidate candidate, JsonObject job) {
        JsonObject seed = request.state().jobSearch();
        boolean screening = job.has("screening");
        JsonObject row = new JsonObject();
        row.addProperty("alias", candidate.alias);
        row.addProperty("count", "");
        row.addProperty("Flag", "J");
        row.addProperty("Description", text(area(seed, text(job, "FunctionalArea")), "Description"));
        row.addProperty("Location", text(job, "Location"));
        row.addProperty("IFreetext", "");
        row.addProperty("Jobid", text(job, "Jobid"));
        row.addProperty("ELocation", text(job, "Location"));
        row.addProperty("EJd", text(job, "EJd"));
        row.addProperty("EEdu", text(job, "EEdu"));
        row.addProperty("EExp", text(job, "EExp"));
        row.addProperty("ESkills", text(job, "ESkills"));
        row.addProperty("AlreadyApplied",
                request.state().application(candidate.alias, text(job, "Jobid")) != null ? "X" : "");
        JsonObject test = screening ? job.getAsJsonObject("screening") : new JsonObject();
        row.addProperty("Timing", screening ? text(test, "Timing") : "0");
        row.addProperty("NoQuestions", String.valueOf(questions(job).size()));
        row.addProperty("ScreeningRequired", screening ? "X" : "");
        JsonObject ret = new JsonObject();
        ret.addProperty("Type", "S");
        ret.addProperty("Message", "");
        row.add("JobSearchToRet", ret);
        List<JsonObject> asked = new ArrayList<>();
        for (JsonObject question : questions(job)) {
            JsonObject copy = question.deepCopy();
            copy.remove("answer");
            asked.add(copy);
        }
        row.add("JobSearchToScreenQue", Reply.results(asked));
        JsonObject instructions = new JsonObject();
        for (String name : List.of("AssessText1", "AssessText2", "AssessText3", "QuesText", "TimingText", "Video", "VideoText")) {
            instructions.addProperty(name, text(test, name));
        }
        instructions.addProperty("NoOfQues", String.valueOf(questions(job).size()));
        instructions.addProperty("Timing", screening ? text(test, "Timing") : "0");
        row.add("JobSearchToScreeningIns", instructions);
        return row;
    }

    /** A job as the list shows it (ResponseParser.parseJobList's fields). */
    private static JsonObject listed(JsonObject job) {
        JsonObject row = new JsonObject();
        for (String name : List.of("Jobtitle", "Location", "Workexp", "Objid", "Jobid", "Region", "HotJob", "CorpJob")) {
            row.addProperty(name, text(job, name));
        }
        row.addProperty("Functionalarea", text(job, "FunctionalArea"));
        row.addProperty("Postdate", odataDate(posted(job)));
        row.addProperty("Days", String.valueOf(job.get("postedDaysAgo").getAsLong()));
        return row;
    }

    /** An area row {FunctionalArea, JobCount, Description, DisplayUrl, FuncText} counting its jobs among these. */
    private static JsonObject areaRow(JsonObject area, List<JsonObject> jobs) {
        int count = 0;
        for (JsonObject job : jobs) {
            if (text(job, "FunctionalArea").equals(text(area, "FunctionalArea"))) {
                count++;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("FunctionalArea", text(area, "FunctionalArea"));
        row.addProperty("JobCount", String.valueOf(count));
        row.addProperty("Description", text(area, "Description"));
        row.addProperty("DisplayUrl", text(area, "DisplayUrl"));
        row.addProperty("FuncText", text(area, "FuncText"));
        return row;
    }

    private static boolean matches(JsonObject job, ODataRequest odata) {
        String location = value(odata, "Location");
        if (!location.isEmpty() && !text(job, "Location").equalsIgnoreCase(location.trim())) {
            return false;
        }
        String from = value(odata, "FromDate");
        if (!from.isEmpty() && posted(job).isBefore(LocalDate.parse(from.substring(0, 10)))) {
            return false;
        }
        String free = value(odata, "IFreetext").trim().toLowerCase(Locale.ROOT);
        if (!free.isEmpty()) {
            String haystack = (text(job, "Jobtitle") + " " + text(job, "Location") + " " + text(job, "EJd") + " "
                    + text(job, "ESkills")).toLowerCase(Locale.ROOT);
            return haystack.contains(free);
        }
        return true;
    }

    private static int correct(JsonObject job, JsonArray answers) {
        int correct = 0;
        for (JsonElement element : answers) {
            JsonObject answer = element.getAsJsonObject();
            for (JsonObject question : questions(job)) {
                if (text(question, "Questionid").equals(text(answer, "Questionid"))
                        && text(question, "answer").equals(text(answer, "OptionSelected"))) {
                    correct++;
                }
            }
        }
        return correct;
    }

    private static List<JsonObject> questions(JsonObject job) {
        List<JsonObject> questions = new ArrayList<>();
        if (job.has("screening")) {
            for (JsonElement element : array(job.getAsJsonObject("screening"), "questions")) {
                questions.add(element.getAsJsonObject());
            }
        }
        return questions;
    }

    /** A job by its Jobid or its Objid, or null. */
    private static JsonObject job(JsonObject seed, String id) {
        for (JsonElement element : array(seed, "jobs")) {
            JsonObject job = element.getAsJsonObject();
            if (text(job, "Jobid").equals(id) || text(job, "Objid").equals(id)) {
                return job;
            }
        }
        return null;
    }

    private static JsonObject area(JsonObject seed, String code) {
        for (JsonElement element : array(seed, "areas")) {
            if (text(element.getAsJsonObject(), "FunctionalArea").equals(code)) {
                return element.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static LocalDate today() {
        return LocalDate.now(ZoneOffset.UTC);
    }

    private static LocalDate posted(JsonObject job) {
        return today().minusDays(job.get("postedDaysAgo").getAsLong());
    }

    /** An OData JSON date: "/Date(milliseconds)/" at midnight UTC. */
    private static String odataDate(LocalDate date) {
        return "/Date(" + date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() + ")/";
    }

    private static String value(ODataRequest odata, String property) {
        String value = odata.filterValue(property);
        return value == null ? "" : value;
    }

    private static Iterable<JsonElement> array(JsonObject object, String name) {
        return object.has(name) ? object.getAsJsonArray(name) : new JsonArray();
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
