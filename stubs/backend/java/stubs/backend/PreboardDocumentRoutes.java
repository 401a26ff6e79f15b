package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Pre-boarding documents: the document list with each one's upload state, the info texts of each
 * document type, the upload and the download of an uploaded file.
 *
 * <p>The document types come from the seed list {@code preboardDocuments} ({@code AttType},
 * {@code AttText}, {@code Zsubty}, {@code Doclimit}), their info lines from {@code attachmentTexts}.
 * A candidate's uploads are kept in {@code preboarding.documents} by type ({@code AttNumber},
 * {@code FileName}, {@code Status} "9" = awaiting verification) and their bytes in the state's
 * storage under {@code documents/<CandId>/<AttType>}, served at
 * {@code files/<CandId>/<AttType>/document}. The DOCUMENTS section is ready to submit (3) once
 * every type has an upload.
 */
final class PreboardDocumentRoutes {

    private PreboardDocumentRoutes() {
    }

    static void register(BackendServer server) {
        server.entitySet("PBDocGetListSet", EntitySetHandler.get(PreboardDocumentRoutes::list));
        server.entitySet("AttTxtSet", EntitySetHandler.get(PreboardDocumentRoutes::texts));
        server.entitySet("UploadDocSet", EntitySetHandler.post(PreboardDocumentRoutes::upload));
        server.route("document", PreboardDocumentRoutes::download);
    }

    private static State.Candidate candidate(BackendRequest request) {
        State.Candidate candidate = request.session().candidate;
        if (candidate == null) {
            throw new ODataRequest.BadRequest("No candidate is signed in on this session");
        }
        return candidate;
    }

    private static JsonObject uploadsOf(State.Candidate candidate) {
        if (!candidate.preboarding.has("documents")) candidate.preboarding.add("documents", new JsonObject());
        return candidate.preboarding.getAsJsonObject("documents");
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject type(BackendRequest request, String attType) {
        for (JsonElement element : request.state().list("preboardDocuments")) {
            if (text(element.getAsJsonObject(), "AttType").equals(attType)) return element.getAsJsonObject();
        }
        return null;
    }

    /** Every document type with the candidate's upload of it (AttUrl and Status empty when none). */
    private static Reply list(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        JsonObject uploads = uploadsOf(candidate);
        String host = "http://" + request.header("Host") + "/files/" + candidate.candId + "/";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : request.state().list("preboardDocuments")) {
            JsonObject type = element.getAsJsonObject();
            JsonObject upload = uploads.has(text(type, "AttType")) ? uploads.getAsJsonObject(text(type, "AttType")) : null;
            JsonObject row = new JsonObject();
            row.addProperty("AttType", text(type, "AttType"));
            row.addProperty("AttNumber", text(upload, "AttNumber"));
            row.addProperty("AttUrl", upload == null ? "" : host + text(type, "AttType") + "/document");
            row.addProperty("AttText", text(type, "AttText"));
            row.addProperty("FileName", text(upload, "FileName"));
            row.addProperty("Zsubty", text(type, "Zsubty"));
            row.addProperty("Status", text(upload, "Status"));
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

    /** Stores the base64 content of a known document type; empty or undecodable content is refused. */
    private static Reply upload(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        JsonObject type = type(request, request.field("AttType"));
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(request.field("VContent"));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        JsonObject d = new JsonObject();
        if (type == null) {
            d.addProperty("Type", "E");
            d.addProperty("Message", "Unknown document type " + request.field("AttType"));
        } else if (bytes.length == 0) {
            d.addProperty("Type", "E");
            d.addProperty("Message", "The file is empty");
        } else {
            JsonObject uploads = uploadsOf(candidate);
            JsonObject upload = new JsonObject();
            upload.addProperty("AttNumber", String.format("%010d", uploads.size() + 1));
            upload.addProperty("FileName", request.field("VFilename"));
            upload.addProperty("Status", "9");
            uploads.add(request.field("AttType"), upload);
            request.state().store("documents/" + candidate.candId + "/" + request.field("AttType"), bytes);
            if (uploads.size() == request.state().list("preboardDocuments").size()) {
                candidate.preboarding.getAsJsonObject("sections").addProperty("DOCUMENTS", 3);
            }
            d.addProperty("Type", "S");
            d.addProperty("Message", text(type, "AttText") + " uploaded successfully");
        }
        return Reply.entity(d);
    }

    /** The bytes of an upload at files/CANDID/ATTTYPE/document (a plain GET, as the app fetches it). */
    private static Reply download(BackendRequest request) {
        String[] parts = request.odata().prefix().split("/");
        String path = "documents/" + parts[parts.length - 2] + "/" + parts[parts.length - 1];
        byte[] bytes = request.state().stored(path);
        if (bytes == null) {
            return Reply.error(404, "No document at " + request.odata().prefix());
        }
        return Reply.bytes(bytes.length > 3 && bytes[0] == '%' && bytes[1] == 'P' ? "application/pdf" : "image/jpeg", bytes);
    }
}
