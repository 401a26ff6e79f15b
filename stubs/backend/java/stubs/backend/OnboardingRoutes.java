package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Onboarding, stage two (OnBoardingDetailsFragment): the joining details and the things to do
 * before joining.
 *
 * <p>A candidate's joining details are its {@code preboarding.joining} record (DESIGNATION,
 * MANAGER, TEAM, REPORT_LOC, OFF_ADDRESS, DOJ as yyyy-mm-dd, VERIF_STATUS, LATITUDE, LONGITUDE,
 * URL); CAND_NAME comes from the account. The things to do are the seed list {@code joiningTasks}
 * ({@code TASKS}, {@code SEQNO}), in SEQNO order.
 */
final class OnboardingRoutes {

    static final String[] INFO = {"OFF_ADDRESS", "DESIGNATION", "MANAGER", "REPORT_LOC", "TEAM", "VERIF_STATUS",
            "LATITUDE", "LONGITUDE"};

    private OnboardingRoutes() {
    }

    static void register(BackendServer server) {
        server.entitySet("JoiningInfoSet", EntitySetHandler.get(OnboardingRoutes::joiningInfo));
        server.entitySet("JoinTaskSet", EntitySetHandler.get(OnboardingRoutes::tasks));
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The joining details of the signed-in candidate; no row when it has none. */
    private static Reply joiningInfo(BackendRequest request) {
        State.Candidate candidate = request.session().candidate;
        JsonObject joining = candidate == null || !candidate.preboarding.has("joining") ? null
                : candidate.preboarding.getAsJsonObject("joining");
        if (joining == null) {
            return Reply.list(List.of());
        }
        JsonObject info = new JsonObject();
        for (String key : INFO) info.addProperty(key, text(joining, key));
        long millis = LocalDate.parse(text(joining, "DOJ")).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        info.addProperty("DOJ", "/Date(" + millis + ")/");
        info.addProperty("CAND_NAME", (candidate.firstName + " " + candidate.lastName).trim());
        JsonObject row = new JsonObject();
        row.addProperty("ALIAS", request.odata().filterValue("ALIAS"));
        row.addProperty("URL", text(joining, "URL"));
        row.add("JoiningToInfo", info);
        return Reply.list(List.of(row));
    }

    private static Reply tasks(BackendRequest request) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonElement task : request.state().list("joiningTasks")) tasks.add(task.getAsJsonObject());
        tasks.sort(Comparator.comparing(task -> text(task, "SEQNO")));
        JsonObject row = new JsonObject();
        row.addProperty("ALIAS", request.odata().filterValue("ALIAS"));
        row.add("JoiningToTasks", Reply.results(tasks));
        return Reply.list(List.of(row));
    }
}
