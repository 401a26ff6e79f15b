package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

/**
 * The candidate profile of the profile tab: the profile read (CandGetProfileSet, GET and POST),
 * the dropdown and state lists of the seed (CandDropDownSet, StateF4Set), the section saves
 * (PresInfoSaveSet, CandPrefSaveSet, CandEduSaveSet, CandExpSaveSet, CandAddrSaveSet,
 * ReferenceSubmitSet) and the attachment upload (UploadDocSet). A profile starts from the seed's
 * "profiles" entry of the candidate (or empty) and changes only through the saves; the profile
 * read answers what was saved, with every key the app's parser reads.
 */
final class ProfileRoutes {

    /** The attachment types of the profile picture and of the résumé. */
    static final String PHOTO = "0015";
    static final String RESUME = "0012";

    private static final String[] PREF = {"Expyrs", "Expmon", "CompAmt", "DegreeLevel", "DegreeLevelText",
            "Travelwilling", "WillToRelocate", "WillToRelocateTxt", "Skill", "FunctionalArea", "FunctionalAreaText",
            "AadharFlag", "AadharText", "AadharNo", "EAdharName", "DeclFlag", "Nationality", "Panissue", "PancardNo",
            "Workedbefore", "Workdtl", "Noticepcode"};
    private static final String[] EDU = {"Institute", "City", "FieldOfStudy1", "Grade", "StartDate", "EndDate",
            "HighestDegree", "Country", "CountryTxt", "Region", "RegionTxt", "DegreeLevel", "DegreeLevelText",
            "EducationType", "EducationTypeText", "EducationField", "EducationFieldText", "EducationDescription", "Flg",
            "Zzuniversity", "Zzdistinction", "Zzperforband", "Zzbatchsize", "Zzmaxmarks", "Zzeduest", "Zzeduesttxt",
            "Zzscoreunit", "Zzscoreunittxt", "Zzcoursetype", "Zzcoursetypetxt", "Zzcoursedur", "Zzcoursedurtxt",
            "Zzcoursedurunit"};
    private static final String[] EXP = {"Flg", "Employer", "City", "Region", "RegionTxt", "StartDate", "EndDate",
            "WorkingTime", "ContractType", "ContractTxt", "JobTitel", "FunctionalArea", "FunctionalAreaTxt",
            "HierarchyLevel", "HierarchyTxt", "Industry", "IndustryTxt", "Country", "CountryTxt", "WorkExperienceDesc",
            "CurrentEmployer", "SpanOfControl"};
    private static final String[] ADDR = {"Addrnr", "PersonNumber", "Channel", "ChannelTxt", "Standardaddress",
            "COName", "City", "District", "Regiogroup", "PostlCod1", "PostlCod2", "PostlCod3", "Pcode1Ext", "Pcode2Ext",
            "Pcode3Ext", "PoBox", "PoWONo", "PoBoxCit", "PoBoxReg", "PoboxCtry", "PoCtryiso", "Street", "StrAbbr",
            "HouseNo", "HouseNo2", "HouseNo3", "StrSuppl1", "StrSuppl2", "StrSuppl3", "Location", "Building", "Floor",
            "RoomNo", "Country", "Countryiso", "Region", "TimeZone", "Taxjurcode", "HomeCity", "Transpzone", "Langu",
            "Languiso", "CommType", "Extaddressnumber", "DontUseP", "DontUseS", "MoveAddress", "Validfromdate",
            "Validtodate", "MoveAddrGuid", "CityNo", "DistrctNo", "Chckstatus", "PboxcitNo", "StreetNo", "Homecityno",
            "PoBoxLobby", "DeliServType", "DeliServNumber", "CountryTxt", "RegionTxt"};
    private static final String[] REF = {"Ref1name", "Ref1phone", "Ref1mail", "Ref2name", "Ref2phone", "Ref2mail",
            "Refchck"};
    private static final String[] DOC = {"AttType", "DocuCount", "DocumentType", "DocuCountTxt"};
    private static final String[] LINK = {"LinkType", "Link", "AddInfo"};
    private static final String[] TOP = {"Designation", "Sex", "City", "Birthdate", "State", "Country",
            "ExAboutYourself"};

    private ProfileRoutes() {
    }

    static void register(BackendServer server) {
        server.entitySet("CandGetProfileSet", new EntitySetHandler() {
            @Override
            public Reply get(BackendRequest request) {
                return Reply.list(List.of(answer(request)));
            }

            @Override
            public Reply post(BackendRequest request) {
                return Reply.entity(answer(request));
            }
        });
        server.entitySet("CandDropDownSet", EntitySetHandler.get(ProfileRoutes::dropDowns));
        server.entitySet("StateF4Set", EntitySetHandler.get(ProfileRoutes::states));
        server.entitySet("PresInfoSaveSet", EntitySetHandler.post(ProfileRoutes::savePersonalInfo));
        server.entitySet("CandPrefSaveSet", EntitySetHandler.post(ProfileRoutes::savePreferences));
        server.entitySet("CandEduSaveSet", EntitySetHandler.post(request -> saveRecords(request, "edu",
                "CandEduSaveToDet", "CandEduSaveToRet", "Institute", "StartDate")));
        server.entitySet("CandExpSaveSet", EntitySetHandler.post(request -> saveRecords(request, "expe",
                "CandExpSaveToDet", "CandExpSaveToRet", "Employer", "StartDate")));
        server.entitySet("CandAddrSaveSet", EntitySetHandler.post(ProfileRoutes::saveAddresses));
        server.entitySet("ReferenceSubmitSet", EntitySetHandler.post(ProfileRoutes::saveReferences));
        server.entitySet("UploadDocSet", EntitySetHandler.post(ProfileRoutes::upload));
    }

    /** The signed-in candidate's profile, made from the seed's "profiles" entry on first use. */
    static JsonObject profile(BackendRequest request) {
        State.Candidate candidate = request.session().candidate;
        if (candidate == null) {
            throw new ODataRequest.BadRequest("No candidate is signed in");
        }
        String key = candidate.alias.toLowerCase(Locale.ROOT);
        JsonObject profile = request.state().profiles().get(key);
        if (profile == null) {
            JsonObject seeded = request.state().seed().has("profiles")
                    ? request.state().seed().getAsJsonObject("profiles").getAsJsonObject(candidate.alias) : null;
            profile = seeded == null ? new JsonObject() : seeded.deepCopy();
            request.state().profiles().put(key, profile);
        }
        for (String list : new String[] {"edu", "expe", "addr", "links", "docs"}) {
            if (!profile.has(list)) profile.add(list, new JsonArray());
        }
        for (String object : new String[] {"pref", "ref"}) {
            if (!profile.has(object)) profile.add(object, new JsonObject());
        }
        return profile;
    }

    /** The profile as the app's parser reads it: every key present, texts looked up from the seed's lists. */
    static JsonObject answer(BackendRequest request) {
        State.Candidate candidate = request.session().candidate;
        JsonObject profile = profile(request);
        JsonObject d = row(profile, TOP);
        d.addProperty("Birthdate", text(profile, "Birthdate").isEmpty() ? "" : odataDate(text(profile, "Birthdate")));
        d.addProperty("Firstname", candidate.firstName);
        d.addProperty("Lastname", candidate.lastName);
        d.addProperty("Fullname", (candidate.firstName + " " + candidate.lastName).trim());
        d.addProperty("Candid", candidate.candId);
        d.addProperty("Alias", candidate.alias);
        d.addProperty("UserId", candidate.userId);
        d.addProperty("SexText", describe(request, "GENDER", text(profile, "Sex")));
        d.addProperty("CountryText", countryName(request, text(profile, "Country")));
        d.addProperty("StateText", stateName(request, text(profile, "Country"), text(profile, "State")));
        d.addProperty("ProfilePic", fileUrl(request, profile, PHOTO));
        d.addProperty("ResumeUrl", fileUrl(request, profile, RESUME));
        d.addProperty("ResumeName", fileName(profile, RESUME));

        JsonObject pref = row(profile.getAsJsonObject("pref"), PREF);
        for (String number : new String[] {"Expyrs", "Expmon"}) {
            if (text(pref, number).isEmpty()) pref.addProperty(number, "00");
        }
        pref.addProperty("DegreeLevelText", describe(request, "EDULEVEL", text(pref, "DegreeLevel")));
        pref.addProperty("WillToRelocateTxt", describe(request, "WILLTORELOCATE", text(pref, "WillToRelocate")));
        pref.addProperty("FunctionalAreaText", describe(request, "INTERESTGRP", text(pref, "FunctionalArea")));
        if (!text(pref, "AadharFlag").isEmpty()) {
            pref.addProperty("AadharText", describe(request, "AADHAR", text(pref, "AadharFlag")));
        }
        d.add("CandGetProfileToPref", pref);

        List<JsonObject> edu = new ArrayList<>();
        for (JsonElement element : profile.getAsJsonArray("edu")) {
            JsonObject row = row(element.getAsJsonObject(), EDU);
            row.addProperty("DegreeLevelText", describe(request, "DEGREE", text(row, "DegreeLevel")));
            row.addProperty("Zzcoursetypetxt", describe(request, "COURSE", text(row, "Zzcoursetype")));
            row.addProperty("EducationFieldText", describe(request, "BRANCHOFSTUDY", text(row, "FieldOfStudy1")));
            row.addProperty("CountryTxt", countryName(request, text(row, "Country")));
            dates(row, "StartDate", "EndDate");
            edu.add(row);
        }
        d.add("CandGetProfileToEdu", Reply.results(edu));

        List<JsonObject> expe = new ArrayList<>();
        for (JsonElement element : profile.getAsJsonArray("expe")) {
            JsonObject row = row(element.getAsJsonObject(), EXP);
            row.addProperty("IndustryTxt", describe(request, "INDUSTRY", text(row, "Industry")));
            row.addProperty("FunctionalAreaTxt", describe(request, "JOBROLE", text(row, "FunctionalArea")));
            if (text(row, "JobTitel").isEmpty()) {
                row.addProperty("JobTitel", text(row, "FunctionalAreaTxt"));
            }
            row.addProperty("CountryTxt", countryName(request, text(row, "Country")));
            row.addProperty("RegionTxt", stateName(request, text(row, "Country"), text(row, "Region")));
            dates(row, "StartDate", "EndDate");
            expe.add(row);
        }
        d.add("CandGetProfileToExpe", Reply.results(expe));

        List<JsonObject> addr = new ArrayList<>();
        for (JsonElement element : profile.getAsJsonArray("addr")) {
            JsonObject row = row(element.getAsJsonObject(), ADDR);
            row.addProperty("CountryTxt", countryName(request, text(row, "Country")));
            row.addProperty("RegionTxt", stateName(request, text(row, "Country"), text(row, "Region")));
            dates(row, "Validfromdate", "Validtodate");
            addr.add(row);
        }
        d.add("CandGetProfileToAddr", Reply.results(addr));

        d.add("CandGetProfileToRef", row(profile.getAsJsonObject("ref"), REF));
        d.add("CandGetProfileToDocDet", Reply.results(rows(profile.getAsJsonArray("docs"), DOC)));
        List<JsonObject> links = rows(profile.getAsJsonArray("links"), LINK);
        links.sort((a, b) -> text(a, "LinkType").compareTo(text(b, "LinkType")));
        d.add("CandProfToSMLink", Reply.results(links));
        return d;
    }

    /**
     * GET CandDropDownSet?$filter=Uname eq '..'&$expand=CandDropDownDet: the seed's "dropDowns" rows
     * {Field,Code,Description} and its countries as the COUNTRY rows.
     */
    static Reply dropDowns(BackendRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject country : request.state().countries()) {
            JsonObject row = new JsonObject();
            row.addProperty("Field", "COUNTRY");
            row.addProperty("Code", text(country, "Land1"));
            row.addProperty("Description", text(country, "Landx50"));
            rows.add(row);
        }
        for (JsonElement element : seedArray(request, "dropDowns")) {
            rows.add(element.getAsJsonObject());
        }
        JsonObject result = new JsonObject();
        result.addProperty("Uname", nullToEmpty(request.odata().filterValue("Uname")));
        result.add("CandDropDownDet", Reply.results(rows));
        return Reply.list(List.of(result));
    }

    /** GET StateF4Set(Country='IN')?$expand=StateF4ToList: the seed's "states" of that country as {State,Text}. */
    static Reply states(BackendRequest request) {
        String country = nullToEmpty(request.odata().key("Country"));
        List<JsonObject> rows = new ArrayList<>();
        JsonObject states = request.state().seed().getAsJsonObject("states");
        if (states != null && states.has(country)) {
            for (JsonElement element : states.getAsJsonArray(country)) {
                rows.add(element.getAsJsonObject());
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("Country", country);
        d.add("StateF4ToList", Reply.results(rows));
        return Reply.entity(d);
    }

    /**
     * POST {Birthdate, Sex, Country, State, City, PresInfoToSocialMedia[{LinkType, Link, AddInfo}]}: the
     * personal info and the links (the "AY" entry's AddInfo is the text about oneself); the profile
     * read lists the links by LinkType, as the key order of the set gives them. Answers the body
     * with PresInfoSaveToRet {Type, Message}.
     */
    static Reply savePersonalInfo(BackendRequest request) {
        JsonObject body = request.json();
        JsonObject profile = profile(request);
        String message;
        if (request.field("Sex").isBlank() || request.field("Country").isBlank()) {
            message = "Gender and country are required";
        } else {
            for (String key : new String[] {"Sex", "Country", "State", "City"}) {
                profile.addProperty(key, request.field(key));
            }
            profile.addProperty("Birthdate", request.field("Birthdate"));
            JsonArray links = new JsonArray();
            if (body.has("PresInfoToSocialMedia")) {
                for (JsonElement element : body.getAsJsonArray("PresInfoToSocialMedia")) {
                    JsonObject link = element.getAsJsonObject();
                    if (text(link, "LinkType").equals("AY")) {
                        profile.addProperty("ExAboutYourself", text(link, "AddInfo"));
                    }
                    links.add(link);
                }
            }
            profile.add("links", links);
            message = "";
        }
        JsonObject d = body.deepCopy();
        d.add("PresInfoSaveToRet", status(message, "Personal information saved", "Message"));
        return Reply.entity(d);
    }

    /** POST {CandPrefSaveToDet:{Expyrs, Expmon, Skill ...}}: the preferences; at most five skills ("A||B"). */
    static Reply savePreferences(BackendRequest request) {
        JsonObject body = request.json();
        JsonObject det = body.has("CandPrefSaveToDet") && body.get("CandPrefSaveToDet").isJsonObject()
                ? body.getAsJsonObject("CandPrefSaveToDet") : new JsonObject();
        String skill = text(det, "Skill").trim();
        String message = "";
        if (!skill.isEmpty() && skill.split("\\|\\|").length > 5) {
            message = "Select at most five skills";
        } else {
            profile(request).add("pref", det.deepCopy());
        }
        JsonObject d = body.deepCopy();
        d.add("CandPrefSaveToRet", Reply.results(List.of(status(message, "Preferences saved", "Message"))));
        return Reply.entity(d);
    }

    /**
     * POST of education or experience records: each entry of the list carries Flg "I" (add) or "D"
     * (delete the stored record with the same key fields); an edit sends a delete and an add. Answers
     * the body with the return list's first entry {Type, Message}.
     */
    static Reply saveRecords(BackendRequest request, String section, String list, String ret, String key1, String key2) {
        JsonObject body = request.json();
        JsonArray records = profile(request).getAsJsonArray(section);
        String message = "";
        for (JsonElement element : body.has(list) ? body.getAsJsonArray(list) : new JsonArray()) {
            JsonObject entry = element.getAsJsonObject();
            if (text(entry, key1).isBlank()) {
                message = key1 + " is required";
            } else if (text(entry, "Flg").equalsIgnoreCase("D")) {
                JsonObject match = find(records, entry, key1, key2);
                if (match == null) {
                    message = "No record " + text(entry, key1) + " to delete";
                } else {
                    records.remove(match);
                }
            } else {
                JsonObject record = entry.deepCopy();
                record.addProperty("Flg", "");
                records.add(record);
            }
        }
        JsonObject d = body.deepCopy();
        d.add(ret, Reply.results(List.of(status(message, "Record saved", "Message"))));
        return Reply.entity(d);
    }

    /**
     * POST {CandAddrSaveToList:[{Channel, HouseNo, Street, StrSuppl3, City, District, PostlCod1, Country,
     * Region}]}: each entry replaces the stored address of its channel ("01" present, "02" permanent, other
     * emergency). Answers CandAddrSaveToRet's first entry {Type, MessageV1}.
     */
    static Reply saveAddresses(BackendRequest request) {
        JsonObject body = request.json();
        JsonArray addresses = profile(request).getAsJsonArray("addr");
        String message = "";
        for (JsonElement element : body.has("CandAddrSaveToList") ? body.getAsJsonArray("CandAddrSaveToList") : new JsonArray()) {
            JsonObject entry = element.getAsJsonObject();
            if (text(entry, "Channel").isBlank() || text(entry, "Country").isBlank()) {
                message = "Address type and country are required";
                continue;
            }
            JsonObject old = find(addresses, entry, "Channel", "Channel");
            if (old != null) {
                addresses.remove(old);
            }
            addresses.add(entry.deepCopy());
        }
        JsonObject d = body.deepCopy();
        d.add("CandAddrSaveToRet", Reply.results(List.of(status(message, "Address saved", "MessageV1"))));
        return Reply.entity(d);
    }

    /** POST {Ref1name, Ref1phone, Ref1mail, Ref2name, Ref2phone, Ref2mail}: the two references; answers {Type, Message}. */
    static Reply saveReferences(BackendRequest request) {
        JsonObject body = request.json();
        String message = "";
        if (request.field("Ref1name").isBlank() || request.field("Ref1phone").isBlank()) {
            message = "The first reference needs a name and a phone number";
        } else {
            JsonObject ref = new JsonObject();
            for (String key : REF) {
                ref.addProperty(key, request.field(key));
            }
            profile(request).add("ref", ref);
        }
        JsonObject d = body.deepCopy();
        JsonObject status = status(message, "References saved", "Message");
        d.addProperty("Type", text(status, "Type"));
        d.addProperty("Message", text(status, "Message"));
        return Reply.entity(d);
    }

    /**
     * POST {AttType, VContent (base64), VFilename, ContentType}: stores the bytes under
     * storage/profile/CANDID/ATTTYPE/NAME (served by GET on that path) and remembers it as the
     * candidate's file of that type. Answers {Type, Message}.
     */
    static Reply upload(BackendRequest request) {
        JsonObject profile = profile(request);
        String type = request.field("AttType");
        String name = request.field("VFilename");
        String message = "";
        byte[] bytes = null;
        try {
            bytes = Base64.getMimeDecoder().decode(request.field("VContent"));
        } catch (IllegalArgumentException e) {
            message = "The content is not base64";
        }
        if (message.isEmpty() && (type.isBlank() || name.isBlank() || bytes.length == 0)) {
            message = "Attachment type, file name and content are required";
        }
        if (message.isEmpty()) {
            String path = "profile/" + request.session().candidate.candId + "/" + type + "/" + name;
            request.state().store(path, bytes);
            JsonArray docs = profile.getAsJsonArray("docs");
            JsonObject doc = find(docs, typeRow(type), "AttType", "AttType");
            if (doc != null) {
                docs.remove(doc);
            }
            doc = typeRow(type);
            doc.addProperty("DocumentType", name);
            doc.addProperty("DocuCount", "1");
            doc.addProperty("Path", path);
            docs.add(doc);
        }
        JsonObject d = new JsonObject();
        d.addProperty("AttType", type);
        d.addProperty("VFilename", name);
        d.addProperty("Type", message.isEmpty() ? "S" : "E");
        d.addProperty("Message", message.isEmpty() ? name + " uploaded" : message);
        return Reply.entity(d);
    }

    private static JsonObject typeRow(String type) {
        JsonObject row = new JsonObject();
        row.addProperty("AttType", type);
        return row;
    }

    /** The URL the stored file of a type is served at (the storage route), or "". */
    private static String fileUrl(BackendRequest request, JsonObject profile, String type) {
        JsonObject doc = find(profile.getAsJsonArray("docs"), typeRow(type), "AttType", "AttType");
        return doc == null ? "" : "http://" + request.header("Host") + BackendServer.STORAGE_PREFIX + text(doc, "Path");
    }

    private static String fileName(JsonObject profile, String type) {
        JsonObject doc = find(profile.getAsJsonArray("docs"), typeRow(type), "AttType", "AttType");
        return doc == null ? "" : text(doc, "DocumentType");
    }

    private static JsonObject status(String error, String success, String messageKey) {
        JsonObject status = new JsonObject();
        status.addProperty("Type", error.isEmpty() ? "S" : "E");
        status.addProperty(messageKey, error.isEmpty() ? success : error);
        if (!messageKey.equals("Message")) {
            status.addProperty("Message", error.isEmpty() ? success : error);
        }
        return status;
    }

    private static JsonObject find(JsonArray rows, JsonObject like, String key1, String key2) {
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            if (text(row, key1).equalsIgnoreCase(text(like, key1)) && day(text(row, key2)).equals(day(text(like, key2)))) {
                return row;
            }
        }
        return null;
    }

    /** A stored row with every key of the list, "" for the missing ones. */
    private static JsonObject row(JsonObject stored, String[] keys) {
        JsonObject row = new JsonObject();
        for (String key : keys) {
            row.addProperty(key, text(stored, key));
        }
        return row;
    }

    private static List<JsonObject> rows(JsonArray stored, String[] keys) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : stored) {
            rows.add(row(element.getAsJsonObject(), keys));
        }
        return rows;
    }

    private static void dates(JsonObject row, String... keys) {
        for (String key : keys) {
            row.addProperty(key, odataDate(text(row, key)));
        }
    }

    /** The first ten characters of a date (yyyy-MM-dd of "yyyy-MM-ddTHH:mm:ss"), for matching. */
    private static String day(String date) {
        return date.length() >= 10 ? date.substring(0, 10) : date;
    }

    /** "yyyy-MM-dd..." as the OData JSON date "/Date(ms)/" (midnight UTC); no date gives "/Date(0)/". */
    private static String odataDate(String date) {
        if (date.length() < 10) {
            return "/Date(0)/";
        }
        long millis = LocalDate.parse(date.substring(0, 10)).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        return "/Date(" + millis + ")/";
    }

    private static String describe(BackendRequest request, String field, String code) {
        for (JsonElement element : seedArray(request, "dropDowns")) {
            JsonObject row = element.getAsJsonObject();
            if (text(row, "Field").equals(field) && text(row, "Code").equals(code) && !code.isEmpty()) {
                return text(row, "Description");
            }
        }
        return "";
    }

    private static String countryName(BackendRequest request, String code) {
        for (JsonObject country : request.state().countries()) {
            if (text(country, "Land1").equals(code)) {
                return text(country, "Landx50");
            }
        }
        return "";
    }

    private static String stateName(BackendRequest request, String country, String code) {
        JsonObject states = request.state().seed().getAsJsonObject("states");
        if (states != null && states.has(country)) {
            for (JsonElement element : states.getAsJsonArray(country)) {
                if (text(element.getAsJsonObject(), "State").equals(code)) {
                    return text(element.getAsJsonObject(), "Text");
                }
            }
        }
        return "";
    }

    private static JsonArray seedArray(BackendRequest request, String name) {
        JsonObject seed = request.state().seed();
        return seed.has(name) ? seed.getAsJsonArray(name) : new JsonArray();
    }

    private static String text(JsonObject row, String name) {
        JsonElement value = row == null ? null : row.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
