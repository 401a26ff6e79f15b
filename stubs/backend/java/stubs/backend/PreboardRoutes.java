package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Pre-boarding (OnBoardingDashboard, the "GaldeLix" screens), first part: the pre-boarding video
 * and its seen mark, the dashboard status, the dropdowns, the profile read with its sections, the
 * saves of contact addresses, preferences, passport / visa, additional info and bank details, the
 * bank list and IFSC lookup, and the submit for review.
 *
 * <p>Each candidate keeps a {@code preboarding} record (seeded per candidate): {@code sections}
 * (section code to status code for the sections other than PERSONAL) and {@code profile} (the
 * parts as the profile read returns them: top, addresses, pref, bank, background, visa, addInfo).
 * The PERSONAL ("My profile") section's status is computed from which of its five parts are saved.
 */
final class PreboardRoutes {

    /** The dashboard's sections, in the order the app lists them. */
    static final List<String> SECTIONS = List.of("PERSONAL", "EDUCATION", "EMPLOYMENT", "FAMILY", "MEDICAL FORMS",
            "BACKGROUND", "DECLARATION", "DOCUMENTS");
    /** Status codes and their texts (GaldelixGridAdapter matches the texts). */
    static final List<String> STATUS_TEXTS = List.of("", "Not Started", "In-Progress", "Ready-To-Submit", "Verified");
    /** The parts of PERSONAL that its saves fill. */
    static final List<String> PERSONAL_PARTS = List.of("addresses", "pref", "visa", "addInfo", "bank");

    // The keys ResponseParser.parseProfile reads, per part.
    static final String[] TOP = {"Designation", "ResumeName", "StateText", "CountryText", "Fullname", "Sex", "ResumeUrl",
            "Lastname", "City", "Birthdate", "Firstname", "SexText", "State", "Country", "ProfilePic", "ExAboutYourself"};
    static final String[] ADDRESS = ("Addrnr PersonNumber Channel ChannelTxt Standardaddress COName City District Regiogroup"
            + " PostlCod1 PostlCod2 PostlCod3 Pcode1Ext Pcode2Ext Pcode3Ext PoBox PoWONo PoBoxCit PoBoxReg PoboxCtry"
            + " PoCtryiso Street StrAbbr HouseNo HouseNo2 HouseNo3 StrSuppl1 StrSuppl2 StrSuppl3 Location Building Floor"
            + " RoomNo Country Countryiso Region TimeZone Taxjurcode HomeCity Transpzone Langu Languiso CommType"
            + " Extaddressnumber DontUseP DontUseS MoveAddress Validfromdate Validtodate MoveAddrGuid CityNo DistrctNo"
            + " Chckstatus PboxcitNo StreetNo Homecityno PoBoxLobby DeliServType DeliServNumber CountryTxt RegionTxt").split(" ");
    static final String[] PREF = ("Expyrs Expmon CompAmt DegreeLevel DegreeLevelText Travelwilling WillToRelocate"
            + " WillToRelocateTxt Skill FunctionalArea FunctionalAreaText AadharFlag AadharText AadharNo EAdharName DeclFlag"
            + " Nationality Panissue PancardNo Workedbefore Workdtl Noticepcode").split(" ");
    static final String[] BANK = {"BankKey", "Ifsccode", "Account", "Payee", "Branch"};
    static final String[] BACKGROUND = {"BgQuestion", "BgAnswer", "BgAnswerText", "FbQuestion", "FbAnswer"};
    static final String[] VISA = {"Validpass", "ValidpassText", "PassportNo", "PassIssueDate", "PassExpiryDate", "Indvisa",
            "IndvisaText", "Visano", "VisaIssueDate", "VisaExpiryDate"};
    static final String[] ADD_INFO = ("Title Esic Nationality Religion Birthcntry Birthstate PlaceOfBirth IdentificationMark"
            + " Idmark Height Weight MotherTongue BloodGroup Panissue PancardNo Marstatus MaritialStatText TitleText"
            + " NationalityText ReligionText CountryText BirthstateText MothTonText MarkText AreaText MarrSince Spouse"
            + " Spousemail Uannumber Previouspfno IdArea IdcardName Idname1 Idname2").split(" ");
    /** Keys holding /Date(millis)/ values. */
    static final List<String> DATES = List.of("Birthdate", "Validfromdate", "Validtodate", "PassIssueDate", "PassExpiryDate",
            "VisaIssueDate", "VisaExpiryDate", "MarrSince");

    /** Values of numeric keys that are not stored yet (the screens parse them as numbers). */
    static final java.util.Map<String, String> NUMBERS = java.util.Map.of("Expyrs", "00", "Expmon", "00", "CompAmt", "0.00",
            "Travelwilling", "0", "Height", "0", "Weight", "0");

    private PreboardRoutes() {
    }

    static void register(BackendServer server) {
        server.entitySet("PreBoardVUrlSet", EntitySetHandler.get(PreboardRoutes::videos));
        server.entitySet("PreVideoSeenSet", EntitySetHandler.post(PreboardRoutes::videoSeen));
        server.entitySet("DashboardStatusSet", EntitySetHandler.post(PreboardRoutes::dashboard));
        shared(server, "CandDropDownSet", EntitySetHandler.get(PreboardRoutes::dropDowns));
        server.entitySet("PBBGGetDetailsSet", EntitySetHandler.get(PreboardRoutes::backgroundDetails));
        shared(server, "CandGetProfileSet", EntitySetHandler.post(PreboardRoutes::profile));
        shared(server, "CandAddrSaveSet", EntitySetHandler.post(PreboardRoutes::saveAddresses));
        shared(server, "CandPrefSaveSet", EntitySetHandler.post(PreboardRoutes::savePreferences));
        server.entitySet("PBPassVisaSaveSet", EntitySetHandler.post(PreboardRoutes::savePassportVisa));
        server.entitySet("PBAddInfoSaveSet", EntitySetHandler.post(PreboardRoutes::saveAdditionalInfo));
        server.entitySet("BankInfoSet", EntitySetHandler.get(PreboardRoutes::banks));
        server.entitySet("BankIfscDetSet", EntitySetHandler.post(PreboardRoutes::ifsc));
        server.entitySet("BankUserInfoSet", EntitySetHandler.post(PreboardRoutes::saveBank));
        server.entitySet("PBSubmitSet", EntitySetHandler.post(PreboardRoutes::submit));
        shared(server, "StateF4Set", EntitySetHandler.get(PreboardRoutes::states));
        server.entitySet("SelfECGenerateSet", EntitySetHandler.post(PreboardRoutes::employeeCode));
        // the discover videos' playlists (DiscoverRoutes) share the name; they sit under /media/
        server.route("playlist.m3u8", request -> request.odata().path().contains("/media/")
                ? DiscoverRoutes.playlist(request) : playlist(request));
        server.route("segment0.ts", PreboardRoutes::segment);
    }

    /**
     * A set that routes registered before also serve (the profile tab's ProfileRoutes): a candidate with a
     * pre-boarding record is answered by the given handler, any other by the earlier one.
     */
    static void shared(BackendServer server, String name, EntitySetHandler preboarding) {
        EntitySetHandler profileTab = server.entitySetHandler(name);
        server.entitySet(name, profileTab == null ? preboarding : new EntitySetHandler() {
            @Override
            public Reply get(BackendRequest request) {
                return pick(request).get(request);
            }

            @Override
            public Reply post(BackendRequest request) {
                return pick(request).post(request);
            }

            private EntitySetHandler pick(BackendRequest request) {
                State.Candidate candidate = request.session().candidate;
                return candidate != null && candidate.preboarding.size() > 0 ? preboarding : profileTab;
            }
        });
    }

    /** The signed-in candidate of the request's session; 401-like error when there is none. */
    private static State.Candidate candidate(BackendRequest request) {
        State.Candidate candidate = request.session().candidate;
        if (candidate == null) {
            throw new ODataRequest.BadRequest("No candidate is signed in on this session");
        }
        return candidate;
    }

    private static JsonObject profileOf(State.Candidate candidate) {
        if (!candidate.preboarding.has("profile")) candidate.preboarding.add("profile", new JsonObject());
        return candidate.preboarding.getAsJsonObject("profile");
    }

    private static boolean saved(State.Candidate candidate, String part) {
        JsonElement value = profileOf(candidate).get(part);
        return value != null && (value.isJsonArray() ? value.getAsJsonArray().size() > 0 : value.isJsonObject());
    }

    /** A section's status code: PERSONAL from its saved parts, the others from the record. */
    static int status(State.Candidate candidate, String section) {
        if (section.equals("PERSONAL")) {
            int done = 0;
            for (String part : PERSONAL_PARTS) if (saved(candidate, part)) done++;
            return done == 0 ? 1 : done == PERSONAL_PARTS.size() ? 3 : 2;
        }
        JsonObject sections = candidate.preboarding.has("sections") ? candidate.preboarding.getAsJsonObject("sections") : new JsonObject();
        return sections.has(section) ? sections.get(section).getAsInt() : 1;
    }

    /** {"Type":type,"Message":message}. */
    private static JsonObject ret(String type, String message) {
        JsonObject ret = new JsonObject();
        ret.addProperty("Type", type);
        ret.addProperty("Message", message);
        return ret;
    }

    /** A BAPI return list entry (the address and preference saves send its fields): the text in Message and MessageV1. */
    private static JsonObject bapiRetList(String type, String message) {
        JsonObject ret = ret(type, message);
        for (String key : new String[] {"Id", "Number", "LogNo", "LogMsgNo", "MessageV2", "MessageV3", "MessageV4", "Parameter", "Field", "System"}) {
            ret.addProperty(key, "");
        }
        ret.addProperty("MessageV1", message);
        ret.addProperty("Row", 0);
        List<JsonObject> rows = new ArrayList<>();
        rows.add(ret);
        return Reply.results(rows);
    }

    private static JsonObject retList(String type, String message) {
        List<JsonObject> rows = new ArrayList<>();
        rows.add(ret(type, message));
        return Reply.results(rows);
    }

    /** A row with every key, taken from the source where present, else "" (dates: null). */
    private static JsonObject row(String[] keys, JsonObject source) {
        JsonObject row = new JsonObject();
        for (String key : keys) {
            JsonElement value = source == null ? null : source.get(key);
            if (DATES.contains(key)) {
                String date = value == null || value.isJsonNull() ? "" : value.getAsString();
                row.add(key, date.isEmpty() ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(odataDate(date)));
            } else {
                row.addProperty(key, value == null || value.isJsonNull() ? NUMBERS.getOrDefault(key, "") : value.getAsString());
            }
        }
        return row;
    }

    /** "/Date(millis)/" for an OData date or a text starting with yyyy-MM-dd (or dd.MM.yyyy / dd-MM-yyyy). */
    static String odataDate(String text) {
        if (text.startsWith("/Date(")) return text;
        LocalDate date;
        if (text.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            date = LocalDate.parse(text.substring(0, 10));
        } else if (text.matches("\\d{2}[.\\-/]\\d{2}[.\\-/]\\d{4}.*")) {
            date = LocalDate.of(Integer.parseInt(text.substring(6, 10)), Integer.parseInt(text.substring(3, 5)),
                    Integer.parseInt(text.substring(0, 2)));
        } else {
            throw new ODataRequest.BadRequest("Not a date: " + text);
        }
        return "/Date(" + date.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli() + ")/";
    }

    /**
     * GET PreBoardVUrlSet?$filter=IFlag eq 'X'&$expand=PreVUrlToRet,PreVUrlToVideoUrl: one result with
     * the seeded videos (Key, Value = language, Url under this server) and PreVUrlToRet {Type,Message}.
     */
    static Reply videos(BackendRequest request) {
        String host = request.header("Host");
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement element : request.state().list("preboardVideos")) {
            JsonObject video = element.getAsJsonObject().deepCopy();
            video.addProperty("Url", "http://" + host + video.get("Url").getAsString());
            videos.add(video);
        }
        JsonObject result = new JsonObject();
        result.addProperty("IFlag", request.odata().filterValue("IFlag"));
        result.add("PreVUrlToVideoUrl", Reply.results(videos));
        result.add("PreVUrlToRet", videos.isEmpty() ? ret("E", "No pre-boarding video is available") : ret("S", ""));
        List<JsonObject> rows = new ArrayList<>();
        rows.add(result);
        return Reply.list(rows);
    }

    /**
     * POST PreVideoSeenSet {ImUserid, ImNeobjid, ImVideoSeenFlag "X", ImCandid, ImAlias}: sets the
     * VideoSeenFlag of the candidacy ImNeobjid, the signed-in candidate's (the next logon opens the section
     * grid) and answers PreVideoSeenToRet {Type "S", Message}.
     */
    static Reply videoSeen(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        JsonObject d = request.json().deepCopy();
        if (request.field("ImVideoSeenFlag").equals("X") && request.field("ImNeobjid").equals(candidate.cdcyId)) {
            candidate.flags.put("VideoSeenFlag", "X");
            d.add("PreVideoSeenToRet", ret("S", "Thank you for watching the pre-boarding video"));
        } else {
            d.add("PreVideoSeenToRet", ret("E", "The video was not marked as seen"));
        }
        return Reply.entity(d);
    }

    /**
     * POST DashboardStatusSet: Perc = the share of sections ready to submit or verified,
     * ReadyToSubmit "X" once every section is started, ExNoBgv from the record, and
     * DashboardToPreBoard [{Section, Status, StatusText, Message}].
     */
    static Reply dashboard(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        List<JsonObject> rows = new ArrayList<>();
        int done = 0;
        boolean allStarted = true;
        for (String section : SECTIONS) {
            int status = status(candidate, section);
            if (status >= 3) done++;
            if (status == 1) allStarted = false;
            JsonObject row = new JsonObject();
            row.addProperty("Section", section);
            row.addProperty("Status", String.format("%02d", status));
            row.addProperty("StatusText", STATUS_TEXTS.get(status));
            row.addProperty("Message", "");
            rows.add(row);
        }
        JsonObject d = request.json().deepCopy();
        d.addProperty("ExNoBgv", text(candidate.preboarding, "noBgv"));
        d.addProperty("ExFlag", "");
        d.addProperty("ReadyToSubmit", allStarted ? "X" : "");
        d.addProperty("Perc", String.valueOf(Math.round(100.0 * done / SECTIONS.size())));
        d.add("DashboardToPreBoard", Reply.results(rows));
        d.add("DashboardToRet", ret("S", ""));
        return Reply.entity(d);
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    /** GET CandDropDownSet?$filter=Uname eq '..'&$expand=CandDropDownDet: the seeded [Field, Code, Description]. */
    static Reply dropDowns(BackendRequest request) {
        List<JsonObject> values = new ArrayList<>();
        for (JsonElement element : request.state().list("dropDowns")) values.add(element.getAsJsonObject());
        JsonObject result = new JsonObject();
        result.addProperty("Uname", request.odata().filterValue("Uname"));
        result.add("CandDropDownDet", Reply.results(values));
        List<JsonObject> rows = new ArrayList<>();
        rows.add(result);
        return Reply.list(rows);
    }

    /**
     * GET PBBGGetDetailsSet?$filter=Alias and UserId&$expand=PBBGGetToEdu,PBBGGetToEmp: the
     * background-verification status the dashboard reads (ExUrl: the terms link).
     */
    static Reply backgroundDetails(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        JsonObject result = new JsonObject();
        result.addProperty("Bank", saved(candidate, "bank") ? "X" : "");
        result.addProperty("Declaration", "");
        result.addProperty("ExEdu", "");
        result.addProperty("ExEmp", "");
        result.addProperty("ExUrl", "http://" + request.header("Host") + "/files/bgv-terms.pdf");
        result.addProperty("ExOverallEdu", "");
        result.add("PBBGGetToEdu", Reply.results(new ArrayList<JsonObject>()));
        result.add("PBBGGetToEmp", Reply.results(new ArrayList<JsonObject>()));
        List<JsonObject> rows = new ArrayList<>();
        rows.add(result);
        return Reply.list(rows);
    }

    /**
     * GET StateF4Set(Country='IN')?$expand=StateF4ToList: d {Country, StateF4ToList [State, Text]} from
     * the seeded "states" list (rows with Country, State, Text).
     */
    static Reply states(BackendRequest request) {
        String country = request.odata().key("Country");
        List<JsonObject> states = new ArrayList<>();
        for (JsonElement element : request.state().list("states")) {
            JsonObject state = element.getAsJsonObject();
            if (state.get("Country").getAsString().equalsIgnoreCase(country)) {
                JsonObject row = new JsonObject();
                row.addProperty("State", state.get("State").getAsString());
                row.addProperty("Text", state.get("Text").getAsString());
                states.add(row);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("Country", country);
        d.add("StateF4ToList", Reply.results(states));
        return Reply.entity(d);
    }

    /**
     * POST CandGetProfileSet: d with the profile's top fields and every part as parseProfile reads it (the additional
     * info with the names of its birth state, birth country and mother tongue).
     */
    static Reply profile(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        JsonObject profile = profileOf(candidate);
        JsonObject top = profile.has("top") ? profile.getAsJsonObject("top").deepCopy() : new JsonObject();
        top.addProperty("Firstname", candidate.firstName);
        top.addProperty("Lastname", candidate.lastName);
        top.addProperty("Fullname", (candidate.firstName + " " + candidate.lastName).trim());
        JsonObject d = row(TOP, top);
        List<JsonObject> addresses = new ArrayList<>();
        if (profile.has("addresses")) {
            for (JsonElement address : profile.getAsJsonArray("addresses")) addresses.add(row(ADDRESS, address.getAsJsonObject()));
        }
        d.add("CandGetProfileToAddr", Reply.results(addresses));
        d.add("CandGetProfileToPref", row(PREF, part(profile, "pref")));
        d.add("CandProfToBankDet", row(BANK, part(profile, "bank")));
        d.add("CandProfToBackground", row(BACKGROUND, part(profile, "background")));
        d.add("CandProfToVisa", row(VISA, part(profile, "visa")));
        JsonObject addInfo = row(ADD_INFO, part(profile, "addInfo"));
        addInfo.addProperty("BirthstateText", regionText(request.state(), text(addInfo, "Birthcntry"), text(addInfo, "Birthstate")));
        addInfo.addProperty("CountryText", countryText(request.state(), text(addInfo, "Birthcntry")));
        addInfo.addProperty("MothTonText", dropDownText(request.state(), "MOTHERTONGUE", text(addInfo, "MotherTongue")));
        d.add("CandProfToAddInfo", addInfo);
        d.add("CandProfToSMLink", Reply.results(new ArrayList<JsonObject>()));
        d.add("CandGetProfileToEdu", Reply.results(new ArrayList<JsonObject>()));
        d.add("CandGetProfileToExpe", Reply.results(new ArrayList<JsonObject>()));
        return Reply.entity(d);
    }

    private static JsonObject part(JsonObject profile, String name) {
        return profile.has(name) ? profile.getAsJsonObject(name) : new JsonObject();
    }

    /** Copies the given keys present in the body into the part (kept as sent; dates as OData dates). */
    private static JsonObject merge(JsonObject part, JsonObject body, String[] keys) {
        for (String key : keys) {
            JsonElement value = body.get(key);
            if (value != null) part.add(key, value.isJsonNull() ? new com.google.gson.JsonPrimitive("") : value);
        }
        return part;
    }

    /**
     * POST CandAddrSaveSet {Alias, UserId, CandAddrSaveToList [Channel, HouseNo, Street, StrSuppl3, City,
     * District, PostlCod1, Country, Region]}: each address replaces the stored one of its Channel
     * ("01" permanent, "02" present, other: emergency). Refused when a line has no street or city.
     */
    static Reply saveAddresses(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        JsonObject body = request.json();
        JsonArray list = body.has("CandAddrSaveToList") ? body.getAsJsonArray("CandAddrSaveToList") : new JsonArray();
        JsonObject d = body.deepCopy();
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("Street").getAsString().isBlank() || item.get("City").getAsString().isBlank()) {
                d.add("CandAddrSaveToRet", bapiRetList("E", "Enter the address and the city"));
                return Reply.entity(d);
            }
        }
        JsonObject profile = profileOf(candidate);
        JsonArray stored = profile.has("addresses") ? profile.getAsJsonArray("addresses") : new JsonArray();
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            String channel = item.get("Channel").getAsString();
            for (int i = stored.size() - 1; i >= 0; i--) {
                if (stored.get(i).getAsJsonObject().get("Channel").getAsString().equals(channel)) stored.remove(i);
            }
            JsonObject address = new JsonObject();
            merge(address, item, ADDRESS);
            address.addProperty("CountryTxt", countryText(request.state(), text(address, "Country")));
            address.addProperty("RegionTxt", regionText(request.state(), text(address, "Country"), text(address, "Region")));
            address.addProperty("Validfromdate", LocalDate.now(ZoneOffset.UTC).toString());
            address.addProperty("Validtodate", "9999-12-31");
            stored.add(address);
        }
        profile.add("addresses", stored);
        d.add("CandAddrSaveToRet", bapiRetList("S", "Address details saved successfully"));
        return Reply.entity(d);
    }

    /** The name of a seeded country (countries: Land1, Landx50), else the code. */
    private static String countryText(State state, String code) {
        for (JsonObject country : state.countries()) {
            if (country.get("Land1").getAsString().equalsIgnoreCase(code)) return country.get("Landx50").getAsString();
        }
        return code;
    }

    /** The description of a seeded drop-down value (dropDowns: Field, Code, Description), else the code. */
    private static String dropDownText(State state, String field, String code) {
        for (JsonElement element : state.list("dropDowns")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("Field").getAsString().equals(field) && row.get("Code").getAsString().equals(code)) {
                return row.get("Description").getAsString();
            }
        }
        return code;
    }

    /** The name of a seeded state of a country (states: Country, State, Text), else the code. */
    private static String regionText(State state, String country, String code) {
        for (JsonElement element : state.list("states")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("Country").getAsString().equalsIgnoreCase(country) && row.get("State").getAsString().equalsIgnoreCase(code)) {
                return row.get("Text").getAsString();
            }
        }
        return code;
    }

    /** POST CandPrefSaveSet {Alias, UserId, CandPrefSaveToDet {Expyrs, ...}}: stores the preferences. */
    static Reply savePreferences(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        JsonObject body = request.json();
        JsonElement det = body.get("CandPrefSaveToDet");
        JsonObject source = det != null && det.isJsonObject() ? det.getAsJsonObject() : body;
        JsonObject profile = profileOf(candidate);
        profile.add("pref", merge(part(profile, "pref").deepCopy(), source, PREF));
        JsonObject d = body.deepCopy();
        d.add("CandPrefSaveToRet", bapiRetList("S", "Preferences saved successfully"));
        return Reply.entity(d);
    }

    /**
     * POST PBPassVisaSaveSet {Alias, UserId, Validpass, ValidpassText, PassportNo, PassIssueDate,
     * PassExpiryDate, Indvisa, IndvisaText, Visano, VisaIssueDate, VisaExpiryDate, Flag}: stores them;
     * refused when a valid passport is declared without its number.
     */
    static Reply savePassportVisa(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        JsonObject body = request.json();
        JsonObject d = body.deepCopy();
        if (request.field("Validpass").equalsIgnoreCase("Y") && request.field("PassportNo").isBlank()) {
            d.add("PBPassVisaSaveToRet", retList("E", "Enter the passport number"));
            return Reply.entity(d);
        }
        JsonObject profile = profileOf(candidate);
        profile.add("visa", merge(part(profile, "visa").deepCopy(), body, VISA));
        d.add("PBPassVisaSaveToRet", retList("S", "Passport and visa details saved successfully"));
        return Reply.entity(d);
    }

    /** POST PBAddInfoSaveSet {Alias, UserId, Mode, PBInfoSaveToAddInfoImp {Title, Esic, ...}}: stores them. */
    static Reply saveAdditionalInfo(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        JsonObject body = request.json();
        JsonElement imp = body.get("PBInfoSaveToAddInfoImp");
        JsonObject source = imp != null && imp.isJsonObject() ? imp.getAsJsonObject() : body;
        JsonObject d = body.deepCopy();
        String pan = source.has("PancardNo") ? source.get("PancardNo").getAsString() : "";
        if (!pan.isEmpty() && !pan.toUpperCase(Locale.ROOT).matches("[A-Z]{5}[0-9]{4}[A-Z]")) {
            d.add("PBAddInfoToRet", retList("E", "PAN " + pan + " is not valid"));
            return Reply.entity(d);
        }
        JsonObject profile = profileOf(candidate);
        profile.add("addInfo", merge(part(profile, "addInfo").deepCopy(), source, ADD_INFO));
        d.add("PBAddInfoToRet", retList("S", "Additional information saved successfully"));
        return Reply.entity(d);
    }

    /** GET BankInfoSet?$expand=BankF4,BankGuideline: the seeded banks [BankKey, BankName] and guidelines. */
    static Reply banks(BackendRequest request) {
        List<JsonObject> banks = new ArrayList<>();
        List<JsonObject> guidelines = new ArrayList<>();
        for (JsonElement element : request.state().list("banks")) {
            JsonObject bank = element.getAsJsonObject();
            JsonObject f4 = new JsonObject();
            f4.addProperty("BankKey", bank.get("BankKey").getAsString());
            f4.addProperty("BankName", bank.get("BankName").getAsString());
            banks.add(f4);
            JsonObject guideline = new JsonObject();
            guideline.addProperty("BankName", bank.get("BankName").getAsString());
            guideline.addProperty("BankUrl", "http://" + request.header("Host") + "/files/bank-" + bank.get("BankKey").getAsString() + ".html");
            guideline.addProperty("BankPdf", "http://" + request.header("Host") + "/files/bank-" + bank.get("BankKey").getAsString() + ".pdf");
            guidelines.add(guideline);
        }
        JsonObject result = new JsonObject();
        result.add("BankF4", Reply.results(banks));
        result.add("BankGuideline", Reply.results(guidelines));
        List<JsonObject> rows = new ArrayList<>();
        rows.add(result);
        return Reply.list(rows);
    }

    /** The seeded IFSC entry of a code, or null. */
    private static JsonObject ifscEntry(State state, String code) {
        for (JsonElement element : state.list("ifsc")) {
            if (element.getAsJsonObject().get("Ifsccode").getAsString().equalsIgnoreCase(code.trim())) return element.getAsJsonObject();
        }
        return null;
    }

    /**
     * POST BankIfscDetSet {UserId, Candid, Alias, BankName, Ifsccode, IFSCDetail, IFSCDetailToRet}:
     * ExValid "X" with the branch when the code is seeded for that bank, else "" with the reason.
     */
    static Reply ifsc(BackendRequest request) {
        String code = request.field("Ifsccode");
        String bankName = request.field("BankName");
        JsonObject entry = ifscEntry(request.state(), code);
        String message;
        if (entry == null) {
            message = "IFSC code " + code + " is not valid";
        } else if (!entry.get("BankName").getAsString().equalsIgnoreCase(bankName)) {
            message = "IFSC code " + code + " does not belong to " + bankName;
        } else {
            message = "";
        }
        boolean ok = message.isEmpty();
        JsonObject d = request.json().deepCopy();
        d.addProperty("ExValid", ok ? "X" : "N");
        JsonObject detail = new JsonObject();
        detail.addProperty("IfscBankName", ok ? entry.get("BankName").getAsString() : "");
        detail.addProperty("IfscBranchName", ok ? entry.get("Branch").getAsString() : "");
        d.add("IFSCDetail", detail);
        d.add("IFSCDetailToRet", retList(ok ? "S" : "E", ok ? "IFSC code verified" : message));
        return Reply.entity(d);
    }

    /**
     * POST BankUserInfoSet {UserId, Alias, BankInfoToSubmit {Naobjid, BankKey, Ifsccode, Bankn, Emftx,
     * Branch}}: stores the account; refused when the IFSC code is unknown.
     */
    static Reply saveBank(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        JsonObject body = request.json();
        JsonObject submit = body.getAsJsonObject("BankInfoToSubmit");
        JsonObject d = body.deepCopy();
        String code = submit.get("Ifsccode").getAsString();
        if (ifscEntry(request.state(), code) == null) {
            d.add("BankInfoToRet", retList("E", "IFSC code " + code + " is not valid"));
            return Reply.entity(d);
        }
        JsonObject bank = new JsonObject();
        bank.addProperty("BankKey", submit.get("BankKey").getAsString());
        bank.addProperty("Ifsccode", code);
        bank.addProperty("Account", submit.get("Bankn").getAsString());
        bank.addProperty("Payee", submit.get("Emftx").getAsString());
        bank.addProperty("Branch", submit.get("Branch").getAsString());
        profileOf(candidate).add("bank", bank);
        d.add("BankInfoToRet", retList("S", "Bank details saved successfully"));
        return Reply.entity(d);
    }

    /**
     * POST PBSubmitSet {Alias, Cndyid, Candid, Flag, PBSubmitToRevSub {...}}: accepted when every
     * section is ready to submit or verified (the candidate moves to stage 2), else refused naming
     * the sections still open. PBSubmitToFioriMess holds a header line and the answer.
     */
    static Reply submit(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        List<String> open = new ArrayList<>();
        for (String section : SECTIONS) {
            if (status(candidate, section) < 3) open.add(section);
        }
        List<JsonObject> messages = new ArrayList<>();
        messages.add(ret("I", "Pre-boarding of " + candidate.candId));
        if (open.isEmpty()) {
            candidate.flags.put("PreboardStage2", "X");
            candidate.preboarding.addProperty("submitted", true);
            messages.add(ret("S", "Pre-boarding submitted for review"));
        } else {
            messages.add(ret("E", "Complete these sections before you submit: " + String.join(", ", open)));
        }
        JsonObject d = request.json().deepCopy();
        d.add("PBSubmitToFioriMess", Reply.results(messages));
        return Reply.entity(d);
    }

    /**
     * POST SelfECGenerateSet {Alias, UserId, CandidateId, RequisitionId, CandidacyId, CandEmpno, SelfECToRet1}:
     * gives the candidate an employee code ("EC" and the candidate id) once pre-boarding is submitted,
     * keeps it, and answers CandEmpno with SelfECToRet1 [{Type, Message}]; refused before the submit.
     */
    static Reply employeeCode(BackendRequest request) {
        State.Candidate candidate = candidate(request);
        JsonObject d = request.json().deepCopy();
        JsonObject ret;
        if (!candidate.preboarding.has("submitted")) {
            ret = ret("E", "Submit pre-boarding before the employee code is generated");
        } else {
            if (candidate.candEmpno.isEmpty()) candidate.candEmpno = "EC" + candidate.candId;
            ret = ret("S", "Employee code " + candidate.candEmpno + " generated");
        }
        d.addProperty("CandEmpno", candidate.candEmpno);
        List<JsonObject> rows = new ArrayList<>();
        rows.add(ret);
        d.add("SelfECToRet1", Reply.results(rows));
        return Reply.entity(d);
    }

    /** The seeded video whose Url lies in the request's folder (/videos/NAME/...), or null. */
    private static JsonObject videoOf(BackendRequest request) {
        String path = request.odata().path();
        String folder = path.substring(0, path.lastIndexOf('/') + 1);
        for (JsonElement element : request.state().list("preboardVideos")) {
            if (element.getAsJsonObject().get("Url").getAsString().startsWith(folder)) return element.getAsJsonObject();
        }
        return null;
    }

    /**
     * GET /videos/NAME/playlist.m3u8 (the app asks for the HLS playlist next to the video's manifest): an
     * HLS media playlist of one segment lasting the video's Seconds.
     */
    static Reply playlist(BackendRequest request) {
        JsonObject video = videoOf(request);
        if (video == null) return Reply.error(404, "No video at " + request.odata().path());
        String seconds = video.has("Seconds") ? video.get("Seconds").getAsString() : "2";
        String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + (int) Math.ceil(Double.parseDouble(seconds))
                + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXTINF:" + seconds + ",\nsegment0.ts\n#EXT-X-ENDLIST\n";
        return Reply.bytes("application/vnd.apple.mpegurl", playlist.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
    }

    /**
     * GET /videos/NAME/segment0.ts: an MPEG transport stream segment holding its program tables only
     * (a program without elementary streams), so a player plays it silently for the playlist's time.
     */
    static Reply segment(BackendRequest request) {
        if (videoOf(request) == null) return Reply.error(404, "No video at " + request.odata().path());
        byte[] pat = {0x00, (byte) 0xB0, 0x0D, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00, 0x00, 0x01, (byte) 0xF0, 0x00};
        byte[] pmt = {0x02, (byte) 0xB0, 0x0D, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00, (byte) 0xFF, (byte) 0xFF, (byte) 0xF0, 0x00};
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.writeBytes(packet(0x0000, pat));
        out.writeBytes(packet(0x1000, pmt));
        return Reply.bytes("video/mp2t", out.toByteArray());
    }

    /** One 188-byte TS packet starting a section on the PID: the section, its CRC-32/MPEG-2, then stuffing. */
    private static byte[] packet(int pid, byte[] section) {
        byte[] packet = new byte[188];
        java.util.Arrays.fill(packet, (byte) 0xFF);
        packet[0] = 0x47;
        packet[1] = (byte) (0x40 | (pid >> 8));
        packet[2] = (byte) pid;
        packet[3] = 0x10;
        packet[4] = 0x00;
        System.arraycopy(section, 0, packet, 5, section.length);
        int crc = 0xFFFFFFFF;
        for (byte b : section) {
            crc ^= (b & 0xFF) << 24;
            for (int k = 0; k < 8; k++) crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
        }
        for (int k = 0; k < 4; k++) packet[5 + section.length + k] = (byte) (crc >>> (24 - 8 * k));
        return packet;
    }
}
