package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Pre-boarding documents: the document list with each one's upload state and the info texts of
 * each document type. An upload (UploadDocSet) of a pre-boarding document type is stored as
 * DocumentRoutes stores attachments, which also serves the file download (DocFile).
 *
 * <p>The document types come from the seed list {@code preboardDocuments} ({@code AttType},
 * {@code AttText}, {@code Zsubty}, {@code Doclimit}), their info lines from {@code attachmentTexts}.
 * A type's row carries the candidate's last upload of it, with Status "9" (awaiting verification).
 */
final class PreboardDocumentRoutes {

    private PreboardDocumentRoutes() {
    }

    static void register(BackendServer server) {
        server.entitySet("PBDocGetListSet", EntitySetHandler.get(PreboardDocumentRoutes::list));
        server.entitySet("AttTxtSet", EntitySetHandler.get(PreboardDocumentRoutes::texts));
        // a pre-boarding document goes to the attachments (DocumentRoutes), any other to the handler before
        EntitySetHandler upload = server.entitySetHandler("UploadDocSet");
        server.entitySet("UploadDocSet", EntitySetHandler.post(request -> request.session().candidate != null
                && request.session().candidate.preboarding.size() > 0 && preboardDocument(request, request.field("AttType"))
                ? DocumentRoutes.upload(request) : upload.post(request)));
    }

    private static boolean preboardDocument(BackendRequest request, String attType) {
        for (JsonElement element : request.state().list("preboardDocuments")) {
            if (text(element.getAsJsonObject(), "AttType").equals(attType)) return true;
        }
        return false;
    }

    private static State.Candidate candidate(BackendRequest request) {
        State.Candidate candidate = request.session().candidate;
        if (candidate == null) {
            throw new ODataRequest.BadRequest("No candidate is signed in on this session");
        }
        return candidate;
    }

    /** The candidate's last upload of a type (UploadDocSet, see DocumentRoutes), or null. */
    private static JsonObject lastUpload(BackendRequest request, State.Candidate candidate, String attType) {
        JsonObject last = null;
        for (JsonObject attachment : request.state().attachments()) {
            if (attachment.get("alias").getAsString().equalsIgnoreCase(candidate.alias)
                    && attachment.get("AttType").getAsString().equals(attType)) {
                last = attachment;
            }
        }
        return last;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** Every document type with the candidate's upload of it (AttUrl and Status empty when none). */
    private static Reply list(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : request.state().list("preboardDocuments")) {
            JsonObject type = element.getAsJsonObject();
            JsonObject upload = lastUpload(request, candidate, text(type, "AttType"));
            JsonObject row = new JsonObject();
            row.addProperty("AttType", text(type, "AttType"));
            row.addProperty("AttNumber", text(upload, "id"));
            row.addProperty("AttUrl", upload == null ? "" : "http://" + request.header("Host") + "/files/DocFile('" + text(upload, "id") + "')");
            row.addProperty("AttText", text(type, "AttText"));
            row.addProperty("FileName", text(upload, "VFilename"));
            row.addProperty("Zsubty", text(type, "Zsubty"));
            row.addProperty("Status", upload == null ? "" : "9");
            row.addProperty("RejReason", "");
            row.addProperty("Comments", "");
            row.addProperty("Doclimit", text(type, "Doclimit"));
            rows.add(row);
        }
        JsonObject result = new JsonObject();
        result.addProperty("Alias", request.odata().filterValue("Alias"));
        result.add("PBDocGetListToList", Reply.results(rows));
        return Reply.list(List.of(result));
    }

    private static Reply texts(BackendRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : request.state().list("attachmentTexts")) rows.add(element.getAsJsonObject());
        return Reply.list(rows);
    }

}
