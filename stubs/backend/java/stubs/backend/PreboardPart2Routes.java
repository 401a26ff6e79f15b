package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

/**
 * Pre-boarding (OnBoardingDashboard), second part: education and employment entries (their saves
 * and their lists in the profile read), family members with their dropdown, the medical
 * documents (list, upload, delete) and the background verification (details, consent, the BGV
 * education and employment details).
 *
 * <p>Each candidate's {@code preboarding} record keeps, besides the part-one keys:
 * {@code education} and {@code employment} (rows as the profile read returns them),
 * {@code family} (rows as the family read returns them), {@code medical} (documents:
 * AttType, AttTypeTxt, AttGuid, FileName, Status) and {@code bgv} ({@code declaration},
 * {@code edu} and {@code emp}: the BGV details by Seqnr). A save sets its section's status to
 * "Ready-To-Submit" when the section holds an entry, else "Not Started".
 */
final class PreboardPart2Routes {

    static final String[] EDUCATION = ("Institute City FieldOfStudy1 Grade StartDate EndDate HighestDegree Country CountryTxt"
            + " Region RegionTxt DegreeLevel DegreeLevelText EducationType EducationTypeText EducationField EducationFieldText"
            + " EducationDescription Flg Zzuniversity Zzdistinction Zzperforband Zzbatchsize Zzmaxmarks Zzeduest Zzeduesttxt"
            + " Zzscoreunit Zzscoreunittxt Zzcoursetype Zzcoursetypetxt Zzcoursedur Zzcoursedurtxt Zzcoursedurunit").split(" ");
    static final String[] EMPLOYMENT = ("Flg Employer City Region RegionTxt StartDate EndDate WorkingTime ContractType"
            + " ContractTxt JobTitel FunctionalArea FunctionalAreaTxt HierarchyLevel HierarchyTxt Industry IndustryTxt Country"
            + " CountryTxt WorkExperienceDesc CurrentEmployer SpanOfControl").split(" ");
    static final String[] FAMILY = ("Naobjid Subty Endda Begda Seqnr Vorna Midnm Nachn Gesch Gbdat Dependent Insured Gblnd"
            + " Natio Flag Relation Editable Mandatory Gender").split(" ");
    static final String[] BGV_EDU = {"Rollno", "InstAdd", "Pincode"};
    static final String[] BGV_EMP = {"Employer", "Ecode", "Desig", "Ctc", "Rleave", "EmpAdd", "Cperson", "EmailId", "ContactNo",
            "CountryCode", "CountryName"};

    private PreboardPart2Routes() {
    }

    /**
     * Registered after PreboardRoutes: the dropdown and profile reads and the BGV details are
     * answered here as there, with this part's dropdowns and lists added.
     */
    static void register(BackendServer server) {
        PreboardRoutes.shared(server, "CandDropDownSet", EntitySetHandler.get(PreboardPart2Routes::dropDowns));
        PreboardRoutes.shared(server, "CandGetProfileSet", EntitySetHandler.post(PreboardPart2Routes::profile));
        PreboardRoutes.shared(server, "CandEduSaveSet", EntitySetHandler.post(PreboardPart2Routes::saveEducation));
        PreboardRoutes.shared(server, "CandExpSaveSet", EntitySetHandler.post(PreboardPart2Routes::saveEmployment));
        server.entitySet("PBGetFamilyDetailsSet", EntitySetHandler.get(PreboardPart2Routes::family));
        server.entitySet("PBFamilyMemberDDSet", EntitySetHandler.get(PreboardPart2Routes::familyDropDown));
        server.entitySet("PBFamilyDetailsSaveSet", EntitySetHandler.post(PreboardPart2Routes::saveFamily));
        server.entitySet("PBMedDocListSet", EntitySetHandler.get(PreboardPart2Routes::medicalDocuments));
        PreboardRoutes.shared(server, "UploadDocSet", EntitySetHandler.post(PreboardPart2Routes::uploadDocument));
        server.entitySet("PBMedDocDeleteSet", EntitySetHandler.post(PreboardPart2Routes::deleteMedicalDocument));
        server.entitySet("PBBGGetDetailsSet", EntitySetHandler.get(PreboardPart2Routes::backgroundDetails));
        server.entitySet("PBBGSaveSet", EntitySetHandler.post(PreboardPart2Routes::saveBackgroundAnswer));
        server.entitySet("PBBGDeclSaveSet", EntitySetHandler.post(PreboardPart2Routes::saveConsent));
        server.entitySet("PBBGSaveEduSet", EntitySetHandler.post(PreboardPart2Routes::saveBgvEducation));
        server.entitySet("PBEmpSaveSet", EntitySetHandler.post(PreboardPart2Routes::saveBgvEmployment));
    }

    private static State.Candidate candidate(BackendRequest request) {
        State.Candidate candidate = request.session().candidate;
        if (candidate == null) {
            throw new ODataRequest.BadRequest("No candidate is signed in on this session");
        }
        return candidate;
    }

    /** The candidate's list under a key of the pre-boarding record (created empty). */
    private static JsonArray listOf(State.Candidate candidate, String key) {
        if (!candidate.preboarding.has(key)) candidate.preboarding.add(key, new JsonArray());
        return candidate.preboarding.getAsJsonArray(key);
    }

    private static JsonObject bgv(State.Candidate candidate) {
        if (!candidate.preboarding.has("bgv")) candidate.preboarding.add("bgv", new JsonObject());
        JsonObject bgv = candidate.preboarding.getAsJsonObject("bgv");
        if (!bgv.has("edu")) bgv.add("edu", new JsonObject());
        if (!bgv.has("emp")) bgv.add("emp", new JsonObject());
        return bgv;
    }

    /** Sets a section's status: 3 (ready to submit) when the list holds an entry, else 1. */
    private static void markSection(State.Candidate candidate, String section, JsonArray list) {
        if (!candidate.preboarding.has("sections")) candidate.preboarding.add("sections", new JsonObject());
        candidate.preboarding.getAsJsonObject("sections").addProperty(section, list.size() > 0 ? 3 : 1);
    }

    private static JsonObject ret(String type, String message) {
        JsonObject ret = new JsonObject();
        ret.addProperty("Type", type);
        ret.addProperty("Message", message);
        return ret;
    }

    private static JsonObject retList(String type, String message) {
        List<JsonObject> rows = new ArrayList<>();
        rows.add(ret(type, message));
        return Reply.results(rows);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A row with every key, from the source where present, else "". */
    private static JsonObject row(String[] keys, JsonObject source) {
        JsonObject row = new JsonObject();
        for (String key : keys) row.addProperty(key, text(source, key));
        return row;
    }

    /** The description of a dropdown code (seeded dropdowns of both parts), or the code itself. */
    private static String describe(BackendRequest request, String field, String code) {
        for (JsonElement element : dropDownValues(request)) {
            JsonObject value = element.getAsJsonObject();
            if (text(value, "Field").equals(field) && text(value, "Code").equals(code)) return text(value, "Description");
        }
        for (JsonElement element : request.state().seedList("countries")) {
            JsonObject country = element.getAsJsonObject();
            if (field.equals("COUNTRY") && text(country, "Land1").equals(code)) return text(country, "Landx50");
        }
        return code;
    }

    private static List<JsonElement> dropDownValues(BackendRequest request) {
        List<JsonElement> values = new ArrayList<>();
        request.state().list("dropDowns").forEach(values::add);
        values.addAll(request.state().seedList("preboardPart2DropDowns"));
        return values;
    }

    /** GET CandDropDownSet: the part-one dropdowns and this part's (DEGREE, COURSE, BRANCHOFSTUDY, INDUSTRY, JOBROLE). */
    static Reply dropDowns(BackendRequest request) {
        List<JsonObject> values = new ArrayList<>();
        for (JsonElement element : dropDownValues(request)) values.add(element.getAsJsonObject());
        JsonObject result = new JsonObject();
        result.addProperty("Uname", request.odata().filterValue("Uname"));
        result.add("CandDropDownDet", Reply.results(values));
        List<JsonObject> rows = new ArrayList<>();
        rows.add(result);
        return Reply.list(rows);
    }

    /** POST CandGetProfileSet: the part-one profile with the stored education and employment entries. */
    static Reply profile(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        Reply reply = PreboardRoutes.profile(request);
        JsonObject d = reply.body().getAsJsonObject("data").getAsJsonObject("d");
        d.add("CandGetProfileToEdu", Reply.results(dated(EDUCATION, listOf(candidate, "education"))));
        d.add("CandGetProfileToExpe", Reply.results(dated(EMPLOYMENT, listOf(candidate, "employment"))));
        return reply;
    }

    /** The rows with every key and StartDate / EndDate as OData dates. */
    private static List<JsonObject> dated(String[] keys, JsonArray rows) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : rows) {
            JsonObject row = row(keys, element.getAsJsonObject());
            for (String key : new String[] {"StartDate", "EndDate"}) {
                row.addProperty(key, date(text(row, key)));
            }
            list.add(row);
        }
        return list;
    }

    /** Whether a stored row is the one a "D" line names (the same values of the keys). */
    private static boolean same(JsonObject stored, JsonObject line, String... keys) {
        for (String key : keys) {
            if (!text(stored, key).equalsIgnoreCase(text(line, key))) return false;
        }
        return true;
    }

    /**
     * POST CandEduSaveSet {Alias, UserId, CandEduSaveToDet [Institute, DegreeLevel, Zzcoursetype,
     * StartDate, EndDate, FieldOfStudy1, Country, Grade, Flg]}: "D" lines remove the stored entry
     * of that institute and degree, "I" lines add one (an edit sends both). Refused when an entry
     * ends before it starts.
     */
    static Reply saveEducation(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        JsonObject body = request.json();
        JsonObject d = body.deepCopy();
        JsonArray lines = body.getAsJsonArray("CandEduSaveToDet");
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            if (!text(line, "Flg").equals("D") && millis(line, "StartDate") > millis(line, "EndDate")) {
                d.add("CandEduSaveToRet", retList("E", "The end date is before the start date"));
                return Reply.entity(d);
            }
        }
        JsonArray stored = listOf(candidate, "education");
        String message = "Education details saved successfully";
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            if (text(line, "Flg").equals("D")) {
                for (int i = stored.size() - 1; i >= 0; i--) {
                    if (same(stored.get(i).getAsJsonObject(), line, "Institute", "DegreeLevel")) stored.remove(i);
                }
                if (lines.size() == 1) message = "Education details deleted successfully";
            } else {
                JsonObject entry = row(EDUCATION, line);
                entry.addProperty("DegreeLevelText", describe(request, "DEGREE", text(line, "DegreeLevel")));
                entry.addProperty("Zzcoursetypetxt", describe(request, "COURSE", text(line, "Zzcoursetype")));
                entry.addProperty("EducationFieldText", describe(request, "BRANCHOFSTUDY", text(line, "FieldOfStudy1")));
                entry.addProperty("CountryTxt", describe(request, "COUNTRY", text(line, "Country")));
                entry.addProperty("Flg", "");
                stored.add(entry);
            }
        }
        markSection(candidate, "EDUCATION", stored);
        d.add("CandEduSaveToRet", retList("S", message));
        return Reply.entity(d);
    }

    private static long millis(JsonObject line, String key) {
        String date = date(text(line, key));
        return Long.parseLong(date.substring(6, date.length() - 2));
    }

    /** "/Date(millis)/" for a date as the screens send it ("dd MMM yyyy") or as PreboardRoutes.odataDate reads it. */
    static String date(String text) {
        if (text.matches("\\d{2} [A-Za-z]{3} \\d{4}")) {
            LocalDate date = LocalDate.parse(text, DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH));
            return "/Date(" + date.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli() + ")/";
        }
        return PreboardRoutes.odataDate(text);
    }

    /**
     * POST CandExpSaveSet {Alias, UserId, CandExpSaveToDet [Employer, Industry, FunctionalArea,
     * StartDate, EndDate, Country, Region, City, CurrentEmployer, Flg]}: as the education save,
     * entries named by employer. Refused when an entry ends before it starts.
     */
    static Reply saveEmployment(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        JsonObject body = request.json();
        JsonObject d = body.deepCopy();
        JsonArray lines = body.getAsJsonArray("CandExpSaveToDet");
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            if (!text(line, "Flg").equals("D") && !text(line, "EndDate").isEmpty() && millis(line, "StartDate") > millis(line, "EndDate")) {
                d.add("CandExpSaveToRet", retList("E", "The end date is before the start date"));
                return Reply.entity(d);
            }
        }
        JsonArray stored = listOf(candidate, "employment");
        String message = "Employment details saved successfully";
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            if (text(line, "Flg").equals("D")) {
                for (int i = stored.size() - 1; i >= 0; i--) {
                    if (same(stored.get(i).getAsJsonObject(), line, "Employer")) stored.remove(i);
                }
                if (lines.size() == 1) message = "Employment details deleted successfully";
            } else {
                JsonObject entry = row(EMPLOYMENT, line);
                entry.addProperty("IndustryTxt", describe(request, "INDUSTRY", text(line, "Industry")));
                entry.addProperty("FunctionalAreaTxt", describe(request, "JOBROLE", text(line, "FunctionalArea")));
                entry.addProperty("JobTitel", describe(request, "JOBROLE", text(line, "FunctionalArea")));
                entry.addProperty("CountryTxt", describe(request, "COUNTRY", text(line, "Country")));
                entry.addProperty("RegionTxt", describe(request, "STATE", text(line, "Region")));
                entry.addProperty("Flg", "");
                stored.add(entry);
            }
        }
        markSection(candidate, "EMPLOYMENT", stored);
        d.add("CandExpSaveToRet", retList("S", message));
        return Reply.entity(d);
    }

    /** The seeded family-member types (Subtype, Desc, Editable, Mandatory, Sex). */
    private static JsonObject memberType(BackendRequest request, String subtype) {
        for (JsonElement element : request.state().seedList("familyMemberTypes")) {
            if (text(element.getAsJsonObject(), "Subtype").equals(subtype)) return element.getAsJsonObject();
        }
        return null;
    }

    /**
     * GET PBGetFamilyDetailsSet?$filter=ImNaobjid and ImUserid and ImAlias&$expand=...ToList,...ToRet:
     * the stored members with their type's description as Relation.
     */
    static Reply family(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        List<JsonObject> members = new ArrayList<>();
        for (JsonElement element : listOf(candidate, "family")) {
            JsonObject member = row(FAMILY, element.getAsJsonObject());
            member.addProperty("Gbdat", date(text(member, "Gbdat")));
            // Gender as the list reads it: "2" male, "1" female (the GENDER dropdown's description of Gesch).
            String gender = describe(request, "GENDER", text(member, "Gesch"));
            member.addProperty("Gender", gender.equals("Male") ? "2" : gender.equals("Female") ? "1" : "");
            JsonObject type = memberType(request, text(member, "Subty"));
            member.addProperty("Naobjid", candidate.candId);
            member.addProperty("Relation", type == null ? text(member, "Subty") : text(type, "Desc"));
            // Editable "Y": the member may be deleted (not one of a mandatory type); Mandatory "Y" would lock editing.
            member.addProperty("Editable", type != null && text(type, "Mandatory").equals("X") ? "N" : "Y");
            member.addProperty("Mandatory", "N");
            members.add(member);
        }
        JsonObject result = new JsonObject();
        result.addProperty("ImNaobjid", candidate.candId);
        result.add("PBGetFamilyDetailsToList", Reply.results(members));
        result.add("PBGetFamilyDetailsToRet", ret("S", ""));
        List<JsonObject> rows = new ArrayList<>();
        rows.add(result);
        return Reply.list(rows);
    }

    /** GET PBFamilyMemberDDSet?$filter=ImNaobjid&$expand=PBFamilyDDToRet,PBFamilyToDropdown: the seeded member types. */
    static Reply familyDropDown(BackendRequest request) {
        List<JsonObject> types = new ArrayList<>();
        for (JsonElement element : request.state().seedList("familyMemberTypes")) types.add(element.getAsJsonObject());
        JsonObject result = new JsonObject();
        result.addProperty("ImNaobjid", request.odata().filterValue("ImNaobjid"));
        result.add("PBFamilyToDropdown", Reply.results(types));
        result.add("PBFamilyDDToRet", ret("S", ""));
        List<JsonObject> rows = new ArrayList<>();
        rows.add(result);
        return Reply.list(rows);
    }

    /**
     * POST PBFamilyDetailsSaveSet {ImNaobjid, ImUserid, ImAlias, PBFamilySaveToDetails {Naobjid,
     * Subty, Seqnr, Relation, Vorna, Nachn, Gesch, Gbdat, Dependent, Gblnd, Flag, Natio}}: Flag "I"
     * adds a member (refused when the type allows one member and it is there), "U" replaces the
     * member of that type and sequence, "D" removes it. Refused without a first name.
     */
    static Reply saveFamily(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        JsonObject body = request.json();
        JsonObject d = body.deepCopy();
        JsonArray stored = listOf(candidate, "family");
        String message = "";
        JsonElement details = body.get("PBFamilySaveToDetails");
        JsonArray lines = details.isJsonArray() ? details.getAsJsonArray() : new JsonArray();
        if (details.isJsonObject()) lines.add(details);
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            String flag = text(line, "Flag");
            int index = -1;
            for (int i = 0; i < stored.size(); i++) {
                JsonObject member = stored.get(i).getAsJsonObject();
                if (text(member, "Subty").equals(text(line, "Subty")) && text(member, "Seqnr").equals(text(line, "Seqnr"))) index = i;
            }
            if (flag.equals("D")) {
                if (index >= 0) stored.remove(index);
                message = "Family member deleted successfully";
                continue;
            }
            if (text(line, "Vorna").isBlank()) {
                d.add("PBFamilySaveToRet", ret("E", "Enter the first name of the family member"));
                return Reply.entity(d);
            }
            JsonObject member = row(FAMILY, line);
            if (flag.equals("U") && index >= 0) {
                stored.set(index, member);
                message = "Family member updated successfully";
            } else {
                int seqnr = 0;
                for (JsonElement other : stored) {
                    if (text(other.getAsJsonObject(), "Subty").equals(text(line, "Subty"))) {
                        seqnr = Math.max(seqnr, Integer.parseInt("0" + text(other.getAsJsonObject(), "Seqnr")) + 1);
                    }
                }
                JsonObject type = memberType(request, text(line, "Subty"));
                if (seqnr > 0 && type != null && text(type, "Editable").equals("")) {
                    d.add("PBFamilySaveToRet", ret("E", text(type, "Desc") + " is already added"));
                    return Reply.entity(d);
                }
                member.addProperty("Seqnr", String.format("%03d", seqnr));
                stored.add(member);
                message = "Family member added successfully";
            }
        }
        markSection(candidate, "FAMILY", stored);
        d.add("PBFamilySaveToRet", ret("S", message));
        return Reply.entity(d);
    }

    /**
     * GET PBMedDocListSet?$filter=Candid and ImUserid and ImAlias and Cdcyid&$expand=PBMedDocToCandAtt,PBMedDocToRet:
     * Result "I" (in progress) with the stored documents, else "" with none; AttUrl is where the
     * document's bytes are served (GET on the storage path); Attachment is the id a delete names.
     */
    static Reply medicalDocuments(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        JsonArray stored = listOf(candidate, "medical");
        List<JsonObject> documents = new ArrayList<>();
        for (JsonElement element : stored) {
            JsonObject document = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("AttType", text(document, "AttType"));
            row.addProperty("Attachment", text(document, "AttGuid"));
            row.addProperty("AttHeader", text(document, "FileName"));
            row.addProperty("RecGuid", candidate.candId);
            row.addProperty("AttGuid", text(document, "AttGuid"));
            row.addProperty("AttTypeTxt", text(document, "AttTypeTxt"));
            row.addProperty("AttUrl", "http://" + request.header("Host") + BackendServer.STORAGE_PREFIX + text(document, "Path"));
            row.addProperty("Lang", "E");
            row.addProperty("Zsubty", "");
            row.addProperty("Status", text(document, "Status"));
            row.addProperty("RejReason", "");
            row.addProperty("Comments", "");
            documents.add(row);
        }
        JsonObject result = new JsonObject();
        result.addProperty("Candid", candidate.candId);
        result.addProperty("Result", stored.size() > 0 ? "I" : "");
        result.add("PBMedDocToCandAtt", Reply.results(documents));
        result.add("PBMedDocToRet", Reply.results(new ArrayList<JsonObject>()));
        List<JsonObject> rows = new ArrayList<>();
        rows.add(result);
        return Reply.list(rows);
    }

    /**
     * POST UploadDocSet {alias, UserId, Candid, Reqid, Cdcyid, AttType, VContent (base64),
     * VFilename, ContentType}: stores the bytes under medical/CANDID/GUID-NAME and lists the
     * document; refused when there is no content.
     */
    static Reply uploadDocument(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        JsonObject body = request.json();
        JsonObject d = body.deepCopy();
        String content = text(body, "VContent");
        if (content.isEmpty()) {
            d.addProperty("Type", "E");
            d.addProperty("Message", "The document is empty");
            return Reply.entity(d);
        }
        byte[] bytes = Base64.getMimeDecoder().decode(content);
        JsonArray stored = listOf(candidate, "medical");
        int next = candidate.preboarding.has("medicalNext") ? candidate.preboarding.get("medicalNext").getAsInt() : 1;
        candidate.preboarding.addProperty("medicalNext", next + 1);
        String guid = candidate.candId + String.format("%04d", next);
        String path = "medical/" + candidate.candId + "/" + guid + "-" + text(body, "VFilename");
        request.state().store(path, bytes);
        JsonObject document = new JsonObject();
        document.addProperty("AttType", text(body, "AttType"));
        document.addProperty("AttTypeTxt", "Medical certificate");
        document.addProperty("AttGuid", guid);
        document.addProperty("FileName", text(body, "VFilename"));
        document.addProperty("Path", path);
        document.addProperty("Status", "U");
        stored.add(document);
        markSection(candidate, "MEDICAL FORMS", stored);
        d.remove("VContent");
        d.addProperty("Type", "S");
        d.addProperty("Message", text(body, "VFilename") + " uploaded successfully");
        return Reply.entity(d);
    }

    /**
     * POST PBMedDocDeleteSet {ImAlias, Cdcyid, PAttachment (the AttGuid), ImUserid, Candid, AttType,
     * Reqid, Plvar, MedDocDeleteToP5134, MedDocDelToRet}: removes the document.
     */
    static Reply deleteMedicalDocument(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        JsonObject d = request.json().deepCopy();
        String guid = request.field("PAttachment");
        JsonArray stored = listOf(candidate, "medical");
        for (int i = stored.size() - 1; i >= 0; i--) {
            JsonObject document = stored.get(i).getAsJsonObject();
            if (text(document, "AttGuid").equals(guid)) {
                stored.remove(i);
                markSection(candidate, "MEDICAL FORMS", stored);
                d.add("MedDocDelToRet", ret("S", "Document deleted successfully"));
                return Reply.entity(d);
            }
        }
        d.add("MedDocDelToRet", ret("E", "No such document: " + guid));
        return Reply.entity(d);
    }

    /**
     * GET PBBGGetDetailsSet?$filter=Alias and UserId&$expand=PBBGGetToEdu,PBBGGetToEmp: the
     * consent (Declaration), the bank named with it, ExUrl (the terms link) and one BGV line per stored
     * education and employment entry (Seqnr = its position) with the BGV details given so far;
     * CompFlag "X" once given. ExEdu / ExEmp "X" when every line is complete.
     */
    static Reply backgroundDetails(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        JsonObject bgv = bgv(candidate);
        List<JsonObject> edu = new ArrayList<>();
        JsonArray education = listOf(candidate, "education");
        boolean eduDone = true;
        for (int i = 0; i < education.size(); i++) {
            JsonObject entry = education.get(i).getAsJsonObject();
            String seqnr = String.format("%03d", i + 1);
            JsonObject details = bgv.getAsJsonObject("edu").getAsJsonObject(seqnr);
            JsonObject line = row(BGV_EDU, details);
            line.addProperty("Seqnr", seqnr);
            line.addProperty("CompFlag", details == null ? "" : "X");
            line.addProperty("Institute", text(entry, "Institute"));
            line.addProperty("DegreeLevelText", text(entry, "DegreeLevelText"));
            eduDone &= details != null;
            edu.add(line);
        }
        List<JsonObject> emp = new ArrayList<>();
        JsonArray employment = listOf(candidate, "employment");
        boolean empDone = true;
        for (int i = 0; i < employment.size(); i++) {
            JsonObject entry = employment.get(i).getAsJsonObject();
            String seqnr = String.format("%03d", i + 1);
            JsonObject details = bgv.getAsJsonObject("emp").getAsJsonObject(seqnr);
            JsonObject line = row(BGV_EMP, details);
            if (details == null) line.addProperty("Employer", text(entry, "Employer"));
            line.addProperty("Seqnr", seqnr);
            line.addProperty("CompFlag", details == null ? "" : "X");
            empDone &= details != null;
            emp.add(line);
        }
        JsonObject result = new JsonObject();
        result.addProperty("Bank", text(bgv, "bank"));
        result.addProperty("Declaration", text(bgv, "declaration"));
        result.addProperty("ExEdu", eduDone ? "X" : "");
        result.addProperty("ExEmp", empDone ? "X" : "");
        result.addProperty("ExUrl", "http://" + request.header("Host") + "/files/bgv-terms.pdf");
        result.addProperty("ExOverallEdu", eduDone ? "X" : "");
        result.add("PBBGGetToEdu", Reply.results(edu));
        result.add("PBBGGetToEmp", Reply.results(emp));
        List<JsonObject> rows = new ArrayList<>();
        rows.add(result);
        return Reply.list(rows);
    }

    /** Marks BACKGROUND ready once consent is given and every BGV line is complete, else in progress. */
    private static void markBackground(BackendRequest request, State.Candidate candidate) {
        JsonObject result = backgroundDetails(request).body().getAsJsonObject("data").getAsJsonObject("d")
                .getAsJsonArray("results").get(0).getAsJsonObject();
        boolean done = text(result, "Declaration").equals("X") && text(result, "ExEdu").equals("X") && text(result, "ExEmp").equals("X");
        if (!candidate.preboarding.has("sections")) candidate.preboarding.add("sections", new JsonObject());
        candidate.preboarding.getAsJsonObject("sections").addProperty("BACKGROUND", done ? 3 : 2);
    }

    /**
     * POST PBBGDeclSaveSet {Alias, UserId, Declaration, Bank, PBBGDeclSaveToRet}: Declaration "X"
     * records the consent and the bank (code of the BANK dropdown); anything else is refused.
     */
    static Reply saveConsent(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        JsonObject d = request.json().deepCopy();
        if (!request.field("Declaration").equals("X")) {
            d.add("PBBGDeclSaveToRet", ret("E", "Accept the background verification terms to continue"));
            return Reply.entity(d);
        }
        bgv(candidate).addProperty("declaration", "X");
        bgv(candidate).addProperty("bank", request.field("Bank"));
        markBackground(request, candidate);
        d.add("PBBGDeclSaveToRet", ret("S", "Background verification consent saved successfully"));
        return Reply.entity(d);
    }

    /**
     * POST PBBGSaveSet {Alias, UserId, ICriminal (the BGANSWER code), Dtl, ImFlag, ECriminal, ECrimeDtl,
     * PBBGSaveToRet}: stores the answer of "My profile"'s background question (the profile's
     * background part); refused when an answer other than "N" comes without details.
     */
    static Reply saveBackgroundAnswer(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        JsonObject d = request.json().deepCopy();
        String answer = request.field("ICriminal");
        String details = request.field("Dtl");
        if (!answer.equals("N") && details.isBlank()) {
            d.add("PBBGSaveToRet", retList("E", "Enter the details of your answer"));
            return Reply.entity(d);
        }
        if (!candidate.preboarding.has("profile")) candidate.preboarding.add("profile", new JsonObject());
        JsonObject profile = candidate.preboarding.getAsJsonObject("profile");
        JsonObject background = profile.has("background") ? profile.getAsJsonObject("background") : new JsonObject();
        background.addProperty("BgAnswer", answer);
        background.addProperty("BgAnswerText", describe(request, "BGANSWER", answer));
        background.addProperty("FbAnswer", details);
        profile.add("background", background);
        d.add("PBBGSaveToRet", retList("S", "Background information saved successfully"));
        return Reply.entity(d);
    }

    /** The BGV details of a line by Seqnr: refused when the Seqnr names no stored entry. */
    private static Reply saveBgv(BackendRequest request, String list, String kind, String details, String[] keys, String retKey, String what) {
        State.Candidate candidate = candidate(request);
        JsonObject body = request.json();
        JsonObject d = body.deepCopy();
        JsonElement element = body.get(details);
        JsonObject line = element.isJsonArray() ? element.getAsJsonArray().get(0).getAsJsonObject() : element.getAsJsonObject();
        String seqnr = text(line, "Seqnr");
        int index = Integer.parseInt("0" + seqnr.trim()) - 1;
        if (index < 0 || index >= listOf(candidate, list).size()) {
            d.add(retKey, ret("E", "No " + what + " entry " + seqnr));
            return Reply.entity(d);
        }
        bgv(candidate).getAsJsonObject(kind).add(String.format("%03d", index + 1), row(keys, line));
        markBackground(request, candidate);
        d.add(retKey, ret("S", "Background verification " + what + " details saved successfully"));
        return Reply.entity(d);
    }

    /** POST PBBGSaveEduSet {Alias, UserId, PBSaveEduToDetails {Seqnr, Rollno, InstAdd, Pincode}}. */
    static Reply saveBgvEducation(BackendRequest request) {
        return saveBgv(request, "education", "edu", "PBSaveEduToDetails", BGV_EDU, "PBSaveEduToRet", "education");
    }

    /** POST PBEmpSaveSet {Alias, UserId, PBEmpSaveToDetails {Seqnr, Employer, Ecode, Desig, ...}}. */
    static Reply saveBgvEmployment(BackendRequest request) {
        return saveBgv(request, "employment", "emp", "PBEmpSaveToDetails", BGV_EMP, "PBEmpSaveToRet", "employment");
    }
}
