package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The candidate's documents: the ones the offer asks for (seed "offerDocuments", shown as the
 * profile's CandGetProfileToDocDet with how many files each has), the attachment upload
 * (UploadDocSet, which the profile's photo and résumé uploads use too), the uploaded files of a
 * candidate (DocumentGetSet) and the files themselves (a plain GET of DocFile('id'), as the app
 * downloads them without a token).
 */
final class DocumentRoutes {

    private DocumentRoutes() {
    }

    static void register(BackendServer server) {
        EntitySetHandler profile = server.entitySetHandler("CandGetProfileSet");
        server.entitySet("CandGetProfileSet", new EntitySetHandler() {
            @Override
            public Reply get(BackendRequest request) {
                return withDocuments(request, profile != null ? profile.get(request) : profile(request));
            }

            @Override
            public Reply post(BackendRequest request) {
                return profile != null ? profile.post(request) : EntitySetHandler.super.post(request);
            }
        });
        server.entitySet("DocumentGetSet", EntitySetHandler.get(DocumentRoutes::documentList));
        // the profile tab's photo and résumé go to its own handler (ProfileRoutes); the offer's documents here
        EntitySetHandler profileUpload = server.entitySetHandler("UploadDocSet");
        server.entitySet("UploadDocSet", EntitySetHandler.post(request -> profileUpload == null || offerDocument(request)
                ? upload(request) : profileUpload.post(request)));
        server.route("DocFile", DocumentRoutes::file);
    }

    /** The candidate a GET names by its alias filter, else the one signed in on the session. */
    private static State.Candidate candidate(BackendRequest request) {
        State.Candidate candidate = request.state().candidate(request.odata().filterValue("alias"));
        return candidate != null ? candidate : request.session().candidate;
    }

    /**
     * The profile's head when no other route serves CandGetProfileSet: the fields
     * ResponseParser.parseCandidateProfile reads, from the candidate's account, and its sections
     * null (the parser skips a null section).
     */
    private static Reply profile(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        if (candidate == null) {
            return Reply.list(List.of());
        }
        JsonObject row = new JsonObject();
        row.addProperty("Candid", candidate.candId);
        row.addProperty("Alias", candidate.alias);
        row.addProperty("UserId", candidate.userId);
        row.addProperty("Firstname", candidate.firstName);
        row.addProperty("Lastname", candidate.lastName);
        row.addProperty("Fullname", (candidate.firstName + " " + candidate.lastName).trim());
        row.addProperty("Birthdate", "/Date(0)/");
        for (String name : List.of("Designation", "ResumeName", "ResumeUrl", "ProfilePic", "Sex", "SexText", "City",
                "State", "StateText", "Country", "CountryText", "ExAboutYourself")) {
            row.addProperty(name, "");
        }
        for (String section : List.of("CandGetProfileToPref", "CandGetProfileToAddr", "CandGetProfileToExpe",
                "CandGetProfileToEdu", "CandGetProfileToRef", "CandGetProfileToDocDet", "CandProfToSMLink")) {
            row.add(section, JsonNull.INSTANCE);
        }
        return Reply.list(List.of(row));
    }

    /**
     * Puts CandGetProfileToDocDet into each profile row of a successful answer: one entry per
     * document the candidate's offer asks for, {AttType, DocumentType, DocuCount, DocuCountTxt,
     * Doclimit}, counting the files uploaded for it.
     */
    private static Reply withDocuments(BackendRequest request, Reply reply) {
        State.Candidate candidate = candidate(request);
        if (reply.status() != 200 || candidate == null) {
            return reply;
        }
        List<JsonObject> documents = new ArrayList<>();
        for (JsonObject asked : request.state().offerDocuments()) {
            if (!asked.get("alias").getAsString().equalsIgnoreCase(candidate.alias)) {
                continue;
            }
            int count = uploaded(request.state(), candidate, asked.get("AttType").getAsString()).size();
            JsonObject entry = new JsonObject();
            entry.addProperty("AttType", asked.get("AttType").getAsString());
            entry.addProperty("DocumentType", asked.get("DocumentType").getAsString());
            entry.addProperty("DocuCount", String.valueOf(count));
            entry.addProperty("DocuCountTxt", count + (count == 1 ? " file uploaded" : " files uploaded"));
            entry.addProperty("Doclimit", asked.get("Doclimit").getAsString());
            documents.add(entry);
        }
        for (JsonElement row : reply.body().getAsJsonObject("data").getAsJsonObject("d").getAsJsonArray("results")) {
            row.getAsJsonObject().add("CandGetProfileToDocDet", Reply.results(documents));
        }
        return reply;
    }

    /** The candidate's uploaded attachments of one type (all types for null), oldest first. */
    private static List<JsonObject> uploaded(State state, State.Candidate candidate, String attType) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject attachment : state.attachments()) {
            if (attachment.get("alias").getAsString().equalsIgnoreCase(candidate.alias)
                    && (attType == null || attachment.get("AttType").getAsString().equals(attType))) {
                rows.add(attachment);
            }
        }
        return rows;
    }

    /**
     * GET DocumentGetSet?$filter=NAOBJID eq '..' and alias eq '..' and UserId eq '..'
     * &$expand=DocumentToList. Answers one row whose DocumentToList holds the candidate's uploaded
     * files with the keys ResponseParser.parseDocumentList2 reads.
     */
    static Reply documentList(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        List<JsonObject> files = new ArrayList<>();
        if (candidate != null) {
            for (JsonObject attachment : uploaded(request.state(), candidate, null)) {
                String id = attachment.get("id").getAsString();
                JsonObject file = new JsonObject();
                file.addProperty("AttGuid", id);
                file.addProperty("RecGuid", id);
                file.addProperty("Attachment", attachment.get("VFilename").getAsString());
                file.addProperty("Language", "E");
                file.addProperty("AttType", attachment.get("AttType").getAsString());
                file.addProperty("AttTypeTxt", documentType(request.state(), candidate, attachment.get("AttType").getAsString()));
                file.addProperty("AttHeader", attachment.get("VFilename").getAsString());
                file.addProperty("AttachmentUrl", "http://" + request.header("Host") + "/files/DocFile('" + id + "')");
                files.add(file);
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("NAOBJID", request.odata().filterValue("NAOBJID") == null ? "" : request.odata().filterValue("NAOBJID"));
        row.addProperty("alias", candidate != null ? candidate.alias : "");
        row.addProperty("UserId", candidate != null ? candidate.userId : "");
        row.add("DocumentToList", Reply.results(files));
        return Reply.list(List.of(row));
    }

    /** Whether the upload is of a document type the candidate's offer asks for. */
    private static boolean offerDocument(BackendRequest request) {
        State.Candidate candidate = request.state().candidate(request.field("alias"));
        if (candidate == null) {
            candidate = request.session().candidate;
        }
        return candidate != null && !documentType(request.state(), candidate, request.field("AttType")).isEmpty();
    }

        private static String documentType(State state, State.Candidate candidate, String attType) {
        for (JsonObject asked : state.offerDocuments()) {
            if (asked.get("alias").getAsString().equalsIgnoreCase(candidate.alias)
                    && asked.get("AttType").getAsString().equals(attType)) {
                return asked.get("DocumentType").getAsString();
            }
        }
        return "";
    }

    /**
     * POST {alias, UserId, Candid, Reqid, Cdcyid, AttType, VContent (base64), VFilename,
     * ContentType, Type, Message} (RequestBuilder.buildAttachmentUpload). Stores the bytes, served
     * back at DocFile('id') on this server, and answers d with the fields sent (without the
     * content), Type "S" and a message, as ResponseParser.parseTypeMessage reads it; Type "E" with
     * the reason when the candidate is unknown, the type is missing or there is no content.
     */
    static Reply upload(BackendRequest request) {
        State.Candidate candidate = request.state().candidate(request.field("alias"));
        if (candidate == null) {
            candidate = request.session().candidate;
        }
        String fileName = request.field("VFilename");
        byte[] content = null;
        String message;
        if (candidate == null) {
            message = "Candidate " + request.field("alias") + " not found";
        } else if (request.field("AttType").isBlank()) {
            message = "Document type missing";
        } else {
            try {
                content = Base64.getMimeDecoder().decode(request.field("VContent"));
                message = content.length == 0 ? "The file is empty" : fileName + " uploaded successfully";
            } catch (IllegalArgumentException e) {
                message = "The file content is not base64";
            }
        }
        boolean ok = content != null && content.length > 0 && candidate != null;
        if (ok) {
            request.state().addAttachment(candidate.alias, request.field("AttType"), fileName,
                    request.field("ContentType"), content);
        }

        JsonObject d = request.json().deepCopy();
        d.remove("VContent");
        d.addProperty("Type", ok ? "S" : "E");
        d.addProperty("Message", message);
        return Reply.entity(d);
    }

    /** GET DocFile('id'): the bytes of an uploaded file, 404 when there is none. */
    static Reply file(BackendRequest request) {
        byte[] bytes = request.state().stored("files/" + request.odata().key(""));
        return bytes == null ? Reply.error(404, "No file " + request.odata().key("")) : Reply.bytes(bytes);
    }
}
