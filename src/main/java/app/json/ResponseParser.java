/*
 * Turns the text bodies of the candidate service's replies into model objects and observable
 * holders for the app's screens, with one public static method per reply shape. Each method builds
 * a fresh org.json tree from its string, descends to the payload object, and copies values key by
 * key into setters, or into holder fields through postValue (setValue in parseDropDowns and
 * parseDocumentList2). Nested sections arrive as objects with a results array. Many methods read
 * only the first entry of that array, and several treat a section whose string form is the text
 * "null" as absent. Dates arrive with a millisecond count between parentheses and are formatted
 * through DateDialogs.formatDateMillis. Private helpers parse shared sub-objects: createChoice for
 * parseQuiz, parseVideoInfo for parseVideos, and parseScreeningQuestions with parseAssessment for
 * parseJobSearchDetail, while parseJobCategories hands the same text on to parseFunctionalAreas or
 * parseJobList.
 */
package app.json;

import com.vallelia.jiocandidate.model.QuizProgress;
import com.vallelia.jiocandidate.model.EmployeeStatus;
import com.vallelia.jiocandidate.model.AuthResponse;
import com.vallelia.jiocandidate.model.QuizChoice;
import com.vallelia.jiocandidate.model.ScreeningQuestion;
import com.vallelia.jiocandidate.model.ScreeningQuestionsResponse;
import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.model.ErrorResponse;

import app.onboarding.DocumentStateHolder;
import app.onboarding.OnboardingDetails;
import app.onboarding.ProfileStateHolder;
import app.onboarding.ReportStateHolder;
import app.onboarding.TaskSequence;
import app.onboarding.TeamStateHolder;

import java.util.ArrayList;
import java.util.List;

import app.common.DateDialogs;

import app.candidate.background.PersonalFormFields;
import app.candidate.background.BackgroundEducationForm;
import app.candidate.background.BackgroundEmploymentForm;

import app.documents.DocumentItemState;
import app.documents.DocumentPickerState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galdelix.CandidateProfile;
import galdelix.MemberItem;

import app.profile.DetailsData;
import app.profile.MiscData;
import app.profile.SectionsData;

import assessment.SubmitResult;
import com.vallelia.jiocandidate.model.ApiResponse;
import com.vallelia.jiocandidate.model.BankDocLiveData;
import com.vallelia.jiocandidate.model.BankListLiveData;
import com.vallelia.jiocandidate.model.BankLiveData;
import com.vallelia.jiocandidate.model.CandidateDetails;
import com.vallelia.jiocandidate.model.CategoryModel;
import com.vallelia.jiocandidate.model.Country;
import com.vallelia.jiocandidate.model.JobListResponse;
import com.vallelia.jiocandidate.model.LaunchTestResponse;
import com.vallelia.jiocandidate.model.ResultMessage;
import com.vallelia.jiocandidate.model.ScreeningInstructions;
import com.vallelia.jiocandidate.model.State;
import com.vallelia.jiocandidate.model.TestListResponse;
import com.vallelia.jiocandidate.model.TestRefResponse;
import com.vallelia.jiocandidate.model.TypeResponse;
import com.vallelia.jiocandidate.model.UploadResponse;
import app.discover2.DiscoverContent;
import app.documents.DocumentFormState;
import app.documents.DocumentUploadState;
import app.onboarding2.OnboardingResult;
import app.solridor.OfferActionResponse;
import app.schedule.ScheduleState;
import submit.SubmitDetail;
import app.viewmodel2.AssessmentResponse;
import survey.Question;
import com.vallelia.jiocandidate.model.GenericResponse;
import com.vallelia.jiocandidate.model.IfscDetails;
import com.vallelia.jiocandidate.model.ResponseStatus;
import com.vallelia.jiocandidate.model.StatusResponse;
import com.vallelia.jiocandidate.model.TextEntry;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.GetVidIntPendIntToInstrListResponse;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.GetVidIntPendIntToListResponse;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.GetVidIntPendIntToQuesListResponse;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.GetVidIntPendIntToTipsListResponse;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.GetVideoPendingResponse;
import app.medical.MedicalDetailLiveData;
import app.medical.MedicalSummaryLiveData;
import profile.Address;
import profile.AdditionalInfo;
import profile.Background;
import profile.BankDetails;
import profile.Preferences;
import profile.SocialLink;
import profile.VisaDetails;
import education.EducationEntry;
import app.experience.Experience;
import com.vallelia.jiocandidate.model.CandidateSession;
import com.vallelia.jiocandidate.model.ScreeningDetails;
import java.util.regex.Pattern;
import app.declaration.AcquaintanceInput;
import app.declaration.AssociationItem;
import app.declaration.DomainDeclaration;
import app.declaration.ExStatusInfo;
import app.candidate.data2.PreboardHeaderStates;
import app.candidate.data2.PreboardPageStates;
import app.candidate.data2.PreboardSectionStates;
import app.docupload.DocumentItem;
import app.candidate.data.ProfileDetails;
import app.candidate.data.ScreenStateG;
import app.candidate.profile.LiveDataBundle;
import app.contact.AddressItem;
import app.documents2.OfferDocument;
import app.documents2.ReferenceProfile;
import app.viewmodel.LiveDataHolder;
import app.profile.SearchData;
import app.profile.SummaryData;

/**
 * Stateless static parsers for service replies. Except for parseEmployeeInfo and
 * parseCandidateStatus, every method expects
 * the envelope {"data":{"d":{...}}} and reads from "d". Every key is read with a get* call, which
 * throws JSONException when the key is missing. So one absent field aborts the whole parse and no
 * partially filled object is returned.
 */
public abstract class ResponseParser {

    /**
     * Returns the Type and Message of the preference-save acknowledgement. The service nests them
     * one level deeper than in parseStatus: inside CandPrefSaveToRet, as the first element of its
     * results array.
     */
    public static StatusResponse2 parseCandPrefSave(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        StatusResponse2 response = new StatusResponse2();
        JSONArray jsonArray;
        JSONObject topObj = d.getJSONObject("CandPrefSaveToRet");
        jsonArray = topObj.getJSONArray("results");
        // get(0) throws JSONException when results is empty, and any elements after the first are
        // ignored. Type and Message both come from that same first element, so the two values
        // always describe one entry.
        response.setType(((JSONObject) jsonArray.get(0)).getString("Type"));
        response.setMessage(((JSONObject) jsonArray.get(0)).getString("Message"));

        return response;
    }

    /**
     * PreVideoSeenToRet is read here as a single object, not as a results array. Its two strings
     * are posted into a DetailsData holder rather than set on a StatusResponse2.
     */
    public static DetailsData parsePreVideoSeen(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        DetailsData response = new DetailsData();
        JSONObject vSeen = d.getJSONObject("PreVideoSeenToRet");
        // Type is posted to details and Message to preferences, so code that reads the outcome has
        // to look at these two holder fields under those names.
        response.details.postValue(vSeen.getString("Type"));
        response.preferences.postValue(vSeen.getString("Message"));

        return response;
    }

    /**
     * Reads Type and Message straight off d, with no wrapper object in between. parseTypeResponse,
     * parseStatusResponse, parseTypeMessage, parseStatusResponse2 and parseMessageResponse expect
     * the same shape and differ only in the result class they fill.
     */
    public static StatusResponse2 parseStatus(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        StatusResponse2 response = new StatusResponse2();
        response.setType(d.getString("Type"));
        response.setMessage(d.getString("Message"));

        return response;
    }

    /**
     * This is the only parser that reads its fields from the root object itself, with no data or d
     * level in between. A reply wrapped in that envelope would fail on the first key read.
     */
    public static EmployeeStatus parseEmployeeInfo(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);

        EmployeeStatus status = new EmployeeStatus();
        status.setEmployeeName(jsonObject.getString("EmployeeName"));
        status.setEmailID(jsonObject.getString("EmailID"));
        status.setPID(jsonObject.getString("PID"));
        status.setMessage(jsonObject.getString("Message"));
        // Status must be a JSON boolean, or text that org.json can coerce to one such as "true" or
        // "false". Any other value makes getBoolean throw JSONException.
        status.setStatus(jsonObject.getBoolean("Status"));

        return status;
    }

    /**
     * Builds a ProfileStateHolder from one reply that carries the interviewer's name and photo
     * plus three parallel sections: text pairs, feedback rows and rating rows. Each section sits
     * under its own key as an object with a results array, and each row becomes one holder item in
     * reply order.
     */
    public static ProfileStateHolder parseInterviewerDetails(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        JSONArray jsonArray, jsonArray2;
        ProfileStateHolder data = new ProfileStateHolder();

        List<ReportStateHolder> expList = new ArrayList<>();
        List<DocumentStateHolder> feedbackList = new ArrayList<>();
        List<TeamStateHolder> ratingList = new ArrayList<>();

        // INTERVIEWER_NAME is posted to profileData and INTERVIEWER_PHOTO to teamData. Both are
        // read directly from d, not from a section.
        data.profileData.postValue(d.getString("INTERVIEWER_NAME"));
        data.teamData.postValue(d.getString("INTERVIEWER_PHOTO"));

        // jsonArray is reused for the feedback section further down, so the text rows must be
        // fully copied into expList before the variable is reassigned.
        JSONObject expObj = d.getJSONObject("JoiningExpToText");
        jsonArray = expObj.getJSONArray("results");

        // On an empty results array managerData is never assigned and keeps the ProfileStateHolder
        // default. The feedback and rating blocks below follow the same rule.
        // parseBackgroundCheck, by contrast, always assigns its lists, even when they are empty.
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                ReportStateHolder prof = new ReportStateHolder();

                // Each text row becomes one ReportStateHolder, with TEXT_KEY on leftData and
                // TEXT_DESC on rightData. Rows keep the order of the reply.
                prof.leftData.postValue(((JSONObject)jsonArray.get(i)).getString("TEXT_KEY"));
                prof.rightData.postValue(((JSONObject)jsonArray.get(i)).getString("TEXT_DESC"));
                expList.add(prof);
            }
            data.managerData.postValue(expList);
        }

        JSONObject feedObj = d.getJSONObject("JoiningExpToFeedback");
        jsonArray = feedObj.getJSONArray("results");

        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                DocumentStateHolder feed = new DocumentStateHolder();

                // SEQNO is posted as the string it arrives as. The list keeps reply order and is
                // not sorted by SEQNO here.
                feed.documentData.postValue(((JSONObject)jsonArray.get(i)).getString("SEQNO"));
                feed.verificationData.postValue(((JSONObject)jsonArray.get(i)).getString("FEED_KEY"));
                feed.statusData.postValue(((JSONObject)jsonArray.get(i)).getString("FEED_TEXT"));
                feedbackList.add(feed);
            }
            // The feedback list is posted to locationData. The rating list built below goes to
            // designationData.
            data.locationData.postValue(feedbackList);
        }

        JSONObject ratingObj = d.getJSONObject("JoiningExpToRating");
        jsonArray2 = ratingObj.getJSONArray("results");

        if (jsonArray2.length() > 0) {
            for (int j = 0; j < jsonArray2.length(); j++) {
                TeamStateHolder ratingBar = new TeamStateHolder();

                // Rating rows carry only SEQNO and RATING_TEXT: primaryData receives the sequence
                // and secondaryData the text.
                ratingBar.primaryData.postValue(((JSONObject)jsonArray2.get(j)).getString("SEQNO"));
                ratingBar.secondaryData.postValue(((JSONObject)jsonArray2.get(j)).getString("RATING_TEXT"));
                ratingList.add(ratingBar);
            }
            data.designationData.postValue(ratingList);
        }

        return data;
    }

    /**
     * Reads the first entry of d.results. Its JoiningToInfo object supplies the joining details
     * and the entry itself supplies URL. Nothing beyond index 0 is examined.
     */
    public static OnboardingDetails parseJoiningDetails(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        OnboardingDetails details = new OnboardingDetails();
        // An empty results array makes get(0) throw JSONException before any field of the details
        // object is set.
        JSONObject infoObj = ((JSONObject)d.getJSONArray("results").get(0)).getJSONObject("JoiningToInfo");

        details.setOfficeAddress(infoObj.getString("OFF_ADDRESS"));
        details.setDesignation(infoObj.getString("DESIGNATION"));
        details.setManager(infoObj.getString("MANAGER"));
        // the date comes wrapped in parentheses, e.g. /Date(millis)/
        String date = infoObj.getString("DOJ").split("[\\(\\)]")[1];
        // Splitting on either parenthesis turns a value such as /Date(86400000)/ into [/Date,
        // 86400000, /], so index 1 is the text handed to Long.parseLong, here 86400000. A value
        // without parentheses has no index 1 and throws ArrayIndexOutOfBoundsException. Anything
        // other than digits, with an optional sign, between the parentheses makes parseLong throw
        // NumberFormatException. Neither of these is a JSONException.
        details.setDateOfJoining(DateDialogs.formatDateMillis(Long.parseLong(date)));
        details.setReportLocation(infoObj.getString("REPORT_LOC"));
        details.setTeam(infoObj.getString("TEAM"));
        details.setVerifStatus(infoObj.getString("VERIF_STATUS"));
        // URL is read from the outer results entry, not from JoiningToInfo, so the reads in this
        // method reach two levels of the same first entry.
        details.setUrl(((JSONObject)d.getJSONArray("results").get(0)).getString("URL"));
        details.setCandidateName(infoObj.getString("CAND_NAME"));
        // Latitude and longitude stay strings. No numeric parsing or range check is done here.
        details.setLatitude(infoObj.getString("LATITUDE"));
        details.setLongitude(infoObj.getString("LONGITUDE"));

        return details;
    }

    /**
     * Returns the task rows of results[0].JoiningToTasks in reply order. An empty task array
     * yields an empty list, not null.
     */
    public static List<TaskSequence> parseJoiningTasks(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        List<TaskSequence> taskList = new ArrayList<>();
        JSONArray jsonArray;

        JSONObject obj = ((JSONObject)d.getJSONArray("results").get(0)).getJSONObject("JoiningToTasks");
        jsonArray = obj.getJSONArray("results");

        for (int k = 0; k < jsonArray.length(); k++) {
            TaskSequence taskSeq = new TaskSequence();

            taskSeq.setTasks(((JSONObject)jsonArray.get(k)).getString("TASKS"));
            // SEQNO is stored as text through setSeqNo, and the list is not reordered by it.
            taskSeq.setSeqNo(((JSONObject)jsonArray.get(k)).getString("SEQNO"));
            taskList.add(taskSeq);
        }

        return taskList;
    }

    /**
     * Candid feeds setCandidateID and Token feeds setToken, alongside Type and Message. All four
     * come flat from the same d object, with no nested section.
     */
    public static AuthResponse parseLoginResult(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        AuthResponse response = new AuthResponse();
        response.setCandidateID(d.getString("Candid"));
        response.setToken(d.getString("Token"));
        response.setType(d.getString("Type"));
        response.setMessage(d.getString("Message"));

        return response;
    }

    /**
     * Builds the background-check form state from the first results entry. It reads six flat
     * strings, then the PBBGGetToEdu and PBBGGetToEmp lists, turning each row into one form object
     * in reply order.
     */
    public static PersonalFormFields parseBackgroundCheck(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        PersonalFormFields fields = new PersonalFormFields();
        JSONArray resultsArray = d.getJSONArray("results");

        // Keys land as follows: Bank in dateOfBirth, Declaration in name, ExEdu in mobile, ExEmp
        // in state, ExUrl in pincode and ExOverallEdu in exOverallEdu. Code that reads these
        // values has to use the field names, not the keys.
        fields.dateOfBirth.postValue(resultsArray.getJSONObject(0).getString("Bank"));
        fields.name.postValue(resultsArray.getJSONObject(0).getString("Declaration"));
        fields.mobile.postValue(resultsArray.getJSONObject(0).getString("ExEdu"));
        fields.state.postValue(resultsArray.getJSONObject(0).getString("ExEmp"));
        fields.pincode.postValue(resultsArray.getJSONObject(0).getString("ExUrl"));
        fields.exOverallEdu.postValue(resultsArray.getJSONObject(0).getString("ExOverallEdu"));

        // Both nested arrays are fetched before either loop runs, so a missing PBBGGetToEmp aborts
        // the parse even when the education rows are complete.
        JSONArray backEduArray = resultsArray.getJSONObject(0).getJSONObject("PBBGGetToEdu").getJSONArray("results");
        JSONArray backEmpArray = resultsArray.getJSONObject(0).getJSONObject("PBBGGetToEmp").getJSONArray("results");

        List<BackgroundEducationForm> eduList = new ArrayList<>();
        for (int i = 0; i < backEduArray.length(); i++) {
            BackgroundEducationForm educationForm = new BackgroundEducationForm();

            // Seqnr lands in candidateId and CompFlag in statusFlag. Each row is a separate
            // BackgroundEducationForm, so no holder is shared between rows.
            educationForm.candidateId.postValue(((JSONObject)backEduArray.get(i)).getString("Seqnr"));
            educationForm.statusFlag.postValue(((JSONObject)backEduArray.get(i)).getString("CompFlag"));
            educationForm.rollNo.postValue(((JSONObject)backEduArray.get(i)).getString("Rollno"));
            educationForm.instituteAddress.postValue(((JSONObject)backEduArray.get(i)).getString("InstAdd"));
            educationForm.institute.postValue(((JSONObject)backEduArray.get(i)).getString("Institute"));
            educationForm.degree.postValue(((JSONObject)backEduArray.get(i)).getString("DegreeLevelText"));
            educationForm.pincode.postValue(((JSONObject)backEduArray.get(i)).getString("Pincode"));

            eduList.add(educationForm);
        }
        // The education list is posted to the email field, and the employment list below is posted
        // to pan.
        fields.email.postValue(eduList);

        List<BackgroundEmploymentForm> empList = new ArrayList<>();
        for (int j = 0; j < backEmpArray.length(); j++) {
            BackgroundEmploymentForm employmentForm = new BackgroundEmploymentForm();

            // Employer lands in jobTitle and CompFlag in isCurrent, which therefore holds the raw
            // flag string rather than a boolean. Ecode lands in employeeCode.
            employmentForm.candidateId.postValue(((JSONObject)backEmpArray.get(j)).getString("Seqnr"));
            employmentForm.jobTitle.postValue(((JSONObject)backEmpArray.get(j)).getString("Employer"));
            employmentForm.employeeCode.postValue(((JSONObject)backEmpArray.get(j)).getString("Ecode"));
            employmentForm.isCurrent.postValue(((JSONObject)backEmpArray.get(j)).getString("CompFlag"));
            employmentForm.designation.postValue(((JSONObject)backEmpArray.get(j)).getString("Desig"));
            employmentForm.ctc.postValue(((JSONObject)backEmpArray.get(j)).getString("Ctc"));
            employmentForm.reasonForLeaving.postValue(((JSONObject)backEmpArray.get(j)).getString("Rleave"));
            employmentForm.employerAddress.postValue(((JSONObject)backEmpArray.get(j)).getString("EmpAdd"));
            employmentForm.employerContact.postValue(((JSONObject)backEmpArray.get(j)).getString("Cperson"));
            employmentForm.employerEmail.postValue(((JSONObject)backEmpArray.get(j)).getString("EmailId"));
            employmentForm.contactNumber.postValue(((JSONObject)backEmpArray.get(j)).getString("ContactNo"));
            employmentForm.countryCode.postValue(((JSONObject)backEmpArray.get(j)).getString("CountryCode"));
            employmentForm.countryName.postValue(((JSONObject)backEmpArray.get(j)).getString("CountryName"));

            empList.add(employmentForm);
        }
        fields.pan.postValue(empList);

        return fields;
    }

    /**
     * Collects the document rows of results[0].PBDocGetListToList into DocumentItemState objects
     * and posts the list to the picker's cancelled field.
     */
    public static DocumentPickerState parseDocumentList(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        DocumentPickerState model = new DocumentPickerState();
        JSONArray jsonArray;
        List<DocumentItemState> documentNamesList = new ArrayList<>();

        jsonArray = d.getJSONArray("results");

        JSONObject obj = jsonArray.getJSONObject(0);
        obj = obj.getJSONObject("PBDocGetListToList");
        jsonArray = obj.getJSONArray("results");
        for (int i = 0; i < jsonArray.length(); i++) {
            DocumentItemState item = new DocumentItemState();

            // Several keys land in fields with other names: AttType in verified, AttUrl in
            // remarks, FileName in fileUrl and Zsubty in editable. Every value, including Status
            // and Doclimit, stays a raw string.
            item.verified.postValue(((JSONObject)jsonArray.get(i)).getString("AttType"));
            item.attNumber.postValue(((JSONObject)jsonArray.get(i)).getString("AttNumber"));
            item.remarks.postValue(((JSONObject)jsonArray.get(i)).getString("AttUrl"));
            item.documentName.postValue(((JSONObject)jsonArray.get(i)).getString("AttText"));
            item.fileUrl.postValue(((JSONObject)jsonArray.get(i)).getString("FileName"));
            item.editable.postValue(((JSONObject)jsonArray.get(i)).getString("Zsubty"));
            item.status.postValue(((JSONObject)jsonArray.get(i)).getString("Status"));
            item.rejectReason.postValue(((JSONObject)jsonArray.get(i)).getString("RejReason"));
            item.comments.postValue(((JSONObject)jsonArray.get(i)).getString("Comments"));
            item.docLimit.postValue(((JSONObject)jsonArray.get(i)).getString("Doclimit"));
            documentNamesList.add(item);
        }
        model.cancelled.postValue(documentNamesList);

        return model;
    }

    /**
     * Returns one MemberItem per entry of results[0].PBFamilyToDropdown. The list keeps reply
     * order and is empty when that array is empty.
     */
    public static ArrayList<MemberItem> parseFamilyDropdown(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        ArrayList<MemberItem> memberArrayList = new ArrayList<>();
        JSONArray toTypeArray = d.getJSONArray("results").getJSONObject(0).getJSONObject("PBFamilyToDropdown")
                .getJSONArray("results");

        for (int i = 0; i < toTypeArray.length(); i++) {
            MemberItem memberModel = new MemberItem();

            // Subtype becomes memberId and Desc becomes displayName. Editable and Mandatory are
            // copied as raw strings into relation and relationType, and Sex into genderCode.
            memberModel.memberId.postValue(((JSONObject) toTypeArray.get(i)).getString("Subtype"));
            memberModel.displayName.postValue(((JSONObject) toTypeArray.get(i)).getString("Desc"));
            memberModel.relation.postValue(((JSONObject) toTypeArray.get(i)).getString("Editable"));
            memberModel.relationType.postValue(((JSONObject) toTypeArray.get(i)).getString("Mandatory"));
            memberModel.genderCode.postValue(((JSONObject) toTypeArray.get(i)).getString("Sex"));
            memberArrayList.add(memberModel);
        }

        return memberArrayList;
    }

    /**
     * Returns one CandidateProfile per member entry under results[0].PBGetFamilyDetailsToList.
     * Each key is copied into a holder field, and Gbdat is formatted as a date.
     */
    public static ArrayList<CandidateProfile> parseFamilyDetails(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        ArrayList<CandidateProfile> familyDataArrayList = new ArrayList<>();
        JSONArray toListArray = d.getJSONArray("results").getJSONObject(0).getJSONObject("PBGetFamilyDetailsToList")
                .getJSONArray("results");

        for (int i = 0; i < toListArray.length(); i++) {
            CandidateProfile model = new CandidateProfile();

            // Naobjid becomes candidateId and Seqnr becomes relationCode. Begda and Endda are read
            // as plain strings into email and status, with none of the date handling that Gbdat
            // gets below.
            model.candidateId.postValue(((JSONObject) toListArray.get(i)).getString("Naobjid"));
            model.title.postValue(((JSONObject) toListArray.get(i)).getString("Subty"));
            model.status.postValue(((JSONObject) toListArray.get(i)).getString("Endda"));
            model.email.postValue(((JSONObject) toListArray.get(i)).getString("Begda"));
            model.relationCode.postValue(((JSONObject) toListArray.get(i)).getString("Seqnr"));
            model.firstName.postValue(((JSONObject) toListArray.get(i)).getString("Vorna"));
            model.middleName.postValue(((JSONObject) toListArray.get(i)).getString("Midnm"));
            model.lastName.postValue(((JSONObject) toListArray.get(i)).getString("Nachn"));
            model.genderCode.postValue(((JSONObject) toListArray.get(i)).getString("Gesch"));
            // Gbdat must carry digits between parentheses. For example, /Date(0)/ gives 0 for
            // formatDateMillis. A value without parentheses throws ArrayIndexOutOfBoundsException,
            // which a caller that catches only JSONException does not catch.
            String date = ((JSONObject) toListArray.get(i)).getString("Gbdat").split("[\\(\\)]")[1];
            model.dateOfBirth.postValue(date != null ? DateDialogs.formatDateMillis(Long.parseLong(date)) : "");
            model.dependentCode.postValue(((JSONObject) toListArray.get(i)).getString("Dependent"));
            model.addressLine.postValue(((JSONObject) toListArray.get(i)).getString("Insured"));
            model.countryOfBirthCode.postValue(((JSONObject) toListArray.get(i)).getString("Gblnd"));
            model.nationalityCode.postValue(((JSONObject) toListArray.get(i)).getString("Natio"));
            // Flag goes to aadhaarNumber and Relation to displayName. Editable and Mandatory feed
            // deletable and locked, and Gender feeds sexCode while Gesch feeds genderCode.
            model.aadhaarNumber.postValue(((JSONObject) toListArray.get(i)).getString("Flag"));
            model.displayName.postValue(((JSONObject) toListArray.get(i)).getString("Relation"));
            model.deletable.postValue(((JSONObject) toListArray.get(i)).getString("Editable"));
            model.locked.postValue(((JSONObject) toListArray.get(i)).getString("Mandatory"));
            model.sexCode.postValue(((JSONObject) toListArray.get(i)).getString("Gender"));
            familyDataArrayList.add(model);
        }

        return familyDataArrayList;
    }

    /**
     * Reads results[0], taking its PreVUrlToVideoUrl rows as video entries and its PreVUrlToRet
     * object as the outcome, and fills a SectionsData holder from both.
     */
    public static SectionsData parseVideoUrls(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        SectionsData response = new SectionsData();
        JSONArray jsonArray = d.getJSONArray("results");
        JSONArray urlArray;
        urlArray = ((JSONObject) jsonArray.get(0)).getJSONObject("PreVUrlToVideoUrl")
                .getJSONArray("results");
        // PreVUrlToRet is fetched before the rows are copied, so a reply without it fails even
        // when the video list is present.
        JSONObject mUrl = ((JSONObject) jsonArray.get(0)).getJSONObject("PreVUrlToRet");

        List<MiscData> videoList = new ArrayList<>();
        if (urlArray != null) {
            // An empty PreVUrlToVideoUrl array skips the loop, and the empty videoList is still
            // posted to skills below, so skills is set in every parse that completes.
            if (urlArray.length() > 0) {
                for (int j = 0; j < urlArray.length(); j++) {
                    JSONObject jsonObject = (JSONObject) urlArray.get(j);

                    MiscData model = new MiscData();
                    // Value lands in notes, Key in flags and Url in tags.
                    model.notes.postValue(jsonObject.getString("Value"));
                    model.flags.postValue(jsonObject.getString("Key"));
                    model.tags.postValue(jsonObject.getString("Url"));
                    videoList.add(model);
                }
            }
        }

        // Message goes to profile and Type goes to education.
        response.profile.postValue(mUrl.getString("Message"));
        response.education.postValue(mUrl.getString("Type"));
        response.skills.postValue(videoList);

        return response;
    }

    /**
     * Builds the screening question list together with its outcome. Msgtype and Message come from
     * d, then each GetQuestionToList row becomes one ScreeningQuestion with a question part,
     * optional INFO1 and INFO2 parts and a counted set of choices.
     */
    public static ScreeningQuestionsResponse parseQuestions(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        ScreeningQuestionsResponse responses = new ScreeningQuestionsResponse();
        // The type key here is Msgtype, not Type as in most replies.
        responses.setType(d.getString("Msgtype"));
        responses.setMessage(d.getString("Message"));

        JSONArray questionArray;
        JSONObject questionsListObject = d.getJSONObject("GetQuestionToList");
        questionArray = questionsListObject.getJSONArray("results");

        ArrayList<ScreeningQuestion> lstQuestions = new ArrayList<>(questionArray.length());
        ScreeningQuestion question;
        for (int j = 0; j < questionArray.length(); j++) {
            JSONObject questionObject = (JSONObject) questionArray.get(j);
            question = new ScreeningQuestion();
            question.setDisplayLayout(questionObject.getString("DisplayLayout"));
            question.setId(questionObject.getString("Id"));
            question.setSrNo(questionObject.getString("Srno"));
            question.setAnswerType(questionObject.getString("AnsType"));
            question.setAnswerKey(questionObject.getString("AnsKey"));

            // NumberOfChoice is stored on the question as a string and also drives the choice loop
            // below, so it must hold a plain integer.
            String noOfChoices = questionObject.getString("NumberOfChoice");
            question.setNoOfChoices(noOfChoices);

            // QUESTION is a required nested object with Text and Imagedata. Unlike INFO1 and
            // INFO2, it has no "null" guard.
            JSONObject optionObject = questionObject.getJSONObject("QUESTION");
            question.setQuestionText(optionObject.getString("Text"));
            question.setQuestionImage(optionObject.getString("Imagedata"));
            // INFO1 is skipped when getString returns the text "null", and the question's info1
            // fields are then not set. Any other value must be an object with Text and Imagedata,
            // otherwise getJSONObject throws. INFO2 below follows the same rule.
            if (!questionObject.getString("INFO1").equals("null")) {
                optionObject = questionObject.getJSONObject("INFO1");
                question.setInfo1Text(optionObject.getString("Text"));
                question.setInfo1Image(optionObject.getString("Imagedata"));
            }

            if (!questionObject.getString("INFO2").equals("null")) {
                optionObject = questionObject.getJSONObject("INFO2");
                question.setInfo2Text(optionObject.getString("Text"));
                question.setInfo2Image(optionObject.getString("Imagedata"));
            }

            // Integer.valueOf throws NumberFormatException for non-numeric text. With
            // NumberOfChoice "3" the loop reads CHOICE1, CHOICE2 and CHOICE3. With "0" it reads
            // nothing, and an empty list is still set on the question.
            int cc = Integer.valueOf(noOfChoices).intValue();

            ArrayList<QuizChoice> choices = new ArrayList<>();
            for (int i = 0; i < cc; i++) {
                QuizChoice choice = new QuizChoice();

                // Keys are built 1-based from the 0-based counter, so i = 0 reads CHOICE1. Every
                // key from CHOICE1 up to CHOICEn must be present as an object.
                optionObject = questionObject.getJSONObject("CHOICE" + (i + 1));
                choice.setChoiceImage(optionObject.getString("Imagedata"));
                choice.setChoiceText(optionObject.getString("Text"));
                // MimeType is required on every choice here. The choices built in parseQuiz and
                // parseScreeningQuestions read no MimeType key.
                choice.setChoiceMimeType(optionObject.getString("MimeType"));

                choices.add(choice);
            }

            question.setChoicesList(choices);
            lstQuestions.add(question);

        }
        responses.setListQuestions(lstQuestions);

        return responses;
    }

    /**
     * Parses a quiz reply that has an optional outcome section, three flat progress values and an
     * optional question list. Each question offers up to five answers, A1 to A5. An answer is kept
     * only when both its id and its text are non-blank, so a question can end up with fewer than
     * five choices or none at all.
     */
    public static QuizProgress parseQuiz(String result) throws JSONException {
        QuizProgress response = new QuizProgress();
        JSONArray jsonArray;
        JSONObject quizObject;

        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        // When PreIndQuizToRet reads as "null", type and message are left unset. Otherwise the
        // first entry of its results supplies both, and an empty array throws JSONException.
        if (!d.getString("PreIndQuizToRet").equals("null")) {
            jsonArray = d.getJSONObject("PreIndQuizToRet").getJSONArray("results");

            response.setType(((JSONObject) jsonArray.get(0)).getString("Type"));
            response.setMessage(((JSONObject) jsonArray.get(0)).getString("Message"));
        }
        // Seqnr, Quiz and Prog are required even when the outcome section and the question section
        // are both absent.
        response.setSeqnr(d.getString("Seqnr"));
        response.setQuiz(d.getString("Quiz"));
        response.setProg(d.getString("Prog"));

        ArrayList<ScreeningQuestion> questionsList = new ArrayList<>();
        ScreeningQuestion question;
        // A question section that reads as "null" yields an empty list rather than null, so
        // callers always receive a list.
        if (!d.getString("PreIndQuizToQueList").equals("null")) {
            quizObject = d.getJSONObject("PreIndQuizToQueList");
            jsonArray = quizObject.getJSONArray("results");
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject questionDetailsObject = (JSONObject) jsonArray.get(j);

                ArrayList<QuizChoice> choicesList = new ArrayList<>();
                QuizChoice choice;
                question = new ScreeningQuestion();
                // QSeqnr goes to srNo, QObjid to questionID and QDesc to questionText.
                question.setSrNo(questionDetailsObject.getString("QSeqnr"));
                question.setQuestionID(questionDetailsObject.getString("QObjid"));
                question.setQuestionText(questionDetailsObject.getString("QDesc"));

                // createChoice returns null for a blank id, and the trim check drops a choice
                // whose text is blank. For example, A1Objid "101" with A1Text "Yes" is kept;
                // A2Objid "" is dropped by createChoice; A3Objid "103" with A3Text "  " is dropped
                // by the trim check. All ten A-keys must still be present in the row.
                choice = createChoice(questionDetailsObject.getString("A1Objid"), questionDetailsObject.getString("A1Text"));
                if (choice != null) {
                    if (choice.getChoiceText().trim().length() > 0) {
                        choicesList.add(choice);
                    }
                }

                choice = createChoice(questionDetailsObject.getString("A2Objid"), questionDetailsObject.getString("A2Text"));
                if (choice != null) {
                    if (choice.getChoiceText().trim().length() > 0) {
                        choicesList.add(choice);
                    }
                }

                choice = createChoice(questionDetailsObject.getString("A3Objid"), questionDetailsObject.getString("A3Text"));
                if (choice != null) {
                    if (choice.getChoiceText().trim().length() > 0) {
                        choicesList.add(choice);
                    }
                }

                choice = createChoice(questionDetailsObject.getString("A4Objid"), questionDetailsObject.getString("A4Text"));
                if (choice != null) {
                    if (choice.getChoiceText().trim().length() > 0) {
                        choicesList.add(choice);
                    }
                }

                choice = createChoice(questionDetailsObject.getString("A5Objid"), questionDetailsObject.getString("A5Text"));
                if (choice != null) {
                    if (choice.getChoiceText().trim().length() > 0) {
                        choicesList.add(choice);
                    }
                }

                // Choices keep their A1-to-A5 order with the gaps closed. Once an answer has been
                // dropped, a choice's list index no longer matches its A-number: if A2 is dropped,
                // A3 sits at index 1.
                question.setChoicesList(choicesList);
                questionsList.add(question);
            }
        }
        response.setListQuestions(questionsList);

        return response;
    }

    /**
     * CandRegisterToRet is a single object here, not a results array as in parseCandPrefSave, so
     * Type and Message are read from it directly.
     */
    public static StatusResponse2 parseRegisterResult(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        StatusResponse2 response = new StatusResponse2();
        JSONObject topObj = d.getJSONObject("CandRegisterToRet");
        response.setType(topObj.getString("Type"));
        response.setMessage(topObj.getString("Message"));

        return response;
    }

    /**
     * Same shape as parseRegisterResult, read from ResendOtpToRet but filled into an
     * ErrorResponse. The Type sent by the service is stored as is, whatever its value.
     */
    public static ErrorResponse parseResendOtpResult(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        ErrorResponse error = new ErrorResponse();
        JSONObject topObj = d.getJSONObject("ResendOtpToRet");
        error.setType(topObj.getString("Type"));
        error.setMessage(topObj.getString("Message"));

        return error;
    }


    /**
     * Returns a raw List of ScheduleState items, one per row of results[0].ScheduledTestToDet,
     * with ZDATE converted to a display date.
     */
    public static List parseScheduledTests(String data)
            throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        List list = new ArrayList();
        JSONArray jsonArray = detail.getJSONArray("results");
        JSONObject obj1 = (JSONObject) jsonArray.get(0);
        obj1 = obj1.getJSONObject("ScheduledTestToDet");
        JSONArray array2 = obj1.getJSONArray("results");
        for (int i = 0; i < array2.length(); i++) {
            ScheduleState item = new ScheduleState();
            // CODE lands in error, VIDEO_INT in subtitle and OTYPE in loading. Each row gets its
            // own ScheduleState.
            item.error.postValue(((JSONObject) array2.get(i)).getString("CODE"));
            item.subtitle.postValue(((JSONObject) array2.get(i)).getString("VIDEO_INT"));
            item.loading.postValue(((JSONObject) array2.get(i)).getString("OTYPE"));
            // ZDATE carries the epoch milliseconds between parentheses
            String dateStrings = ((JSONObject) array2.get(i)).getString("ZDATE");
            // Splitting /Date(0)/ on either parenthesis gives [/Date, 0, /], so element 1 holds
            // the digits. A ZDATE without parentheses leaves no element 1 and throws
            // ArrayIndexOutOfBoundsException before the item is added.
            String[] splitData = dateStrings.split("[\\(\\)]");
            dateStrings = splitData[1];
            if (dateStrings != null) {
                dateStrings = DateDialogs.formatDateMillis(Long
                        .parseLong(dateStrings));
            } else {
                dateStrings = "";
            }
            // The formatted date goes to footer, JOBID to empty and DESCR to title.
            item.footer.postValue((dateStrings));
            item.empty.postValue(((JSONObject) array2.get(i)).getString("JOBID"));
            item.title.postValue(((JSONObject) array2.get(i)).getString("DESCR"));
            list.add(item);
        }
        return list;
    }

    /**
     * Copies the nine instruction strings of JobSearchToScreeningIns into a ScreeningInstructions.
     * parseJobSearchDetail calls it only when ScreeningRequired is "X", so these keys are required
     * only in that case.
     */
    private static ScreeningInstructions parseAssessment(JSONObject obj) throws JSONException {
        ScreeningInstructions question = new ScreeningInstructions();
        question.setAssessText1(obj.getString("AssessText1"));
        question.setAssessText2(obj.getString("AssessText2"));
        question.setAssessText3(obj.getString("AssessText3"));
        // NoOfQues and Timing stay strings here, whereas parseJobSearchDetail parses its own
        // Timing and NoQuestions keys as integers.
        question.setNoOfQues(obj.getString("NoOfQues"));
        question.setQuesText(obj.getString("QuesText"));
        question.setTiming(obj.getString("Timing"));
        question.setTimingText(obj.getString("TimingText"));
        question.setVideo(obj.getString("Video"));
        question.setVideoText(obj.getString("VideoText"));
        return question;
    }

    /**
     * Turns the JobSearchToScreenQue object it is given into questions that each have exactly two
     * choices, built from Option1 and Option2. Both choices are kept even when their ids or texts
     * are blank; parseQuiz, by contrast, filters such choices out.
     */
    private static ScreeningQuestionsResponse parseScreeningQuestions(JSONObject data) throws JSONException{
        ArrayList<ScreeningQuestion> listQuestions = new ArrayList<ScreeningQuestion>();
        ScreeningQuestionsResponse screeningQuestionsResponse=new ScreeningQuestionsResponse();
        JSONArray results=data.getJSONArray("results");
        for(int i=0;i<results.length();i++){
            ArrayList<QuizChoice> choicesList=new ArrayList<QuizChoice>();
            ScreeningQuestion screeningQuestion=new ScreeningQuestion();
            // Questionid goes to questionID, QuesText to questionText and Seqnr to srNo.
            screeningQuestion.setQuestionID(((JSONObject) results.get(i)).getString("Questionid"));
            screeningQuestion.setQuestionText(((JSONObject) results.get(i)).getString("QuesText"));
            screeningQuestion.setSrNo(((JSONObject) results.get(i)).getString("Seqnr"));


            String option1= ((JSONObject) results.get(i)).getString("Option1Id");
            String option1Text= ((JSONObject) results.get(i)).getString("Option1Text");
            // Both choices receive an empty string as the third constructor argument, because each
            // option in the reply supplies only an id and a text.
            QuizChoice  choice=new QuizChoice(option1,option1Text,"");
            choicesList.add(choice);

            String option2= ((JSONObject) results.get(i)).getString("Option2Id");
            String option2Text= ((JSONObject) results.get(i)).getString("Option2Text");
            QuizChoice  choice2=new QuizChoice(option2,option2Text,"");
            choicesList.add(choice2);

            screeningQuestion.setChoicesList(choicesList);
            listQuestions.add(screeningQuestion);
        }

        screeningQuestionsResponse.setListQuestions(listQuestions);

        return screeningQuestionsResponse;
    }

    /**
     * Returns a JobListResponse whose content depends on the caller's flag. The flag itself is
     * stored on the response before either branch runs.
     */
    public static JobListResponse parseJobCategories(String data,
                                                      boolean functionalAreaEmpty) throws JSONException {
        JobListResponse jobListResponse = new JobListResponse();
        jobListResponse.setFunctionalAreaEmpty(functionalAreaEmpty);
        // With the flag set, categories come from the nested JobSearchToFuncArea list and the job
        // list is left unset. Otherwise categories come from the top-level results and jobs from
        // parseJobList on the same text.
        if (functionalAreaEmpty) {
            // parseFunctionalAreas parses the whole text again and reads only
            // results[0].JobSearchToFuncArea, so any top-level category rows are ignored on this
            // path.
            jobListResponse.setListJobCategories(parseFunctionalAreas(data));
        } else {
            JSONObject object = new JSONObject(data);
            JSONObject response = object.getJSONObject("data");
            JSONObject detail = response.getJSONObject("d");
            // In this branch every top-level results entry is treated as a category row and must
            // carry all five category keys. The first entry must also carry JobSearchToDet for
            // parseJobList.
            JSONArray results = detail.getJSONArray("results");
            // The raw text is handed over again, so parseJobList parses the envelope a second time on
            // its own.
            ArrayList jobs = parseJobList(data);
            ArrayList<CategoryModel> categories = new ArrayList<CategoryModel>();
            for (int i = 0; i < results.length(); i++) {
                CategoryModel record = new CategoryModel();
                record.setFunctionalArea(((JSONObject) results.get(i))
                        .getString("FunctionalArea"));
                record.setCategoryCount(((JSONObject) results.get(i))
                        .getString("JobCount"));
                record.setCategoryName(((JSONObject) results.get(i))
                        .getString("Description"));
                record.setCategoryImageURL(((JSONObject) results.get(i))
                        .getString("DisplayUrl"));
                record.setCategoryDetail(((JSONObject) results.get(i))
                        .getString("FuncText"));
                categories.add(record);
            }
            // Categories keep reply order and are not filtered, so a row whose JobCount is "0"
            // still appears in the list.
            jobListResponse.setListJobCategories(categories);
            jobListResponse.setListJobs(jobs);
        }
        return jobListResponse;
    }

    /**
     * CandEmpno comes from d itself, while Type and Message come from the first entry of
     * SelfECToRet1.results. The employee number is therefore returned together with the outcome of
     * a single call.
     */
    public static OnboardingResult parseEcResult(String data)
            throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        OnboardingResult submitDetail = new OnboardingResult();
        submitDetail.setEmpNo(detail.getString("CandEmpno"));
        JSONObject selfECToRet = detail.getJSONObject("SelfECToRet1");
        JSONArray results = selfECToRet.getJSONArray("results");
        submitDetail.setType(((JSONObject) results.get(0)).getString("Type"));
        submitDetail.setMessage(((JSONObject) results.get(0)).getString("Message"));
        return submitDetail;
    }

    /**
     * Maps each StateF4ToList row to a State, with State as the id and Text as the name, in reply
     * order.
     */
    public static ArrayList<State> parseStates(String data)
            throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        JSONObject states = detail.getJSONObject("StateF4ToList");
        JSONArray results = states.getJSONArray("results");
        ArrayList<State> result = new ArrayList<State>();
        for (int i = 0; i < results.length(); i++) {
            State item = new State();
            item.setStateID(((JSONObject) results.get(i))
                    .getString("State"));
            item.setStateName(((JSONObject) results.get(i))
                    .getString("Text"));
            result.add(item);
        }
        return result;
    }

    /**
     * Reads the outcome of an answer submission from the first entry of CesAnsSubmitToRet.results
     * into a ResultMessage. An empty array throws JSONException.
     */
    public static ResultMessage parseAnswerSubmit(String data)
            throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        ResultMessage resultMessage = new ResultMessage();
        JSONObject results = detail.getJSONObject("CesAnsSubmitToRet");
        JSONArray resultArray = results.getJSONArray("results");
        resultMessage.setType(((JSONObject) resultArray.get(0))
                .getString("Type"));
        resultMessage.setMessage(((JSONObject) resultArray.get(0))
                .getString("Message"));
        return resultMessage;
    }

    /**
     * Returns the fully qualified submit.SubmitResult, not the assessment.SubmitResult imported at
     * the top and used by parseQuizSave. Type and Message go into a SubmitDetail that is then
     * attached to it.
     */
    public static submit.SubmitResult parseJoinSubmit(String data)
            throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        submit.SubmitResult submitResult = new submit.SubmitResult();
        JSONObject results = detail.getJSONObject("JoinSubmitToRet");
        SubmitDetail submitDetail = new SubmitDetail();
        submitDetail.setType(results.getString("Type"));
        submitDetail.setMessage(results.getString("Message"));
        submitResult.setDetail(submitDetail);
        return submitResult;
    }

    public static TypeResponse parseTypeResponse(String data)
            throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        TypeResponse commonResponse = new TypeResponse();
        commonResponse.setType(detail.getString("Type"));
        commonResponse.setMessage(detail.getString("Message"));
        return commonResponse;
    }

    /**
     * The caller's action string decides which section of the reply is read. "R" in either letter
     * case selects the PreBoardToInfo details; any other value selects the PreBoardToRet outcome.
     * action must not be null, because equalsIgnoreCase is called on it.
     */
    public static OfferActionResponse parsePreBoard(String data,
                                                              String action) throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        OfferActionResponse offerActionResponse = new OfferActionResponse();
        if (action.equalsIgnoreCase("R")) {
            JSONObject preBoardToInfo = detail
                    .getJSONObject("PreBoardToInfo");
            // Joinloc goes to description, Doj goes to summary as raw text with no date
            // conversion, ReviewText goes to note, NotifyText to footer and OfferText to extra.
            offerActionResponse.setDescription(preBoardToInfo
                    .getString("Joinloc"));
            offerActionResponse.setSummary(preBoardToInfo.getString("Doj"));
            offerActionResponse.setNote(preBoardToInfo
                    .getString("ReviewText"));
            offerActionResponse.setFooter(preBoardToInfo
                    .getString("NotifyText"));
            offerActionResponse.setExtra(preBoardToInfo.getString("OfferText"));
        } else {
            JSONObject preBoardToRet = detail
                    .getJSONObject("PreBoardToRet");
            JSONArray results = preBoardToRet.getJSONArray("results");
            // An empty results array is tolerated here: statusCode and message are simply left
            // unset instead of the parse failing.
            if (results.length() > 0) {
                offerActionResponse.setStatusCode(((JSONObject) results
                        .get(0)).getString("Type"));
                offerActionResponse.setMessage(((JSONObject) results.get(0))
                        .getString("Message"));
            }
        }
        return offerActionResponse;
    }

    /**
     * Reads from two levels: joinFlag and message come from PreIndQuizSaveToRet, while type comes
     * from FeedbackType on d itself.
     */
    public static SubmitResult parseQuizSave(String data)
            throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        SubmitResult submitResult = new SubmitResult();
        JSONObject indQuizSave = detail
                .getJSONObject("PreIndQuizSaveToRet");
        // The section's Type value is stored through setJoinFlag, not setType.
        submitResult.setJoinFlag(indQuizSave.getString("Type"));
        submitResult.setMessage(indQuizSave.getString("Message"));
        submitResult.setType(detail.getString("FeedbackType"));
        return submitResult;
    }

    /**
     * All four values are read before the constructor call, in the order type, message, job, test
     * number, which is also the order in which LaunchTestResponse receives its arguments.
     */
    public static LaunchTestResponse parseLaunchTest(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        String type = detail.getString("Type");
        String message = detail.getString("Message");
        String testJob = detail.getString("LaunchTestJob");
        String testNo = detail.getString("LaunchTest");
        return new LaunchTestResponse(type, message, testJob, testNo);
    }

    public static ResultMessage parseStatusResponse(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        ResultMessage resultMessage = new ResultMessage();
        resultMessage.setType(detail.getString("Type"));
        resultMessage.setMessage(detail.getString("Message"));
        return resultMessage;
    }

    /**
     * Reads d.results directly as the row list, with no first-entry step, and posts one
     * DocumentUploadState per row into the failure field of the returned form state.
     */
    public static DocumentFormState parseAttributes(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        JSONArray documentTypeJson = detail.getJSONArray("results");
        DocumentFormState documentFormState = new DocumentFormState();
        List<DocumentUploadState> failure = new ArrayList<DocumentUploadState>();
        for (int i = 0; i < documentTypeJson.length(); i++) {
            DocumentUploadState state = new DocumentUploadState();
            // AttType lands in uploadInProgress, Seqnr in uploadError and Zmobtext in
            // uploadResult, all as plain strings.
            state.uploadInProgress.postValue(((JSONObject) documentTypeJson.get(i)).getString("AttType"));
            state.uploadError.postValue(((JSONObject) documentTypeJson.get(i)).getString("Seqnr"));
            state.uploadResult.postValue(((JSONObject) documentTypeJson.get(i)).getString("Zmobtext"));
            failure.add(state);
        }
        documentFormState.failure.postValue(failure);
        return documentFormState;
    }

    /**
     * PreIndWatchedVidToRet is a single object, so Type and Message are read from it without going
     * through a results array.
     */
    public static ApiResponse parseWatchedVideo(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        ApiResponse apiResponse = new ApiResponse();
        JSONObject preIndWatchedVideo = detail.getJSONObject("PreIndWatchedVidToRet");
        apiResponse.setType(preIndWatchedVideo.getString("Type"));
        apiResponse.setMessage(preIndWatchedVideo.getString("Message"));
        return apiResponse;
    }

    /**
     * Fills two lists from results[0]: bank keys and names from BankF4, and guideline links from
     * BankGuideline. Both sections must be present even when one of them has no rows.
     */
    public static BankListLiveData parseBanks(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        JSONArray resultsArray = detail.getJSONArray("results");
        JSONObject jsonObject = resultsArray.getJSONObject(0);
        JSONObject bankF4 = jsonObject.getJSONObject("BankF4");
        JSONArray bankF4Array = bankF4.getJSONArray("results");
        JSONObject bankguideline = jsonObject.getJSONObject("BankGuideline");
        JSONArray bankguidelineArray = bankguideline.getJSONArray("results");
        BankListLiveData result = new BankListLiveData();
        List<BankLiveData> bankList = new ArrayList<BankLiveData>();
        List<BankDocLiveData> bankDocList = new ArrayList<BankDocLiveData>();
        // Each BankF4 row becomes one BankLiveData holding its key and name, in reply order.
        for (int i = 0; i < bankF4Array.length(); i++) {
            BankLiveData bankItem = new BankLiveData();
            bankItem.BankKey.postValue(((JSONObject) bankF4Array.get(i)).getString("BankKey"));
            bankItem.BankName.postValue(((JSONObject) bankF4Array.get(i)).getString("BankName"));
            bankList.add(bankItem);

        }
        // Guideline rows carry BankName, BankUrl and BankPdf. They are not matched to the BankF4
        // rows by name or by key.
        for (int i = 0; i < bankguidelineArray.length(); i++) {
            BankDocLiveData bankDocItem = new BankDocLiveData();
            bankDocItem.BankName.postValue(((JSONObject) bankguidelineArray.get(i)).getString("BankName"));
            bankDocItem.BankUrl.postValue(((JSONObject) bankguidelineArray.get(i)).getString("BankUrl"));
            bankDocItem.BankPdf.postValue(((JSONObject) bankguidelineArray.get(i)).getString("BankPdf"));
            bankDocList.add(bankDocItem);

        }
        result.bankF4ListResponseModels.postValue(bankList);
        result.bankGuidelineListResponseModels.postValue(bankDocList);
        return result;
    }

    /**
     * Copies nine flat values from d into an AssessmentResponse, most of them through setters with
     * other names: Type into status, StartTime into code, EndTime into title, Duration into
     * assessmentId, TimeRemaining into url, TestStarted into description, TestEnded into
     * instructions and TotalQuestions into duration.
     */
    public static AssessmentResponse parseTestTiming(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        AssessmentResponse assessmentResponse = new AssessmentResponse();
        assessmentResponse.setStatus(detail.getString("Type"));
        assessmentResponse.setMessage(detail.getString("Message"));
        // Times and counts stay strings. Nothing here parses them as numbers or compares them with
        // one another.
        assessmentResponse.setCode(detail.getString("StartTime"));
        assessmentResponse.setTitle(detail.getString("EndTime"));
        assessmentResponse.setAssessmentId(detail.getString("Duration"));
        assessmentResponse.setUrl(detail.getString("TimeRemaining"));
        assessmentResponse.setDescription(detail.getString("TestStarted"));
        assessmentResponse.setInstructions(detail.getString("TestEnded"));
        assessmentResponse.setDuration(detail.getString("TotalQuestions"));
        return assessmentResponse;
    }

    /**
     * Builds one survey Question per entry of d.results, copying the serial number, answer type,
     * length, text, eight answer slots and the Mandatory value as strings.
     */
    public static ArrayList<Question> parseQuizQuestions(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        JSONArray results = detail.getJSONArray("results");
        ArrayList<Question> result = new ArrayList<Question>();
        for (int i = 0; i < results.length(); i++) {
            Question quiz = new Question();
            // SerialNo goes to questionId, QuesNo to questionText, Length to extra and QuesText to
            // title.
            quiz.setQuestionId(((JSONObject) results.get(i))
                    .getString("SerialNo"));
            quiz.setQuestionText(((JSONObject) results.get(i))
                    .getString("QuesNo"));
            quiz.setType(((JSONObject) results.get(i)).getString("AnsType"));
            quiz.setExtra(((JSONObject) results.get(i))
                    .getString("Length"));
            quiz.setTitle(((JSONObject) results.get(i)).getString("QuesText"));
            // All eight keys from Ans1 to Ans8 are read for every question and stored in optionA
            // to optionH, even for a question that uses fewer. Unused slots hold whatever the
            // reply sends for them.
            quiz.setOptionA(((JSONObject) results.get(i)).getString("Ans1"));
            quiz.setOptionB(((JSONObject) results.get(i)).getString("Ans2"));
            quiz.setOptionC(((JSONObject) results.get(i)).getString("Ans3"));
            quiz.setOptionD(((JSONObject) results.get(i)).getString("Ans4"));
            quiz.setOptionE(((JSONObject) results.get(i)).getString("Ans5"));
            quiz.setOptionF(((JSONObject) results.get(i)).getString("Ans6"));
            quiz.setOptionG(((JSONObject) results.get(i)).getString("Ans7"));
            quiz.setOptionH(((JSONObject) results.get(i)).getString("Ans8"));
            // Mandatory is stored through setMode as its raw string.
            quiz.setMode(((JSONObject) results.get(i)).getString("Mandatory"));
            result.add(quiz);

        }
        return result;
    }

    /**
     * Adds TestRefId to the usual Type and Message. All three are read flat from d.
     */
    public static TestRefResponse parseTestRef(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        TestRefResponse refResponse;
        refResponse = new TestRefResponse();
        refResponse.setType(detail.getString("Type"));
        refResponse.setMessage(detail.getString("Message"));
        refResponse.setTestRefId(detail.getString("TestRefId"));
        return refResponse;
    }

    /**
     * Reads the category rows nested in results[0].JobSearchToFuncArea. parseJobCategories calls
     * it when its flag is set, and each row is mapped exactly like a top-level category row there.
     */
    public static ArrayList<CategoryModel> parseFunctionalAreas(String data)
            throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        JSONArray results = detail.getJSONArray("results");
        JSONObject result = results.getJSONObject(0);
        JSONObject jobSearchToFuncArea = result
                .getJSONObject("JobSearchToFuncArea");
        JSONArray resultArray = jobSearchToFuncArea.getJSONArray("results");
        ArrayList<CategoryModel> resultFunctionalArea = new ArrayList<CategoryModel>();
        for (int i = 0; i < resultArray.length(); i++) {
            CategoryModel record = new CategoryModel();
            record.setFunctionalArea(((JSONObject) resultArray.get(i))
                    .getString("FunctionalArea"));
            record.setCategoryCount(((JSONObject) resultArray.get(i))
                    .getString("JobCount"));
            record.setCategoryName(((JSONObject) resultArray.get(i))
                    .getString("Description"));
            record.setCategoryImageURL(((JSONObject) resultArray.get(i))
                    .getString("DisplayUrl"));
            record.setCategoryDetail(((JSONObject) resultArray.get(i))
                    .getString("FuncText"));
            resultFunctionalArea.add(record);
        }
        return resultFunctionalArea;
    }

    /**
     * Reads the outcome and, unless JioCandTestToList reads as "null", the test rows. When the
     * section is "null", listTests stays unset and anyActiveTest is never touched.
     */
    public static TestListResponse parseTestList(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        TestListResponse testListResponse;
        testListResponse = new TestListResponse();
        testListResponse.setType(detail.getString("Type"));
        testListResponse.setMessage(detail.getString("Message"));
        if (!detail.getString("JioCandTestToList").equals("null")) {
            JSONObject testRecords = detail.getJSONObject("JioCandTestToList");
            JSONArray resultsArray = testRecords.getJSONArray("results");
            ArrayList<TestListResponse.TestItem> testList = new ArrayList<TestListResponse.TestItem>();

            for (int i = 0; i < resultsArray.length(); i++) {
                // anyActiveTest is only ever set to true, so it ends true when at least one row
                // has Enabled equal to exactly "X". Rows with "x" or " X" do not count.
                if (((JSONObject) resultsArray.get(i)).getString("Enabled").equals("X")) {
                    testListResponse.setAnyActiveTest(true);
                }

                // TestItem is an inner class, so each item is created through the response
                // instance that will hold it.
                TestListResponse.TestItem item = testListResponse.new TestItem();
                item.setTestDescription(((JSONObject) resultsArray.get(i)).getString("TestDescription"));
                item.setTestEnded(((JSONObject) resultsArray.get(i)).getString("TestEnded"));
                item.setTestID(((JSONObject) resultsArray.get(i)).getString("TestId"));
                item.setEnabled(((JSONObject) resultsArray.get(i)).getString("Enabled"));
                item.setTestStarted(((JSONObject) resultsArray.get(i)).getString("TestStarted"));
                testList.add(item);
            }
            testListResponse.setListTests(testList);

        }
        return testListResponse;
    }

    /**
     * Reads the session setup reply: Sesscode becomes the session id and UserId the candidate id,
     * next to Type, Message, AdditionalInfo and the three name parts.
     */
    public static CandidateDetails parseSessionInfo(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        CandidateDetails result = new CandidateDetails();
        result.setSessionID(detail.getString("Sesscode"));
        result.setCandidateID(detail.getString("UserId"));
        result.setType(detail.getString("Type"));
        result.setMessage(detail.getString("Message"));
        result.setAdditionalInfo(detail.getString("AdditionalInfo"));
        result.setFirstName(detail.getString("FirstName"));
        result.setLastName(detail.getString("LastName"));
        result.setMiddleName(detail.getString("MiddleName"));
        return result;
    }

    /**
     * Reads Type and Message flat from d into an UploadResponse. parseImageResult fills the same
     * class from a nested section instead.
     */
    public static UploadResponse parseTypeMessage(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        UploadResponse result;
        result = new UploadResponse();
        result.setType(detail.getString("Type"));
        result.setMessage(detail.getString("Message"));
        return result;
    }

    /**
     * Returns null when the id is null or blank after trimming, for example "" or "  ". Otherwise
     * it returns a choice with the id and the text exactly as given, without trimming. The text is
     * not checked here, which is why parseQuiz tests it separately.
     */
    private static QuizChoice createChoice(String key, String value) {
        if (key == null || key.trim().length() <= 0) {
            return null;
        }
        QuizChoice choice = new QuizChoice();
        choice.setChoiceId(key);
        choice.setChoiceText(value);
        return choice;
    }

    /**
     * Reads Type and Message from the first entry of SelfImageToRet1.results. An empty array
     * throws JSONException.
     */
    public static UploadResponse parseImageResult(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        UploadResponse uploadResponse = new UploadResponse();
        JSONObject selfImage = detail.getJSONObject("SelfImageToRet1");
        JSONArray results = selfImage.getJSONArray("results");
        uploadResponse.setType(((JSONObject) results.get(0)).getString("Type"));
        uploadResponse.setMessage(((JSONObject) results.get(0)).getString("Message"));
        return uploadResponse;
    }

    /**
     * Maps each CountryF4 row to a Country: PrqSpregt becomes the id, Landx50 the name and Land1
     * the code, in reply order.
     */
    public static ArrayList<Country> parseCountries(String data)
            throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        JSONObject countryF4To = detail.getJSONObject("CountryF4");
        JSONArray results = countryF4To.getJSONArray("results");
        ArrayList<Country> result = new ArrayList<Country>();
        for (int i = 0; i < results.length(); i++) {
            Country country = new Country();
            country.setCountryID(((JSONObject) results.get(i))
                    .getString("PrqSpregt"));
            country.setCountryName(((JSONObject) results.get(i))
                    .getString("Landx50"));
            country.setCountryCode(((JSONObject) results.get(i))
                    .getString("Land1"));
            result.add(country);
        }
        return result;
    }

    /**
     * Reads the validation reply flat from d: Valid, Type and Message, plus Candid, Mobile and
     * SessId, which become the candidate id, mobile number and session id.
     */
    public static CandidateDetails parseValidation(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        CandidateDetails result = new CandidateDetails();
        result.setValid(detail.getString("Valid"));
        result.setType(detail.getString("Type"));
        result.setMessage(detail.getString("Message"));
        result.setCandidateID(detail.getString("Candid"));
        result.setMobileNo(detail.getString("Mobile"));
        result.setSessionID(detail.getString("SessId"));
        return result;
    }

    /**
     * Builds the discover content from three sections: an optional outcome, the mandatory video
     * list and the language list. Optional videos are parsed too. The selected language index
     * comes from the language flagged as the default.
     */
    public static DiscoverContent parseVideos(String data) throws JSONException {
        DiscoverContent result = new DiscoverContent();
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        // This guard uses has and isNull, so both a missing key and a JSON null skip the block.
        // title and selectedId are then left unset.
        if(detail.has("PreIndVideosToRet") && !detail.isNull("PreIndVideosToRet")) {
            result.setTitle(detail.getJSONObject("PreIndVideosToRet").getString("Type"));
            result.setSelectedId(detail.getJSONObject("PreIndVideosToRet").getString("Message"));
        }
        ArrayList<DiscoverContent.VideoItem> mandatory = new ArrayList<DiscoverContent.VideoItem>();
        // The mandatory list has no guard, so PreIndVideosToMandtList must be present as an object
        // with a results array.
        JSONArray jsonArray = detail.getJSONObject("PreIndVideosToMandtList")
                .getJSONArray("results");
        for (int i = 0; i < jsonArray.length(); i++) {
            mandatory.add(parseVideoInfo(((JSONObject) jsonArray.get(i))));
        }
        // Optional videos are parsed but not kept
        if(detail.has("PreIndVideosToOptList") && !detail.isNull("PreIndVideosToOptList")) {
            JSONArray jsonArray1 = detail.getJSONObject("PreIndVideosToOptList")
                    .getJSONArray("results");
            for (int i = 0; i < jsonArray1.length(); i++) {
                // The result is discarded, yet every optional entry must still hold all the keys
                // parseVideoInfo reads, plus a parseable Datum, or the whole call fails.
                parseVideoInfo(((JSONObject) jsonArray1.get(i)));
            }
        }
        ArrayList<DiscoverContent.Section> sections = new ArrayList<DiscoverContent.Section>();
        // Languages are read after the videos. Description, Language and Default are each trimmed
        // before they are stored.
        JSONArray languages = detail.getJSONObject("PreIndVideosToLang")
                .getJSONArray("results");
        for (int i = 0; i < languages.length(); i++) {
            DiscoverContent.Section section = new DiscoverContent.Section();
            section.setName(((JSONObject) languages.get(i))
                    .getString("Description").trim());
            section.setId(((JSONObject) languages.get(i)).getString("Language")
                    .trim());
            section.setThumbnail(((JSONObject) languages.get(i))
                    .getString("Default").trim());
            sections.add(section);
            // When several languages have a Default of "X" in either case, the last one wins:
            // defaults at index 0 and index 2 leave selectedIndex at 2. With no such language,
            // selectedIndex is never set.
            if (section.getThumbnail().equalsIgnoreCase("X")) {
                result.setSelectedIndex(i);
            }
        }
        result.setSections(sections);
        result.setItems(mandatory);
        return result;
    }


    /**
     * Returns a raw List with one GetVideoPendingResponse per entry of d.results. Each entry must
     * carry all four nested sections, and the rows of each section fill one list on that response.
     */
    public static List parseVideoPendingList(String vidIntPendIntTolist)
            throws JSONException {

        JSONObject json = new JSONObject(vidIntPendIntTolist);
        JSONArray jsonArray = json.getJSONObject("data").getJSONObject("d").getJSONArray("results");
        List list = new ArrayList();

        for (int i = 0; i < jsonArray.length(); i++) {
            // All four arrays are fetched before any row is copied, so a missing
            // VidIntPendIntToInstr fails the call even when the other three sections are complete.
            JSONArray vidIntPendIntToList = ((JSONObject) jsonArray.get(i)).getJSONObject("VidIntPendIntToList").getJSONArray("results");
            JSONArray vidIntPendIntToQues = ((JSONObject) jsonArray.get(i)).getJSONObject("VidIntPendIntToQues").getJSONArray("results");
            JSONArray vidIntPendIntToTips = ((JSONObject) jsonArray.get(i)).getJSONObject("VidIntPendIntToTips").getJSONArray("results");
            JSONArray vidIntPendIntToInstr = ((JSONObject) jsonArray.get(i)).getJSONObject("VidIntPendIntToInstr").getJSONArray("results");
            GetVideoPendingResponse getVideoPendingResponse = new GetVideoPendingResponse();

            List<GetVidIntPendIntToListResponse> responsList = new ArrayList<>();
            List<GetVidIntPendIntToQuesListResponse> responsList2 = new ArrayList<>();
            List<GetVidIntPendIntToTipsListResponse> responsList3 = new ArrayList<>();
            List<GetVidIntPendIntToInstrListResponse> responsList4 = new ArrayList<>();

            // Interview rows carry OTYPE, ID, JOBID, STEXT, PENDING and TOTAL, copied as strings
            // with no arithmetic on PENDING or TOTAL.
            for (int j = 0; j < vidIntPendIntToList.length(); j++) {

                GetVidIntPendIntToListResponse pendingResponse = new GetVidIntPendIntToListResponse();
                pendingResponse.OTYPE.postValue(((JSONObject) vidIntPendIntToList.get(j)).getString("OTYPE"));
                pendingResponse.ID.postValue(((JSONObject) vidIntPendIntToList.get(j)).getString("ID"));
                pendingResponse.JOBID.postValue(((JSONObject) vidIntPendIntToList.get(j)).getString("JOBID"));
                pendingResponse.STEXT.postValue(((JSONObject) vidIntPendIntToList.get(j)).getString("STEXT"));
                pendingResponse.PENDING.postValue(((JSONObject) vidIntPendIntToList.get(j)).getString("PENDING"));
                pendingResponse.TOTAL.postValue(((JSONObject) vidIntPendIntToList.get(j)).getString("TOTAL"));
                responsList.add(pendingResponse);
            }

            // Question rows keep VIDEO_SEQNR, DURATION and COMPLETED as strings, and their order
            // follows the reply.
            for (int k = 0; k < vidIntPendIntToQues.length(); k++) {

                GetVidIntPendIntToQuesListResponse pendingQuesResponse = new GetVidIntPendIntToQuesListResponse();
                pendingQuesResponse.JOBID.postValue(((JSONObject) vidIntPendIntToQues.get(k)).getString("JOBID"));
                pendingQuesResponse.VIDEO_SEQNR.postValue(((JSONObject) vidIntPendIntToQues.get(k)).getString("VIDEO_SEQNR"));
                pendingQuesResponse.QUESTION_ID.postValue(((JSONObject) vidIntPendIntToQues.get(k)).getString("QUESTION_ID"));
                pendingQuesResponse.QUESTION_TEXT.postValue(((JSONObject) vidIntPendIntToQues.get(k)).getString("QUESTION_TEXT"));
                pendingQuesResponse.DURATION.postValue(((JSONObject) vidIntPendIntToQues.get(k)).getString("DURATION"));
                pendingQuesResponse.COMPLETED.postValue(((JSONObject) vidIntPendIntToQues.get(k)).getString("COMPLETED"));
                responsList2.add(pendingQuesResponse);
            }

            // Tip rows and instruction rows each carry a single line of text under TABLE_LINE1.
            for (int l = 0; l < vidIntPendIntToTips.length(); l++) {

                GetVidIntPendIntToTipsListResponse vidIntPendIntToTipsListResponse = new GetVidIntPendIntToTipsListResponse();
                vidIntPendIntToTipsListResponse.TABLE_LINE1.postValue(((JSONObject) vidIntPendIntToTips.get(l)).getString("TABLE_LINE1"));
                responsList3.add(vidIntPendIntToTipsListResponse);
            }

            for (int m = 0; m < vidIntPendIntToInstr.length(); m++) {

                GetVidIntPendIntToInstrListResponse vidIntPendIntToInstrToTipsListResponse = new GetVidIntPendIntToInstrListResponse();
                vidIntPendIntToInstrToTipsListResponse.TABLE_LINE1.postValue(((JSONObject) vidIntPendIntToInstr.get(m)).getString("TABLE_LINE1"));
                responsList4.add(vidIntPendIntToInstrToTipsListResponse);
            }
            // The four lists are posted only once all of them are built, and then the response
            // joins the outer list in reply order.
            getVideoPendingResponse.VidIntPendIntToList.postValue(responsList);
            getVideoPendingResponse.VidIntPendIntToQues.postValue(responsList2);
            getVideoPendingResponse.VidIntPendIntToTips.postValue(responsList3);
            getVideoPendingResponse.VidIntPendIntToInstr.postValue(responsList4);
            list.add(getVideoPendingResponse);
        }

        return list;
    }

    public static StatusResponse parseStatusResponse2(String vidIntPendIntTolist)
            throws JSONException {

        JSONObject jsonObject = new JSONObject(vidIntPendIntTolist);
        JSONObject json = jsonObject.getJSONObject("data");
        json = json.getJSONObject("d");

        StatusResponse statusResponse = new StatusResponse();

        statusResponse.setType(json.getString("Type"));
        statusResponse.setMessage(json.getString("Message"));
        return statusResponse;
    }

    /**
     * Maps one video entry to a VideoItem and trims every value. Keys and setters pair as written,
     * for example Duration into description, Description into streamUrl, Seqnr into id, Url into
     * thumbnailUrl and Language into duration. Readers of a VideoItem get each value under the
     * setter's name, not under the key's.
     */
    private static DiscoverContent.VideoItem parseVideoInfo(JSONObject jsonObject) throws JSONException {
        DiscoverContent.VideoItem videoItem = new DiscoverContent.VideoItem();
        videoItem.setDescription(jsonObject.getString("Duration").trim());
        videoItem.setStreamUrl(jsonObject.getString("Description").trim());
        videoItem.setId(jsonObject.getString("Seqnr").trim());
        videoItem.setThumbnailUrl(jsonObject.getString("Url").trim());
        videoItem.setDuration(jsonObject.getString("Language").trim());
        videoItem.setImageUrl(jsonObject.getString("Prog").trim());
        videoItem.setStatus(jsonObject.getString("Watched").trim());
        videoItem.setVideoId(jsonObject.getString("Thumbnail").trim());
        videoItem.setVideoId(jsonObject.getString("Thumbnail").trim());
        videoItem.setTitle(jsonObject.getString("ThumbnailLock").trim());
        videoItem.setSubtitle(jsonObject.getString("Time").trim());
        // "Datum" holds a value like /Date(millis)/; take the part between the parentheses
        String date = jsonObject.getString("Datum").trim().split("[\\(\\)]")[1];
        // trim runs before split, so surrounding spaces do not shift the parts. The formatted date
        // is stored through setCategory.
        date = date == null ? "" : DateDialogs.formatDateMillis(Long.parseLong(date));
        videoItem.setCategory(date);
        // The remaining keys pair as follows: Type into rating, ContentS into language, Ptype into
        // genre, Tags into director, Video into releaseYear, ContentB into quality, Enable into
        // tag, AllMandatory into expiry, Views into subtitleUrl and Name into trailerUrl.
        videoItem.setRating(jsonObject.getString("Type").trim());
        videoItem.setLanguage(jsonObject.getString("ContentS").trim());
        videoItem.setGenre(jsonObject.getString("Ptype").trim());
        videoItem.setDirector(jsonObject.getString("Tags").trim());
        videoItem.setReleaseYear(jsonObject.getString("Video").trim());
        videoItem.setQuality(jsonObject.getString("ContentB").trim());
        videoItem.setTag(jsonObject.getString("Enable").trim());
        videoItem.setExpiry(jsonObject.getString("AllMandatory").trim());
        videoItem.setSubtitleUrl(jsonObject.getString("Views").trim());
        videoItem.setTrailerUrl(jsonObject.getString("Name").trim());
        return videoItem;
    }

    public static GenericResponse parseMessageResponse(String sectionResponse)
            throws JSONException {

        JSONObject json = new JSONObject(sectionResponse);
        json = json.getJSONObject("data");
        json = json.getJSONObject("d");

        GenericResponse response = new GenericResponse();

        response.setType(json.getString("Type"));
        response.setMessage(json.getString("Message"));
        return response;
    }

    /**
     * ExValid is always read. IFSCDetail and IFSCDetailToRet are each optional and are skipped
     * when they read as "null", which leaves the matching IfscDetails fields unset.
     */
    public static IfscDetails parseIfscDetail(String ifscDetails)
            throws JSONException {

        JSONObject json = new JSONObject(ifscDetails);
        json = json.getJSONObject("data");
        json = json.getJSONObject("d");

        IfscDetails response = new IfscDetails();

        response.setExValid(json.getString("ExValid"));
        if (!json.getString("IFSCDetail").equals("null")) {
            JSONObject jObject = json.getJSONObject("IFSCDetail");
            // Inside IFSCDetail only the bank name has a "null" guard. IfscBranchName is copied
            // without that check.
            if(!jObject.getString("IfscBankName").equals("null")) {
                response.setIfscBankName(jObject.getString("IfscBankName"));
            }
            response.setIfscBranchName(jObject.getString("IfscBranchName"));
        }
        if (!json.getString("IFSCDetailToRet").equals("null")) {
            // Type and Message come from the first entry of IFSCDetailToRet.results, which is
            // looked up twice. An empty array throws JSONException.
            response.setType(json.getJSONObject("IFSCDetailToRet").getJSONArray("results").getJSONObject(0).getString("Type"));
            response.setMessage(json.getJSONObject("IFSCDetailToRet").getJSONArray("results").getJSONObject(0).getString("Message"));
        }
        return response;
    }

    /**
     * Returns a raw ArrayList of TextEntry objects, one per entry of d.results, each holding Stext
     * and a formatted Datum.
     */
    public static ArrayList parseStextList(String textResponse)
            throws JSONException {

        JSONObject json = new JSONObject(textResponse);
        JSONObject textJson = json.getJSONObject("data");
        textJson = textJson.getJSONObject("d");
        JSONArray jsonArray = textJson.getJSONArray("results");

        ArrayList textList = new ArrayList();

        for (int i = 0; i < jsonArray.length(); i++) {

            TextEntry entry = new TextEntry();
            entry.setsText(((JSONObject) jsonArray.get(i)).getString("Stext"));
            // Datum must have digits between parentheses. For example, /Date(0)/ yields "0", which
            // Long.parseLong turns into 0 for formatDateMillis.
            String date = ((JSONObject) jsonArray.get(i)).getString("Datum").split("[\\(\\)]")[1];
            date = date == null ? "" : DateDialogs.formatDateMillis(Long.parseLong(date));
            entry.setDatum(date);
            textList.add(entry);
        }

        return textList;
    }

    /**
     * Type and Message come from the first entry of BankInfoToRet.results. optJSONObject returns
     * null instead of throwing when BankInfoToRet is missing or is not an object, so the chained
     * getJSONArray then throws NullPointerException rather than JSONException.
     */
    public static ResponseStatus parseBankInfo(String bankResponse)
            throws JSONException {

        JSONObject json = new JSONObject(bankResponse);
        json = json.getJSONObject("data");
        json = json.getJSONObject("d");

        ResponseStatus status = new ResponseStatus();

        status.setType(json.optJSONObject("BankInfoToRet").getJSONArray("results").getJSONObject(0).getString("Type"));
        status.setMessage(json.optJSONObject("BankInfoToRet").getJSONArray("results").getJSONObject(0).getString("Message"));

        return status;
    }


    /**
     * Reads results[0] twice. Its Result value goes to pendingLiveData, then its PBMedDocToCandAtt
     * rows become the list posted to rejectedLiveData.
     */
    public static MedicalSummaryLiveData parseAttachmentResponse(String attachmentResponse)
            throws JSONException {

        JSONObject json = new JSONObject(attachmentResponse);
        JSONArray jsonArray = json.getJSONObject("data")
                .getJSONObject("d").getJSONArray("results");
        MedicalSummaryLiveData summary = new MedicalSummaryLiveData();
        summary.pendingLiveData.postValue(jsonArray.getJSONObject(0).getString("Result"));

        // jsonArray is reassigned here from the outer results to the attachment rows, so the
        // Result read above has to happen first.
        jsonArray = jsonArray.getJSONObject(0).getJSONObject("PBMedDocToCandAtt").getJSONArray("results");
        List<MedicalDetailLiveData> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            MedicalDetailLiveData data = new MedicalDetailLiveData();
            // Keys land in fields with other names, for example Attachment in dateLiveData,
            // AttHeader in fileNameLiveData, RecGuid in sizeLiveData, AttGuid in typeLiveData,
            // Lang in idLiveData, RejReason in dueDateLiveData and Comments in pathLiveData.
            data.titleLiveData.postValue(((JSONObject) jsonArray.get(i)).getString("AttType"));
            data.dateLiveData.postValue(((JSONObject) jsonArray.get(i)).getString("Attachment"));
            data.fileNameLiveData.postValue(((JSONObject) jsonArray.get(i)).getString("AttHeader"));
            data.sizeLiveData.postValue(((JSONObject) jsonArray.get(i)).getString("RecGuid"));
            data.typeLiveData.postValue(((JSONObject) jsonArray.get(i)).getString("AttGuid"));
            data.ownerLiveData.postValue(((JSONObject) jsonArray.get(i)).getString("AttTypeTxt"));
            data.urlLiveData.postValue(((JSONObject) jsonArray.get(i)).getString("AttUrl"));
            data.idLiveData.postValue(((JSONObject) jsonArray.get(i)).getString("Lang"));
            data.remarksLiveData.postValue(((JSONObject) jsonArray.get(i)).getString("Zsubty"));
            data.statusLiveData.postValue(((JSONObject) jsonArray.get(i)).getString("Status"));
            data.dueDateLiveData.postValue(((JSONObject) jsonArray.get(i)).getString("RejReason"));
            data.pathLiveData.postValue(((JSONObject) jsonArray.get(i)).getString("Comments"));
            list.add(data);
        }
        summary.rejectedLiveData.postValue(list);

        return summary;
    }


    /*
     * Reads a candidate profile JSON response and fills the profile data holders.
     * Dates arrive as "/Date(millis)/" and are formatted from the millis between the parentheses.
     */
    public static profile.CandidateProfile parseProfile(String response) throws JSONException {
        // The payload is d itself, not a results entry as in parseCandidateProfile. The top-level
        // fields are posted first, then nine sections: addresses, preferences, bank details,
        // background, visa, additional info, social links, education and experience.
        JSONObject mainj=new JSONObject(response);
        JSONObject jsonObject= mainj.getJSONObject("data").getJSONObject("d");
        profile.CandidateProfile profData=new profile.CandidateProfile();
        profData.designation.postValue(jsonObject.getString("Designation"));
        profData.resumeName.postValue(jsonObject.getString("ResumeName"));
        profData.stateText.postValue(jsonObject.getString("StateText"));
        profData.countryText.postValue(jsonObject.getString("CountryText"));
        profData.fullName.postValue(jsonObject.getString("Fullname"));
        profData.sex.postValue(jsonObject.getString("Sex"));
        profData.resumeUrl.postValue(jsonObject.getString("ResumeUrl"));
        profData.lastName.postValue(jsonObject.getString("Lastname"));
        profData.city.postValue(jsonObject.getString("City"));
        String dob_string=jsonObject.getString("Birthdate");
        // Birthdate is required and must contain parentheses. Element 1 of the split is parsed as
        // milliseconds, and a value without parentheses throws ArrayIndexOutOfBoundsException.
        String[] output =dob_string.split("[\\(\\)]");
        String date= output[1];
        if(date!=null) {
            profData.birthDate.postValue(DateDialogs.formatDateMillis(Long.parseLong(date)));
        }
        else{
            profData.birthDate.postValue("");
        }
        profData.firstName.postValue(jsonObject.getString("Firstname"));
        profData.sexText.postValue(jsonObject.getString("SexText"));
        profData.state.postValue(jsonObject.getString("State"));
        profData.stateText.postValue(jsonObject.getString("StateText"));
        profData.country.postValue(jsonObject.getString("Country"));
        profData.profilePic.postValue(jsonObject.getString("ProfilePic"));
        profData.aboutYourself.postValue(jsonObject.getString("ExAboutYourself"));
        // These holders reach profData only inside their own section's branch. An absent or empty
        // section leaves the matching profile field as profile.CandidateProfile's default.
        List<Address> addresses=new ArrayList<>();
        BankDetails bankDetails=new BankDetails();
        Preferences preferences=new Preferences();
        Background background=new Background();
        VisaDetails visa=new VisaDetails();
        AdditionalInfo additionalInfo=new AdditionalInfo();
        List<SocialLink> socialLinks=new ArrayList<>();
        List<EducationEntry> educations=new ArrayList<>();
        List<Experience> experiences=new ArrayList<>();

        // Addresses, preferences and bank details have no "null" guard: each must be an object,
        // and only its emptiness is checked. The later sections are first compared with the text
        // "null".
        JSONArray array=jsonObject.getJSONObject("CandGetProfileToAddr").getJSONArray("results");
        if(array.length()>0){
            for(int a=0;a<array.length();a++) {
                Address subClass = new Address();
                // Every address row must carry all of the keys read below, and a row is added only
                // after both of its validity dates are formatted.
                subClass.addrNr.postValue(((JSONObject)array.get(a)).getString("Addrnr"));
                subClass.personNumber.postValue(((JSONObject)array.get(a)).getString("PersonNumber"));
                subClass.channel.postValue(((JSONObject)array.get(a)).getString("Channel"));
                subClass.channelTxt.postValue(((JSONObject)array.get(a)).getString("ChannelTxt"));
                subClass.standardAddress.postValue(((JSONObject)array.get(a)).getString("Standardaddress"));
                subClass.coName.postValue(((JSONObject)array.get(a)).getString("COName"));
                subClass.city.postValue(((JSONObject)array.get(a)).getString("City"));
                subClass.district.postValue(((JSONObject)array.get(a)).getString("District"));
                subClass.regioGroup.postValue(((JSONObject)array.get(a)).getString("Regiogroup"));
                subClass.postlCod1.postValue(((JSONObject)array.get(a)).getString("PostlCod1"));
                subClass.postlCod2.postValue(((JSONObject)array.get(a)).getString("PostlCod2"));
                subClass.postlCod3.postValue(((JSONObject)array.get(a)).getString("PostlCod3"));
                subClass.pcode1Ext.postValue(((JSONObject)array.get(a)).getString("Pcode1Ext"));
                subClass.pcode2Ext.postValue(((JSONObject)array.get(a)).getString("Pcode2Ext"));
                subClass.pcode3Ext.postValue(((JSONObject)array.get(a)).getString("Pcode3Ext"));
                subClass.poBox.postValue(((JSONObject)array.get(a)).getString("PoBox"));
                subClass.poWoNo.postValue(((JSONObject)array.get(a)).getString("PoWONo"));
                subClass.poBoxCit.postValue(((JSONObject)array.get(a)).getString("PoBoxCit"));
                subClass.poBoxReg.postValue(((JSONObject)array.get(a)).getString("PoBoxReg"));
                subClass.poBoxCtry.postValue(((JSONObject)array.get(a)).getString("PoboxCtry"));
                subClass.poCtryIso.postValue(((JSONObject)array.get(a)).getString("PoCtryiso"));
                subClass.street.postValue(((JSONObject)array.get(a)).getString("Street"));
                subClass.strAbbr.postValue(((JSONObject)array.get(a)).getString("StrAbbr"));
                subClass.houseNo.postValue(((JSONObject)array.get(a)).getString("HouseNo"));
                subClass.houseNo2.postValue(((JSONObject)array.get(a)).getString("HouseNo2"));
                subClass.houseNo3.postValue(((JSONObject)array.get(a)).getString("HouseNo3"));
                subClass.strSuppl1.postValue(((JSONObject)array.get(a)).getString("StrSuppl1"));
                subClass.strSuppl2.postValue(((JSONObject)array.get(a)).getString("StrSuppl2"));
                subClass.strSuppl3.postValue(((JSONObject)array.get(a)).getString("StrSuppl3"));
                subClass.location.postValue(((JSONObject)array.get(a)).getString("Location"));
                subClass.building.postValue(((JSONObject)array.get(a)).getString("Building"));
                subClass.floor.postValue(((JSONObject)array.get(a)).getString("Floor"));
                subClass.roomNo.postValue(((JSONObject)array.get(a)).getString("RoomNo"));
                subClass.country.postValue(((JSONObject)array.get(a)).getString("Country"));
                subClass.countryIso.postValue(((JSONObject)array.get(a)).getString("Countryiso"));
                subClass.region.postValue(((JSONObject)array.get(a)).getString("Region"));
                subClass.timeZone.postValue(((JSONObject)array.get(a)).getString("TimeZone"));
                subClass.taxJurCode.postValue(((JSONObject)array.get(a)).getString("Taxjurcode"));
                subClass.homeCity.postValue(((JSONObject)array.get(a)).getString("HomeCity"));
                subClass.transpZone.postValue(((JSONObject)array.get(a)).getString("Transpzone"));
                subClass.langu.postValue(((JSONObject)array.get(a)).getString("Langu"));
                subClass.languIso.postValue(((JSONObject)array.get(a)).getString("Languiso"));
                subClass.commType.postValue(((JSONObject)array.get(a)).getString("CommType"));
                subClass.extAddressNumber.postValue(((JSONObject)array.get(a)).getString("Extaddressnumber"));
                subClass.dontUseP.postValue(((JSONObject)array.get(a)).getString("DontUseP"));
                subClass.dontUseS.postValue(((JSONObject)array.get(a)).getString("DontUseS"));
                subClass.moveAddress.postValue(((JSONObject)array.get(a)).getString("MoveAddress"));
                // Validfromdate and Validtodate are both required on each row, and both must
                // contain a millisecond count between parentheses.
                String dofv_string=((JSONObject)array.get(a)).getString("Validfromdate");
                String[] output2 =dofv_string.split("[\\(\\)]");
                String dofv= output2[1];
                if(dofv!=null) {
                    subClass.validFromDate.postValue(DateDialogs.formatDateMillis(Long.parseLong(dofv)));
                }
                else{
                    subClass.validFromDate.postValue("");
                }
                String dotv_string=((JSONObject)array.get(a)).getString("Validtodate");
                String[] output3 =dotv_string.split("[\\(\\)]");
                String dotv= output3[1];
                if(dotv!=null) {
                    subClass.validToDate.postValue(DateDialogs.formatDateMillis(Long.parseLong(dotv)));
                }
                else{
                    subClass.validToDate.postValue("");
                }
                subClass.moveAddrGuid.postValue(((JSONObject)array.get(a)).getString("MoveAddrGuid"));
                subClass.cityNo.postValue(((JSONObject)array.get(a)).getString("CityNo"));
                subClass.districtNo.postValue(((JSONObject)array.get(a)).getString("DistrctNo"));
                subClass.chckStatus.postValue(((JSONObject)array.get(a)).getString("Chckstatus"));
                subClass.pboxCitNo.postValue(((JSONObject)array.get(a)).getString("PboxcitNo"));
                subClass.streetNo.postValue(((JSONObject)array.get(a)).getString("StreetNo"));
                subClass.homeCityNo.postValue(((JSONObject)array.get(a)).getString("Homecityno"));
                subClass.poBoxLobby.postValue(((JSONObject)array.get(a)).getString("PoBoxLobby"));
                subClass.deliServType.postValue(((JSONObject)array.get(a)).getString("DeliServType"));
                subClass.deliServNumber.postValue(((JSONObject)array.get(a)).getString("DeliServNumber"));
                subClass.countryTxt.postValue(((JSONObject)array.get(a)).getString("CountryTxt"));
                subClass.regionTxt.postValue(((JSONObject)array.get(a)).getString("RegionTxt"));
                addresses.add(subClass);
            }
            profData.addresses.postValue(addresses);
        }

        JSONObject jsonObject2=jsonObject.getJSONObject("CandGetProfileToPref");
        // length() counts keys, so an empty object {} skips the block and profData.preferences is
        // not posted. Any non-empty object must carry every key read below.
        if(jsonObject2.length()>0){
            preferences.expYears.postValue(jsonObject2.getString("Expyrs"));
            preferences.expMonths.postValue(jsonObject2.getString("Expmon"));
            preferences.compAmt.postValue(jsonObject2.getString("CompAmt"));
            preferences.degreeLevel.postValue(jsonObject2.getString("DegreeLevel"));
            preferences.degreeLevelText.postValue(jsonObject2.getString("DegreeLevelText"));
            preferences.travelWilling.postValue(jsonObject2.getString("Travelwilling"));
            preferences.willToRelocate.postValue(jsonObject2.getString("WillToRelocate"));
            preferences.willToRelocateTxt.postValue(jsonObject2.getString("WillToRelocateTxt"));
            preferences.skill.postValue(jsonObject2.getString("Skill"));
            preferences.functionalArea.postValue(jsonObject2.getString("FunctionalArea"));
            preferences.functionalAreaText.postValue(jsonObject2.getString("FunctionalAreaText"));
            preferences.aadharFlag.postValue(jsonObject2.getString("AadharFlag"));
            preferences.aadharText.postValue(jsonObject2.getString("AadharText"));
            preferences.aadharNo.postValue(jsonObject2.getString("AadharNo"));
            preferences.eAadharName.postValue(jsonObject2.getString("EAdharName"));
            preferences.declFlag.postValue(jsonObject2.getString("DeclFlag"));
            preferences.nationality.postValue(jsonObject2.getString("Nationality"));
            preferences.panIssue.postValue(jsonObject2.getString("Panissue"));
            preferences.pancardNo.postValue(jsonObject2.getString("PancardNo"));
            preferences.workedBefore.postValue(jsonObject2.getString("Workedbefore"));
            preferences.workDetail.postValue(jsonObject2.getString("Workdtl"));
            preferences.noticePeriodCode.postValue(jsonObject2.getString("Noticepcode"));
            profData.preferences.postValue(preferences);
        }

        JSONObject jsonObject3=jsonObject.getJSONObject("CandProfToBankDet");
        // Same rule as for preferences: an empty CandProfToBankDet leaves bankDetails unposted.
        if(jsonObject3.length()>0){
            bankDetails.bankKey.postValue(jsonObject3.getString("BankKey"));
            bankDetails.ifscCode.postValue(jsonObject3.getString("Ifsccode"));
            bankDetails.account.postValue(jsonObject3.getString("Account"));
            bankDetails.payee.postValue(jsonObject3.getString("Payee"));
            bankDetails.branch.postValue(jsonObject3.getString("Branch"));
            profData.bankDetails.postValue(bankDetails);
        }

        // A section that reads as "null" is skipped. Otherwise getJSONObject requires an object,
        // so any plain string other than "null" throws JSONException.
        if(!jsonObject.getString("CandProfToBackground").equals("null")){
            JSONObject jsonObject4=jsonObject.getJSONObject("CandProfToBackground");
            background.bgQuestion.postValue(jsonObject4.getString("BgQuestion"));
            background.bgAnswer.postValue(jsonObject4.getString("BgAnswer"));
            background.bgAnswerText.postValue(jsonObject4.getString("BgAnswerText"));
            background.fbQuestion.postValue(jsonObject4.getString("FbQuestion"));
            background.fbAnswer.postValue(jsonObject4.getString("FbAnswer"));
            profData.background.postValue(background);
        }

        if(!jsonObject.getString("CandProfToVisa").equals("null")){
            JSONObject jsonObject5=jsonObject.getJSONObject("CandProfToVisa");
            visa.validPass.postValue(jsonObject5.getString("Validpass"));
            visa.validPassText.postValue(jsonObject5.getString("ValidpassText"));
            visa.passportNo.postValue(jsonObject5.getString("PassportNo"));
            // Each of the four visa dates is optional. A value of "null" posts an empty string;
            // any other value must carry milliseconds between parentheses.
            if(!jsonObject5.getString("PassIssueDate").equals("null")) {
                String ipd_string = jsonObject5.getString("PassIssueDate");
                String[] output4 = ipd_string.split("[\\(\\)]");
                String ipd = output4[1];
                if (ipd != null) {
                    visa.passIssueDate.postValue(DateDialogs.formatDateMillis(Long.parseLong(ipd)));
                } else {
                    visa.passIssueDate.postValue("");
                }
            }
            else{
                visa.passIssueDate.postValue("");
            }
            if(!jsonObject5.getString("PassExpiryDate").equals("null")) {
                String epd_string = jsonObject5.getString("PassExpiryDate");
                String[] output5 = epd_string.split("[\\(\\)]");
                String epd = output5[1];
                if (epd != null) {
                    visa.passExpiryDate.postValue(DateDialogs.formatDateMillis(Long.parseLong(epd)));
                } else {
                    visa.passExpiryDate.postValue("");
                }
            }
            else{
                visa.passExpiryDate.postValue("");
            }
            visa.indVisa.postValue(jsonObject5.getString("Indvisa"));
            visa.indVisaText.postValue(jsonObject5.getString("IndvisaText"));
            visa.visaNo.postValue(jsonObject5.getString("Visano"));
            if(!jsonObject5.getString("VisaIssueDate").equals("null")) {
                String isd_string = jsonObject5.getString("VisaIssueDate");
                String[] output6 = isd_string.split("[\\(\\)]");
                String isd = output6[1];
                if (isd != null) {
                    visa.visaIssueDate.postValue(DateDialogs.formatDateMillis(Long.parseLong(isd)));
                } else {
                    visa.visaIssueDate.postValue("");
                }
            }
            else{
                visa.visaIssueDate.postValue("");
            }
            if(!jsonObject5.getString("VisaExpiryDate").equals("null")) {
                String eed_string = jsonObject5.getString("VisaExpiryDate");
                String[] output7 = eed_string.split("[\\(\\)]");
                String eed = output7[1];
                if (eed != null) {
                    visa.visaExpiryDate.postValue(DateDialogs.formatDateMillis(Long.parseLong(eed)));
                } else {
                    visa.visaExpiryDate.postValue("");
                }
            }
            else{
                visa.visaExpiryDate.postValue("");
            }
            // The visa holder is posted only after all four dates have been handled, so it reaches
            // profData with every date field already posted.
            profData.visa.postValue(visa);
        }

        if(!jsonObject.getString("CandProfToAddInfo").equals("null")){
            JSONObject jsonObject6=jsonObject.getJSONObject("CandProfToAddInfo");
            additionalInfo.title.postValue(jsonObject6.getString("Title"));
            additionalInfo.esic.postValue(jsonObject6.getString("Esic"));
            additionalInfo.nationality.postValue(jsonObject6.getString("Nationality"));
            additionalInfo.religion.postValue(jsonObject6.getString("Religion"));
            additionalInfo.birthCountry.postValue(jsonObject6.getString("Birthcntry"));
            additionalInfo.birthState.postValue(jsonObject6.getString("Birthstate"));
            additionalInfo.placeOfBirth.postValue(jsonObject6.getString("PlaceOfBirth"));
            additionalInfo.identificationMark.postValue(jsonObject6.getString("IdentificationMark"));
            additionalInfo.idMark.postValue(jsonObject6.getString("Idmark"));
            additionalInfo.height.postValue(jsonObject6.getString("Height"));
            additionalInfo.weight.postValue(jsonObject6.getString("Weight"));
            additionalInfo.motherTongue.postValue(jsonObject6.getString("MotherTongue"));
            additionalInfo.bloodGroup.postValue(jsonObject6.getString("BloodGroup"));
            additionalInfo.panIssue.postValue(jsonObject6.getString("Panissue"));
            additionalInfo.pancardNo.postValue(jsonObject6.getString("PancardNo"));
            additionalInfo.marStatus.postValue(jsonObject6.getString("Marstatus"));
            additionalInfo.maritalStatText.postValue(jsonObject6.getString("MaritialStatText"));
            additionalInfo.titleText.postValue(jsonObject6.getString("TitleText"));
            additionalInfo.nationalityText.postValue(jsonObject6.getString("NationalityText"));
            additionalInfo.religionText.postValue(jsonObject6.getString("ReligionText"));
            additionalInfo.countryText.postValue(jsonObject6.getString("CountryText"));
            additionalInfo.birthStateText.postValue(jsonObject6.getString("BirthstateText"));
            additionalInfo.motherTongueText.postValue(jsonObject6.getString("MothTonText"));
            additionalInfo.markText.postValue(jsonObject6.getString("MarkText"));
            additionalInfo.areaText.postValue(jsonObject6.getString("AreaText"));
            // MarrSince follows the same rule as the visa dates: "null" yields an empty string,
            // and any other value has its milliseconds formatted.
            if(!jsonObject6.getString("MarrSince").equals("null")) {
                String ms_string = jsonObject6.getString("MarrSince");
                String[] output8 = ms_string.split("[\\(\\)]");
                String ms = output8[1];
                if (ms != null) {
                    additionalInfo.marriedSince.postValue(DateDialogs.formatDateMillis(Long.parseLong(ms)));
                } else {
                    additionalInfo.marriedSince.postValue("");
                }
            }
            else{
                additionalInfo.marriedSince.postValue("");
            }
            additionalInfo.spouse.postValue(jsonObject6.getString("Spouse"));
            additionalInfo.spouseMail.postValue(jsonObject6.getString("Spousemail"));
            additionalInfo.uanNumber.postValue(jsonObject6.getString("Uannumber"));
            additionalInfo.previousPfNo.postValue(jsonObject6.getString("Previouspfno"));
            additionalInfo.idArea.postValue(jsonObject6.getString("IdArea"));
            additionalInfo.idCardName.postValue(jsonObject6.getString("IdcardName"));
            additionalInfo.idName1.postValue(jsonObject6.getString("Idname1"));
            additionalInfo.idName2.postValue(jsonObject6.getString("Idname2"));
            profData.additionalInfo.postValue(additionalInfo);
            // ProfileDetails is built from the AdditionalInfo instance that was just posted. It is
            // created only when CandProfToAddInfo is present.
            profData.details.postValue(new ProfileDetails(additionalInfo));
        }

        if(!jsonObject.getString("CandProfToSMLink").equals("null")) {
            JSONArray array2 = jsonObject.getJSONObject("CandProfToSMLink").getJSONArray("results");
            // An empty link array leaves socialLinks unposted, exactly as a "null" section does.
            if (array2.length() > 0) {
                for (int i = 0; i < array2.length(); i++) {
                    SocialLink subClass1 = new SocialLink();
                    subClass1.linkType.postValue(((JSONObject) array2.get(i)).getString("LinkType"));
                    subClass1.link.postValue(((JSONObject) array2.get(i)).getString("Link"));
                    socialLinks.add(subClass1);
                }
                profData.socialLinks.postValue(socialLinks);
            }
        }


        if(!jsonObject.getString("CandGetProfileToEdu").equals("null")) {
            JSONArray array4 = jsonObject.getJSONObject("CandGetProfileToEdu").getJSONArray("results");
            if (array4.length() > 0) {
                for (int i = 0; i < array4.length(); i++) {
                    EducationEntry subClass2 = new EducationEntry();
                    subClass2.institute.postValue(((JSONObject) array4.get(i)).getString("Institute"));
                    subClass2.city.postValue(((JSONObject) array4.get(i)).getString("City"));
                    subClass2.fieldOfStudy.postValue(((JSONObject) array4.get(i)).getString("FieldOfStudy1"));
                    subClass2.grade.postValue(((JSONObject) array4.get(i)).getString("Grade"));
                    // Education StartDate and EndDate have no "null" guard, unlike the visa dates,
                    // so every education row must carry both dates with milliseconds in
                    // parentheses.
                    String sd_string = ((JSONObject) array4.get(i)).getString("StartDate");
                    String[] output10 = sd_string.split("[\\(\\)]");
                    String sd = output10[1];
                    if (sd != null) {
                        subClass2.startDate.postValue(DateDialogs.formatDateMillis(Long.parseLong(sd)));
                    } else {
                        subClass2.startDate.postValue("");
                    }
                    String ed_string = ((JSONObject) array4.get(i)).getString("EndDate");
                    String[] output11 = ed_string.split("[\\(\\)]");
                    String ed = output11[1];
                    if (ed != null) {
                        subClass2.endDate.postValue(DateDialogs.formatDateMillis(Long.parseLong(ed)));
                    } else {
                        subClass2.endDate.postValue("");
                    }
                    subClass2.highestDegree.postValue(((JSONObject) array4.get(i)).getString("HighestDegree"));
                    subClass2.country.postValue(((JSONObject) array4.get(i)).getString("Country"));
                    subClass2.countryText.postValue(((JSONObject) array4.get(i)).getString("CountryTxt"));
                    subClass2.region.postValue(((JSONObject) array4.get(i)).getString("Region"));
                    subClass2.regionText.postValue(((JSONObject) array4.get(i)).getString("RegionTxt"));
                    subClass2.degreeLevel.postValue(((JSONObject) array4.get(i)).getString("DegreeLevel"));
                    subClass2.degreeLevelText.postValue(((JSONObject) array4.get(i)).getString("DegreeLevelText"));
                    subClass2.educationType.postValue(((JSONObject) array4.get(i)).getString("EducationType"));
                    subClass2.educationTypeText.postValue(((JSONObject) array4.get(i)).getString("EducationTypeText"));
                    subClass2.educationField.postValue(((JSONObject) array4.get(i)).getString("EducationField"));
                    subClass2.educationFieldText.postValue(((JSONObject) array4.get(i)).getString("EducationFieldText"));
                    subClass2.educationDescription.postValue(((JSONObject) array4.get(i)).getString("EducationDescription"));
                    // Flg goes to flag, and the Zz-prefixed keys fill the fields from university
                    // through courseDurationUnit.
                    subClass2.flag.postValue(((JSONObject) array4.get(i)).getString("Flg"));
                    subClass2.university.postValue(((JSONObject) array4.get(i)).getString("Zzuniversity"));
                    subClass2.distinction.postValue(((JSONObject) array4.get(i)).getString("Zzdistinction"));
                    subClass2.performanceBand.postValue(((JSONObject) array4.get(i)).getString("Zzperforband"));
                    subClass2.batchSize.postValue(((JSONObject) array4.get(i)).getString("Zzbatchsize"));
                    subClass2.maxMarks.postValue(((JSONObject) array4.get(i)).getString("Zzmaxmarks"));
                    subClass2.eduEst.postValue(((JSONObject) array4.get(i)).getString("Zzeduest"));
                    subClass2.eduEstText.postValue(((JSONObject) array4.get(i)).getString("Zzeduesttxt"));
                    subClass2.scoreUnit.postValue(((JSONObject) array4.get(i)).getString("Zzscoreunit"));
                    subClass2.scoreUnitText.postValue(((JSONObject) array4.get(i)).getString("Zzscoreunittxt"));
                    subClass2.courseType.postValue(((JSONObject) array4.get(i)).getString("Zzcoursetype"));
                    subClass2.courseTypeText.postValue(((JSONObject) array4.get(i)).getString("Zzcoursetypetxt"));
                    subClass2.courseDuration.postValue(((JSONObject) array4.get(i)).getString("Zzcoursedur"));
                    subClass2.courseDurationText.postValue(((JSONObject) array4.get(i)).getString("Zzcoursedurtxt"));
                    subClass2.courseDurationUnit.postValue(((JSONObject) array4.get(i)).getString("Zzcoursedurunit"));
                    educations.add(subClass2);
                }
                profData.educations.postValue(educations);
            }
        }

        if(!jsonObject.getString("CandGetProfileToExpe").equals("null")) {
            JSONArray array3 = jsonObject.getJSONObject("CandGetProfileToExpe").getJSONArray("results");
            if (array3.length() > 0) {
                for (int i = 0; i < array3.length(); i++) {
                    Experience subClass3 = new Experience();
                    subClass3.flag.postValue(((JSONObject) array3.get(i)).getString("Flg"));
                    subClass3.employer.postValue(((JSONObject) array3.get(i)).getString("Employer"));
                    subClass3.city.postValue(((JSONObject) array3.get(i)).getString("City"));
                    subClass3.region.postValue(((JSONObject) array3.get(i)).getString("Region"));
                    subClass3.regionText.postValue(((JSONObject) array3.get(i)).getString("RegionTxt"));
                    // Experience rows follow the same date rule as education rows: both dates are
                    // required and both must contain milliseconds.
                    String sdte_string = ((JSONObject) array3.get(i)).getString("StartDate");
                    String[] output12 = sdte_string.split("[\\(\\)]");
                    String sdte = output12[1];
                    if (sdte != null) {
                        subClass3.startDate.postValue(DateDialogs.formatDateMillis(Long.parseLong(sdte)));
                    } else {
                        subClass3.startDate.postValue("");
                    }
                    String edte_string = ((JSONObject) array3.get(i)).getString("EndDate");
                    String[] output13 = edte_string.split("[\\(\\)]");
                    String edte = output13[1];
                    if (edte != null) {
                        subClass3.endDate.postValue(DateDialogs.formatDateMillis(Long.parseLong(edte)));
                    } else {
                        subClass3.endDate.postValue("");
                    }
                    subClass3.workingTime.postValue(((JSONObject) array3.get(i)).getString("WorkingTime"));
                    subClass3.contractType.postValue(((JSONObject) array3.get(i)).getString("ContractType"));
                    subClass3.contractText.postValue(((JSONObject) array3.get(i)).getString("ContractTxt"));
                    // The reply spells this key JobTitel, and its value lands in jobTitle.
                    subClass3.jobTitle.postValue(((JSONObject) array3.get(i)).getString("JobTitel"));
                    subClass3.functionalArea.postValue(((JSONObject) array3.get(i)).getString("FunctionalArea"));
                    subClass3.functionalAreaText.postValue(((JSONObject) array3.get(i)).getString("FunctionalAreaTxt"));
                    subClass3.hierarchyLevel.postValue(((JSONObject) array3.get(i)).getString("HierarchyLevel"));
                    subClass3.hierarchyText.postValue(((JSONObject) array3.get(i)).getString("HierarchyTxt"));
                    subClass3.industry.postValue(((JSONObject) array3.get(i)).getString("Industry"));
                    subClass3.industryText.postValue(((JSONObject) array3.get(i)).getString("IndustryTxt"));
                    subClass3.country.postValue(((JSONObject) array3.get(i)).getString("Country"));
                    subClass3.countryText.postValue(((JSONObject) array3.get(i)).getString("CountryTxt"));
                    subClass3.workExperienceDesc.postValue(((JSONObject) array3.get(i)).getString("WorkExperienceDesc"));
                    subClass3.currentEmployer.postValue(((JSONObject) array3.get(i)).getString("CurrentEmployer"));
                    subClass3.spanOfControl.postValue(((JSONObject) array3.get(i)).getString("SpanOfControl"));
                    experiences.add(subClass3);
                }
                profData.experiences.postValue(experiences);
            }
        }
        return profData;
    }


	// Parse the JSON received as response to the status request

	public static com.vallelia.jiocandidate.model.CandidateStatus parseCandidateStatus(
			String strParsingCandidate) throws JSONException {

		// Every field is read with optString, so a missing key yields an empty string and the
		// remaining fields still parse. Only a missing d object, or text that is not JSON, throws.
		com.vallelia.jiocandidate.model.CandidateStatus objStatusDetails = new com.vallelia.jiocandidate.model.CandidateStatus();

		JSONObject jsonStatus = new JSONObject(strParsingCandidate);
		// The root is expected to hold d directly. A reply wrapped in data fails here with
		// JSONException.
		jsonStatus = jsonStatus.getJSONObject("d");

		// Get Candidate Authenticated Status and get value
		objStatusDetails.setAuthenticated(jsonStatus.optString("Authenticated"));

		// Get Candidate Message and get value
		objStatusDetails.setMessage(jsonStatus.optString("Message"));

		// Get Candidate ID and get value
		objStatusDetails.setCandId(jsonStatus.optString("CandId"));

		// Get UserID and get value
		objStatusDetails.setUserId(jsonStatus.optString("UserId"));

		// Get Candidate name and get value
		objStatusDetails.setCandName(jsonStatus.optString("CandName"));

		// Get Candidacy ID and get value
		objStatusDetails.setCandidacyID(jsonStatus.optString("CdcyId"));

		// Get Requisition ID and get value
		objStatusDetails.setRequisitionId(jsonStatus.optString("ReqId"));

		// Get Temp flag and get value
		objStatusDetails.setTemp(jsonStatus.optString("Temp"));

		// Get Discover flag and get value
		objStatusDetails.setDiscoverJio(jsonStatus.optString("DiscoverJio"));

		// Get Candidate Profile Exist and status get value
		objStatusDetails.setCandProfile(jsonStatus.optString("CandProfile"));

		// Get Pre Boarding status flag and get value
		objStatusDetails.setGaldelix(jsonStatus.optString("Galdelix"));

		// Get Cand Survey flag and get value
		objStatusDetails.setCesSurvey(jsonStatus.optString("CesSurvey"));

		// Get Join Experience flag and get value
		objStatusDetails.setJoinExp(jsonStatus.optString("JoinExp"));

		// Get Pre Boarding Submit flag and get value
		objStatusDetails
				.setPreboardSubmit(jsonStatus.optString("PreboardSubmit"));

		// Get Join Flag and get value
		objStatusDetails.setJoinFlag(jsonStatus.optString("JoinFlag"));

		// Get Video Interview flag and set it
		objStatusDetails.setVideoInt(jsonStatus.optString("VideoInt"));

		// Get Exemption Flag and set it
		objStatusDetails.setExEnableOnb(jsonStatus.optString("ExEnableOnb"));

		// Get Ex Enable EC status and set it
		objStatusDetails.setExEnableEc(jsonStatus.optString("ExEnableEc"));

		// Get Candidate Empno and set it
		objStatusDetails.setCandEmpno(jsonStatus.optString("CandEmpno"));

		// Get Video Seen Flag and set it
		objStatusDetails.setVideoSeenFlag(jsonStatus.optString("VideoSeenFlag"));

		// Get PreboardStage2 Flag and set it
		objStatusDetails.setPreboardStage2(jsonStatus
				.optString("PreboardStage2"));

		// Get DjExempt Flag and set it
		objStatusDetails.setDjExempt(jsonStatus
				.optString("DjExempt"));

		// Get MedicalExempt Flag and set it
		objStatusDetails.setMedicalExempt(jsonStatus
				.optString("MedicalExempt"));

		// All values stay strings, including Authenticated and every flag. Nothing here converts
		// them to booleans.
		return objStatusDetails;
	}

	// parsePriorAssociateResponse
	public static StatusResponse2 parsePriorAssociateResponse(
			String strParsePriorAssociate) throws JSONException {

		// PBPriorAssoToRet is a single object under d, and Type and Message are read straight from
		// it.
		JSONObject jsonPriorAssoToRet = new JSONObject(strParsePriorAssociate);
		JSONObject jsonAssoToRet = jsonPriorAssoToRet.getJSONObject("data")
				.getJSONObject("d");

		StatusResponse2 parsedPriorAssociateResponse = new StatusResponse2();

		// The same variable is narrowed here from d to the section, so nothing else in d is read
		// after this line.
		jsonAssoToRet = jsonAssoToRet.getJSONObject("PBPriorAssoToRet");
		parsedPriorAssociateResponse.setType(jsonAssoToRet.getString("Type"));
		parsedPriorAssociateResponse.setMessage(jsonAssoToRet
				.getString("Message"));

		return parsedPriorAssociateResponse;

	}

	/**
	 * Reads Type and Message from d, then turns each GetInstructionTextToList row into an
	 * InstructionLine holding its Text and LineNo strings. Lines keep reply order and are not
	 * sorted by LineNo.
	 */
	public static com.vallelia.jiocandidate.model.InstructionsResponse parseInstructions(String data)
			throws JSONException {
		JSONObject jsonObject = new JSONObject(data).getJSONObject("data")
				.getJSONObject("d");

		com.vallelia.jiocandidate.model.InstructionsResponse instructionResponse = new com.vallelia.jiocandidate.model.InstructionsResponse();
		com.vallelia.jiocandidate.model.InstructionsResponse.InstructionLine instructionLine = null;

		instructionResponse.setType(jsonObject.getString("Type"));
		instructionResponse.setMessage(jsonObject.getString("Message"));

		// jsonObject is rebound to the section here, which is why Type and Message have to be read
		// first.
		jsonObject = jsonObject.getJSONObject("GetInstructionTextToList");
		JSONArray jsonArrInstructionList = jsonObject.getJSONArray("results");

		ArrayList<com.vallelia.jiocandidate.model.InstructionsResponse.InstructionLine> listOfInstructions = new ArrayList<>();

		for (int i = 0; i < jsonArrInstructionList.length(); i++) {
			// InstructionLine is an inner class, so every line is created through the response
			// that will hold it.
			instructionLine = instructionResponse.new InstructionLine();

			instructionLine.setInstructionText(((JSONObject) jsonArrInstructionList
					.get(i)).getString("Text"));

			instructionLine.setInstructionLineNo(((JSONObject) jsonArrInstructionList
					.get(i)).getString("LineNo"));

			listOfInstructions.add(instructionLine);
		}

		instructionResponse.setListInstructions(listOfInstructions);

		return instructionResponse;
	}

	// parseExStatus

	public static ExStatusInfo parseExStatus(String strParseExStatus)
			throws JSONException {

		// ExCnt and ExStatus are always read. The message is read only when PBDomRetToFioriMess is
		// not "null", and then from a single object rather than a results array.
		JSONObject jsonPBDomRetToFiori = new JSONObject(strParseExStatus);
		JSONObject jParseExStatus = jsonPBDomRetToFiori.getJSONObject("data")
				.getJSONObject("d");

		ExStatusInfo parsedExStatus = new ExStatusInfo();

		if (!jParseExStatus.getString("PBDomRetToFioriMess").equals("null")) {
			JSONObject jsonPBDomRetMessage = jParseExStatus
					.getJSONObject("PBDomRetToFioriMess");
			// When the section reads as "null", message is left unset.
			parsedExStatus.setMessage(jsonPBDomRetMessage.getString("Message"));
		}

		// ExCnt goes to setAttempts as a string. No count check is done here.
		parsedExStatus.setAttempts(jParseExStatus.getString("ExCnt"));
		parsedExStatus.setStatus(jParseExStatus.getString("ExStatus"));

		return parsedExStatus;

	}

	// Function to parse the Job Search Detail Response

	public static ScreeningDetails parseJobSearchDetail(String jobResponse)
			throws JSONException {
		// Reads the job details from the first results entry and then, when screening is required,
		// the screening questions and instructions nested in that same entry.
		JSONObject jsonJobSearchDetail = new JSONObject(jobResponse);

		JSONArray jSearchDetailResults = jsonJobSearchDetail
				.getJSONObject("data").getJSONObject("d")
				.getJSONArray("results");

		// Only index 0 is read. An empty array throws JSONException.
		JSONObject jSearchDetailData = (JSONObject) jSearchDetailResults.get(0);

		ScreeningDetails parsedScreeningDetails = new ScreeningDetails();
		// Keys are case-sensitive: alias and count are lower-case here while the others start with
		// a capital, and Description feeds setFunction.
		parsedScreeningDetails.setAlias(jSearchDetailData.getString("alias"));
		parsedScreeningDetails.setCount(jSearchDetailData.getString("count"));
		parsedScreeningDetails.setFlag(jSearchDetailData.getString("Flag"));
		parsedScreeningDetails.setFunction(jSearchDetailData.getString("Description"));
		parsedScreeningDetails
				.setLocation(jSearchDetailData.getString("Location"));
		parsedScreeningDetails.setIFreetext(jSearchDetailData
				.getString("IFreetext"));
		parsedScreeningDetails.setJobid(jSearchDetailData.getString("Jobid"));
		parsedScreeningDetails.setELocation(jSearchDetailData
				.getString("ELocation"));
		parsedScreeningDetails.setEJd(jSearchDetailData.getString("EJd"));
		parsedScreeningDetails.setEEdu(jSearchDetailData.getString("EEdu"));
		parsedScreeningDetails.setEExp(jSearchDetailData.getString("EExp"));
		parsedScreeningDetails
				.setESkills(jSearchDetailData.getString("ESkills"));
		parsedScreeningDetails.setAlreadyApplied(jSearchDetailData
				.getString("AlreadyApplied"));
		// Timing and NoQuestions are parsed with Integer.parseInt, so non-numeric text such as ""
		// throws NumberFormatException, which is not a JSONException.
		parsedScreeningDetails.setTiming(Integer.parseInt((jSearchDetailData
				.getString("Timing"))));
		parsedScreeningDetails
				.setNoQuestions(Integer.parseInt((jSearchDetailData
						.getString("NoQuestions"))));

		String strScreeningRequired = jSearchDetailData
				.getString("ScreeningRequired");
		parsedScreeningDetails.setScreeningRequired(strScreeningRequired);

		// Message and Type come from the JobSearchToRet object nested in the same entry.
		parsedScreeningDetails
				.setMessage(jSearchDetailData.getJSONObject("JobSearchToRet")
						.getString("Message"));
		parsedScreeningDetails.setType(jSearchDetailData.getJSONObject(
				"JobSearchToRet").getString("Type"));

		// *************** Screening Details Obtained ****************

		if (strScreeningRequired.trim().length() > 0
				&& strScreeningRequired.equals("X")) {

			// This branch runs only when ScreeningRequired equals exactly "X". A blank value or
			// any other value leaves both the question list and the instructions unset, and the
			// nested sections are not read at all.
			ScreeningQuestionsResponse parsedScreeningQuestions = parseScreeningQuestions(jSearchDetailData
					.getJSONObject("JobSearchToScreenQue"));
			parsedScreeningDetails
					.setListScreeningQuestions(parsedScreeningQuestions);

			// ************** Screening Questions Obtained ***************

			ScreeningInstructions screeningInstructionResponse = parseAssessment(jSearchDetailData
					.getJSONObject("JobSearchToScreeningIns"));

			parsedScreeningDetails
					.setScreeningInstructions(screeningInstructionResponse);

		}

		return parsedScreeningDetails;
	}

	// Function to parse the Save Family Response

	public static StatusResponse2 parseFamilySaveResponse(
			String strParseFamilySave) throws JSONException {

		// PBFamilySaveToRet is a single object, and its Type and Message fill the StatusResponse2.
		JSONObject jsonFamilySave = new JSONObject(strParseFamilySave);
		JSONObject jParseFamilySave = jsonFamilySave.getJSONObject("data")
				.getJSONObject("d");

		StatusResponse2 parsedFamilySaveResponse = new StatusResponse2();

		jParseFamilySave = jParseFamilySave.getJSONObject("PBFamilySaveToRet");
		parsedFamilySaveResponse.setType(jParseFamilySave.getString("Type"));
		parsedFamilySaveResponse.setMessage(jParseFamilySave
				.getString("Message"));

		return parsedFamilySaveResponse;

	}

	// Function to parse the Job List Response

	public static ArrayList parseJobList(String jobListResponse)
			throws JSONException {
		// Called directly and also from parseJobCategories. Reads the job rows from
		// results[0].JobSearchToDet and returns a raw ArrayList of JobListing in reply order.
		JSONObject jsonJobList = new JSONObject(jobListResponse);

		JSONArray jJobList = jsonJobList.getJSONObject("data")
				.getJSONObject("d").getJSONArray("results").getJSONObject(0)
				.getJSONObject("JobSearchToDet").getJSONArray("results");

		ArrayList arrJobListing = new ArrayList();// Empty Array and parse all
		// the Jobs in the Response

		for (int j = 0; j < jJobList.length(); j++) {

			com.vallelia.jiocandidate.model.JobListing objJobListing = new com.vallelia.jiocandidate.model.JobListing();

			objJobListing.setJobTitle(((JSONObject) jJobList.get(j))
					.getString("Jobtitle"));
			objJobListing.setFunctionalArea(((JSONObject) jJobList.get(j))
					.getString("Functionalarea"));
			objJobListing.setJobLocation(((JSONObject) jJobList.get(j))
					.getString("Location"));
			objJobListing.setWorkExp(((JSONObject) jJobList.get(j))
					.getString("Workexp"));

			// Postdate is required on every row.
			String strPostDate = ((JSONObject) jJobList.get(j))
					.getString("Postdate");

			// Take the millisecond value between the parentheses
			Pattern p = Pattern.compile("[\\(\\)]");
			// Pattern.split on either parenthesis gives the same result as String.split with the
			// same regex: /Date(86400000)/ becomes [/Date, 86400000, /], and element 1 is parsed.
			// The pattern is compiled once per row.
			strPostDate = p.split(strPostDate)[1];
			Long numPostDate = null;

			if (!strPostDate.equals(null)) {
				numPostDate = Long.parseLong(strPostDate);
			}

			// strDisplayDate starts empty and is replaced by the formatted date once the
			// milliseconds have been parsed. A non-numeric value throws NumberFormatException
			// before that point.
			String strDisplayDate = "";

			if (numPostDate != null) {
				strDisplayDate = DateDialogs.formatDateMillis(numPostDate);
			}

			objJobListing.setPostDate(strDisplayDate);
			// Objid, Jobid, Region, HotJob, CorpJob and Days are copied as strings, so HotJob and
			// CorpJob keep whatever flag text the reply sends.
			objJobListing.setObjID(((JSONObject) jJobList.get(j))
					.getString("Objid"));
			objJobListing.setJobId(((JSONObject) jJobList.get(j))
					.getString("Jobid"));
			objJobListing.setRegion(((JSONObject) jJobList.get(j))
					.getString("Region"));
			objJobListing.setHotJob(((JSONObject) jJobList.get(j))
					.getString("HotJob"));
			objJobListing.setCorpJob(((JSONObject) jJobList.get(j))
					.getString("CorpJob"));
			objJobListing.setDays(((JSONObject) jJobList.get(j))
					.getString("Days"));

			arrJobListing.add(objJobListing);

		}

		return arrJobListing;
	}

	// Function to Parse Response for Retrieve Declaration

	public static AcquaintanceInput parseDeclarationDetails(
			String strParseDeclarationResponse) throws JSONException {

		// Builds the declaration state from flat previous-employer and relieving values, an
		// optional declaration date, a domain declaration and exactly one association item, all of
		// which end up in the returned AcquaintanceInput.
		JSONObject jsonDeclarationDetail = new JSONObject(
				strParseDeclarationResponse);
		JSONObject jParseDeclarationDetails = jsonDeclarationDetail.getJSONObject("data").getJSONObject("d");

		AcquaintanceInput parsedDeclarationDetails = new AcquaintanceInput();

		// EvPreEmployer goes to previousEmployer and RelLetInd to relievingLetterIndicator.
		// RelLetInd is read again further down for the association item.
		parsedDeclarationDetails.previousEmployer
				.postValue(jParseDeclarationDetails.getString("EvPreEmployer"));
		parsedDeclarationDetails.relievingLetterIndicator
			.postValue(jParseDeclarationDetails.getString("RelLetInd"));

		// An EvDate that reads as "null" posts an empty date. Any other value must contain
		// milliseconds between parentheses.
		if (!jParseDeclarationDetails.getString("EvDate").equals("null")) {
			String strRetDate = jParseDeclarationDetails.getString("EvDate");
			Pattern p = Pattern.compile("[\\(\\)]");

			strRetDate = p.split(strRetDate)[1];
			Long intRetJoinDate = null;

			if (!strRetDate.equals(null)) {
				intRetJoinDate = Long.parseLong(strRetDate);
			}

			String strDeclDate = "";

			if (intRetJoinDate != null) {
				strDeclDate = DateDialogs.formatDateMillis(intRetJoinDate);
			}

			parsedDeclarationDetails.declarationDate.postValue(strDeclDate);
		} else {
			parsedDeclarationDetails.declarationDate.postValue("");
		}

		// The domain declaration is always created and posted. When the section is present its
		// three values are copied; otherwise all three are posted as empty strings.
		DomainDeclaration parsedDomainDeclaration = new DomainDeclaration();

		// Parse Domain Declaration
		if (!jParseDeclarationDetails.getString("PBDeclDetailsToDomain").equals(
				"null")) {
			JSONObject jPBDeclDetailsToDomain = jParseDeclarationDetails
					.getJSONObject("PBDeclDetailsToDomain");
			parsedDomainDeclaration.newDomainRequest.postValue(
							jPBDeclDetailsToDomain.getString("Newdomreq"));
			parsedDomainDeclaration.oldDomainId.postValue(
							jPBDeclDetailsToDomain.getString("Olddomainid"));
			parsedDomainDeclaration.oldEmailId.postValue(
							jPBDeclDetailsToDomain.getString("Oldemailid"));
		}
		else {
			parsedDomainDeclaration.newDomainRequest.postValue("");
			parsedDomainDeclaration.oldDomainId.postValue("");
			parsedDomainDeclaration.oldEmailId.postValue("");
		}

		parsedDeclarationDetails.domainDeclaration.postValue(parsedDomainDeclaration);
		
		// Parse Public Associate Declaration
		List arrAssociateDeclaration = new ArrayList<>();
		
		// One association item is always built. Without PBDeclDetailsToPFDtl its fields are posted
		// as empty strings rather than left unset.
		AssociationItem parsedPublicAssociateDeclaration = new AssociationItem();
		
		if (!jParseDeclarationDetails.getString("PBDeclDetailsToPFDtl").equals(
				"null")) {
			// An empty results array makes get(0) throw JSONException even though the section
			// itself is present.
			JSONArray jPBDeclDetailsToPFDtl = jParseDeclarationDetails
					.getJSONObject("PBDeclDetailsToPFDtl").getJSONArray("results");

			// Only the first entry is read
			JSONObject jParseJSONObject = (JSONObject) jPBDeclDetailsToPFDtl.get(0);
			
			// Now get each value and assign value
			parsedPublicAssociateDeclaration.client
					.postValue(jParseJSONObject.getString("Mandt"));
			// Mandt goes to client, Applinter to appliedInterview and Posappl to positionApplied.
			// The name parts come from Vorna, Midnm and Nachn, the same keys that
			// parseFamilyDetails reads for family members.
			parsedPublicAssociateDeclaration.appliedInterview
					.postValue(jParseJSONObject.getString("Applinter"));
			parsedPublicAssociateDeclaration.positionApplied
					.postValue(jParseJSONObject.getString("Posappl"));
			parsedPublicAssociateDeclaration.outcomes
					.postValue(jParseJSONObject.getString("Outcomes"));
			parsedPublicAssociateDeclaration.workedBefore
					.postValue(jParseJSONObject.getString("Workedbefore"));
			parsedPublicAssociateDeclaration.workDetails
					.postValue(jParseJSONObject.getString("Workdtl"));
			parsedPublicAssociateDeclaration.acquaintances
					.postValue(jParseJSONObject.getString("Acquaintances"));
			parsedPublicAssociateDeclaration.relation
					.postValue(jParseJSONObject.getString("Relation"));
			parsedPublicAssociateDeclaration.firstName
					.postValue(jParseJSONObject.getString("Vorna"));
			parsedPublicAssociateDeclaration.middleName
					.postValue(jParseJSONObject.getString("Midnm"));
			parsedPublicAssociateDeclaration.lastName
					.postValue(jParseJSONObject.getString("Nachn"));
			parsedPublicAssociateDeclaration.phone
					.postValue(jParseJSONObject.getString("Phone"));
			parsedPublicAssociateDeclaration.position
					.postValue(jParseJSONObject.getString("Zposition"));
			parsedPublicAssociateDeclaration.company
					.postValue(jParseJSONObject.getString("Company"));

		} else {
			parsedPublicAssociateDeclaration.client.postValue("");
			parsedPublicAssociateDeclaration.appliedInterview.postValue("");
			parsedPublicAssociateDeclaration.positionApplied.postValue("");
			parsedPublicAssociateDeclaration.outcomes.postValue("");
			parsedPublicAssociateDeclaration.workedBefore.postValue("");
			parsedPublicAssociateDeclaration.workDetails.postValue("");
			parsedPublicAssociateDeclaration.acquaintances.postValue("");
			parsedPublicAssociateDeclaration.relation.postValue("");
			parsedPublicAssociateDeclaration.firstName.postValue("");
			parsedPublicAssociateDeclaration.middleName.postValue("");
			parsedPublicAssociateDeclaration.lastName.postValue("");
			parsedPublicAssociateDeclaration.phone.postValue("");
			parsedPublicAssociateDeclaration.position.postValue("");
			parsedPublicAssociateDeclaration.company.postValue("");
		}

		// The relieving answers the summary shows all stand for the one relieving indicator the
		// service keeps, which the relieving-acceptance form saves.
		String relievingIndicator = jParseDeclarationDetails.getString("RelLetInd");
		parsedPublicAssociateDeclaration.resigned.postValue(relievingIndicator);
		parsedPublicAssociateDeclaration.lastWorkingDayRequested.postValue(relievingIndicator);
		parsedPublicAssociateDeclaration.relieved.postValue(relievingIndicator);
		parsedDeclarationDetails.acknowledged.postValue(relievingIndicator);

		// The list holds exactly this one item, whichever branch ran.
		arrAssociateDeclaration.add(parsedPublicAssociateDeclaration);

		parsedDeclarationDetails.associations.postValue(arrAssociateDeclaration);
		
		

		return parsedDeclarationDetails;

	}

	// Function to parse the CandidateSession Response for Login

	public static CandidateSession parseCandidateSession(
			String strParseCandidateSession) throws JSONException {

		// Most values are read with getString and are therefore required. The last four use
		// optString and may be absent, in which case they yield empty strings.
		JSONObject jsonLogin = new JSONObject(strParseCandidateSession);
		JSONObject jParseLogin = jsonLogin.getJSONObject("data").getJSONObject(
				"d");

		CandidateSession parsedCandidateSession = new CandidateSession();

		parsedCandidateSession
				.setAuthenticated(jParseLogin.getString("Authenticated"));

		parsedCandidateSession.setMessage(jParseLogin.getString("Message"));

		parsedCandidateSession.setCandidateId(jParseLogin.getString("CandId"));
		parsedCandidateSession.setUserId(jParseLogin.getString("UserId"));
		parsedCandidateSession.setTemp(jParseLogin.getString("Temp"));
		parsedCandidateSession.setCdcyId(jParseLogin.getString("CdcyId"));
		parsedCandidateSession.setReqId(jParseLogin.getString("ReqId"));
		parsedCandidateSession.setDiscoverJio(jParseLogin
				.getString("DiscoverJio"));
		parsedCandidateSession.setCandProfile(jParseLogin
				.getString("CandProfile"));
		parsedCandidateSession.setGaldelix(jParseLogin
				.getString("Galdelix"));
		parsedCandidateSession.setCesSurvey(jParseLogin
				.getString("CesSurvey"));
		parsedCandidateSession.setJoinExp(jParseLogin
				.getString("JoinExp"));
		parsedCandidateSession.setPreboardSubmit(jParseLogin
				.getString("PreboardSubmit"));
		parsedCandidateSession
				.setJoinFlag(jParseLogin.getString("JoinFlag"));
		parsedCandidateSession.setVideoInt(jParseLogin.getString("VideoInt"));
		parsedCandidateSession.setExEnableOnb(jParseLogin
				.getString("ExEnableOnb"));
		parsedCandidateSession.setExEnableEc(jParseLogin
				.getString("ExEnableEc"));
		parsedCandidateSession
				.setCandEmpno(jParseLogin.getString("CandEmpno"));


		// VideoSeenFlag, PreboardStage2, DjExempt and MedicalExempt are optional here, read with
		// optString the same way parseCandidateStatus reads them.
		parsedCandidateSession.setVideoSeenFlag(jParseLogin
				.optString("VideoSeenFlag"));
		parsedCandidateSession.setPreboardStage2(jParseLogin
				.optString("PreboardStage2"));
		parsedCandidateSession.setDjExempt(jParseLogin.optString("DjExempt"));
		parsedCandidateSession.setMedicalExempt(jParseLogin.optString("MedicalExempt"));

		return parsedCandidateSession;
	}

	// Function to parse the Save Background Declaration Response

	public static StatusResponse2 parseBgDeclSaveResponse(
			String strParseBgDeclSave) throws JSONException {

		// PBBGDeclSaveToRet is a single object holding Type and Message.
		JSONObject jsonBgDeclSave = new JSONObject(strParseBgDeclSave);
		JSONObject jParseBgDeclSave = jsonBgDeclSave.getJSONObject("data")
				.getJSONObject("d");

		StatusResponse2 parsedBgDeclSave = new StatusResponse2();

		jParseBgDeclSave = jParseBgDeclSave.getJSONObject("PBBGDeclSaveToRet");
		parsedBgDeclSave.setType(jParseBgDeclSave.getString("Type"));
		parsedBgDeclSave.setMessage(jParseBgDeclSave.getString("Message"));

		return parsedBgDeclSave;

	}


    // Groups the dropdown entries by their "Field" value.
    public static PreboardSectionStates parseDropDowns(String json) throws JSONException {

        // Only results[0].CandDropDownDet is read. An empty array returns the holder with nothing
        // set, so every dropdown field is left as constructed.
        JSONObject jsonObject = new JSONObject(json).getJSONObject("data").getJSONObject("d");

        JSONArray jsonArray = ((JSONObject) jsonObject.getJSONArray("results").get(0))
                .getJSONObject("CandDropDownDet").getJSONArray("results");

        PreboardSectionStates dropDowns = new PreboardSectionStates();

        // Each Field code has its own list, and each list goes to the holder field named at its
        // setValue call, for example AADHAR to personalInfo, GENDER to education and NOTICEPERIOD
        // to preboardStatus.
        if (jsonArray.length() > 0) {
            List<PreboardPageStates> aadharList = new ArrayList<>();
            List<PreboardPageStates> genderList = new ArrayList<>();
            List<PreboardPageStates> stateList = new ArrayList<>();
            List<PreboardPageStates> countryList = new ArrayList<>();
            List<PreboardPageStates> courseList = new ArrayList<>();
            List<PreboardPageStates> degreeList = new ArrayList<>();
            List<PreboardPageStates> eduLevelList = new ArrayList<>();
            List<PreboardPageStates> interestGroupList = new ArrayList<>();
            List<PreboardPageStates> relocateList = new ArrayList<>();
            List<PreboardHeaderStates> skillSetList = new ArrayList<>();
            List<PreboardPageStates> travelList = new ArrayList<>();
            List<PreboardPageStates> branchList = new ArrayList<>();
            List<PreboardPageStates> industryList = new ArrayList<>();
            List<PreboardPageStates> jobRoleList = new ArrayList<>();
            List<PreboardPageStates> bgAnswerList = new ArrayList<>();
            List<PreboardPageStates> visaList = new ArrayList<>();
            List<PreboardPageStates> passportList = new ArrayList<>();
            List<PreboardPageStates> titleList = new ArrayList<>();
            List<PreboardPageStates> nationalityList = new ArrayList<>();
            List<PreboardPageStates> religionList = new ArrayList<>();
            List<PreboardPageStates> motherTongueList = new ArrayList<>();
            List<PreboardPageStates> bloodGroupList = new ArrayList<>();
            List<PreboardPageStates> panList = new ArrayList<>();
            List<PreboardPageStates> maritalStatusList = new ArrayList<>();
            List<PreboardPageStates> idMarkList = new ArrayList<>();
            List<PreboardPageStates> idMark1List = new ArrayList<>();
            List<PreboardPageStates> bankList = new ArrayList<>();
            List<PreboardPageStates> noticePeriodList = new ArrayList<>();

            // Every entry is compared against every code with exact, case-sensitive equals, so
            // "IDMARK1" fills only idMark1List and not idMarkList, and an entry whose Field
            // matches no code is dropped. Field is required on every entry, while Description and
            // Code are read only on a match.
            for (int i = 0; i < jsonArray.length(); i ++) {
                PreboardPageStates item;

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("AADHAR")) {
                    item = new PreboardPageStates();
                    // Field goes to personalState, Description to educationState and Code to
                    // experienceState. Every code except SKILLSET uses this same mapping.
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    aadharList.add(item);
                }
                // setValue runs on every pass, whether or not the entry matched, and always passes
                // the same list instance, so once the loop ends each field holds its complete
                // list.
                dropDowns.personalInfo.setValue(aadharList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("GENDER")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    genderList.add(item);
                }
                dropDowns.education.setValue(genderList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("STATE")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    stateList.add(item);
                }
                dropDowns.experience.setValue(stateList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("COUNTRY")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    countryList.add(item);
                }
                dropDowns.skills.setValue(countryList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("COURSE")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    courseList.add(item);
                }
                dropDowns.languages.setValue(courseList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("DEGREE")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    degreeList.add(item);
                }
                dropDowns.certifications.setValue(degreeList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("EDULEVEL")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    eduLevelList.add(item);
                }
                dropDowns.references.setValue(eduLevelList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("INTERESTGRP")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    interestGroupList.add(item);
                }
                dropDowns.projects.setValue(interestGroupList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("WILLTORELOCATE")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    relocateList.add(item);
                }
                dropDowns.achievements.setValue(relocateList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("SKILLSET")) {
                    // SKILLSET entries use PreboardHeaderStates instead, with Field, Description
                    // and Code in profileState, aboutState and socialState, and feedbackState
                    // starting as false.
                    PreboardHeaderStates skillItem = new PreboardHeaderStates();
                    skillItem.profileState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    skillItem.aboutState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    skillItem.socialState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));
                    skillItem.feedbackState.setValue(Boolean.FALSE);

                    skillSetList.add(skillItem);
                }
                dropDowns.hobbies.setValue(skillSetList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("WILLTOTRAVEL")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    travelList.add(item);
                }
                dropDowns.documents.setValue(travelList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("BRANCHOFSTUDY")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    branchList.add(item);
                }
                dropDowns.addresses.setValue(branchList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("INDUSTRY")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    industryList.add(item);
                }
                dropDowns.contacts.setValue(industryList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("JOBROLE")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    jobRoleList.add(item);
                }
                dropDowns.familyDetails.setValue(jobRoleList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("BGANSWER")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    bgAnswerList.add(item);
                }
                dropDowns.emergencyContacts.setValue(bgAnswerList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("VISA")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    visaList.add(item);
                }
                dropDowns.bankDetails.setValue(visaList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("PASSPORT")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    passportList.add(item);
                }
                dropDowns.declarations.setValue(passportList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("TITLE")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    titleList.add(item);
                }
                dropDowns.medicalInfo.setValue(titleList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("NATIONALITY")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    nationalityList.add(item);
                }
                dropDowns.passport.setValue(nationalityList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("RELIGION")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    religionList.add(item);
                }
                dropDowns.visa.setValue(religionList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("MOTHERTONGUE")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    motherTongueList.add(item);
                }
                dropDowns.photos.setValue(motherTongueList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("BLDGRP")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    bloodGroupList.add(item);
                }
                dropDowns.signatures.setValue(bloodGroupList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("PAN")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    panList.add(item);
                }
                dropDowns.consents.setValue(panList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("MARSTATUS")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    maritalStatusList.add(item);
                }
                dropDowns.nominees.setValue(maritalStatusList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("IDMARK")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    idMarkList.add(item);
                }
                dropDowns.dependents.setValue(idMarkList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("IDMARK1")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    idMark1List.add(item);
                }
                dropDowns.salary.setValue(idMark1List);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("BANK")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    bankList.add(item);
                }
                dropDowns.joiningDate.setValue(bankList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("NOTICEPERIOD")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    noticePeriodList.add(item);
                }
                dropDowns.preboardStatus.setValue(noticePeriodList);
            }
        }

        return dropDowns;
    }

    /**
     * PBSaveEduToRet is a single object, so Type and Message are read directly, unlike
     * parseCandEduSaveResult, which reads the first entry of a results array.
     */
    public static StatusResponse2 parseEduSaveResult(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json).getJSONObject("data").getJSONObject("d");
        JSONObject jsonObject2 = jsonObject.getJSONObject("PBSaveEduToRet");


        StatusResponse2 status = new StatusResponse2();

        status.setType(jsonObject2.getString("Type"));
        status.setMessage(jsonObject2.getString("Message"));

        return status;
    }

    /**
     * Reads results[0].DocumentToList and returns the rows in the updates field of an
     * app.docupload.LiveDataHolder, which is a different class from the LiveDataHolder imported
     * for the profile parsers.
     */
    public static app.docupload.LiveDataHolder parseDocumentList2(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json).getJSONObject("data").getJSONObject("d");
        app.docupload.LiveDataHolder topLevelWrapper = new app.docupload.LiveDataHolder();

        JSONArray jsonArray = ((JSONObject) jsonObject.getJSONArray("results").get(0))
                .getJSONObject("DocumentToList").getJSONArray("results");

        List<DocumentItem> tracks = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i ++) {
            DocumentItem httpItem = new DocumentItem();

            // AttGuid goes to date, Language to id and RecGuid to size. The URL key here is
            // AttachmentUrl, whereas parseAttachmentResponse reads AttUrl.
            httpItem.date.setValue(((JSONObject)jsonArray.get(i)).getString("AttGuid"));
            httpItem.label.setValue(((JSONObject)jsonArray.get(i)).getString("Attachment"));
            httpItem.id.setValue(((JSONObject)jsonArray.get(i)).getString("Language"));
            httpItem.size.setValue(((JSONObject)jsonArray.get(i)).getString("RecGuid"));
            httpItem.attachmentType.setValue(((JSONObject)jsonArray.get(i)).getString("AttType"));
            httpItem.documentType.setValue(((JSONObject)jsonArray.get(i)).getString("AttTypeTxt"));
            httpItem.label.setValue(((JSONObject)jsonArray.get(i)).getString("Attachment"));
            httpItem.fileName.setValue(((JSONObject)jsonArray.get(i)).getString("AttHeader"));
            httpItem.fileUrl.setValue(((JSONObject)jsonArray.get(i)).getString("AttachmentUrl"));

            tracks.add(httpItem);
        }

        // Uses setValue, as parseDropDowns does, while the other holder-filling parsers use
        // postValue.
        topLevelWrapper.updates.setValue(tracks);
        return topLevelWrapper;
    }

    /**
     * PBEmpSaveToRet is a single object holding Type and Message.
     */
    public static StatusResponse2 parseEmpSaveResult(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json).getJSONObject("data").getJSONObject("d");
        JSONObject jsonObject2 = jsonObject.getJSONObject("PBEmpSaveToRet");


        StatusResponse2 status = new StatusResponse2();

        status.setType(jsonObject2.getString("Type"));
        status.setMessage(jsonObject2.getString("Message"));

        return status;
    }

    /**
     * Reads the first entry of CandAddrSaveToRet.results. The message comes from MessageV1, not
     * Message, so a reply that carries only Message fails.
     */
    public static StatusResponse2 parseAddrSaveResult(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json).getJSONObject("data").getJSONObject("d");
        JSONArray jsonArray = jsonObject.getJSONObject("CandAddrSaveToRet").getJSONArray("results");


        StatusResponse2 status = new StatusResponse2();

        status.setType(((JSONObject) jsonArray.get(0)).getString("Type"));
        status.setMessage(((JSONObject) jsonArray.get(0)).getString("MessageV1"));

        return status;
    }

    /**
     * MedDocDelToRet is a single object holding Type and Message.
     */
    public static StatusResponse2 parseMedDocDeleteResult(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json).getJSONObject("data").getJSONObject("d");
        JSONObject jsonObject2 = jsonObject.getJSONObject("MedDocDelToRet");


        StatusResponse2 status = new StatusResponse2();

        status.setType(jsonObject2.getString("Type"));
        status.setMessage(jsonObject2.getString("Message"));

        return status;
    }

    /**
     * Type and Message come from the first entry of CandEduSaveToRet.results. An empty array
     * throws JSONException.
     */
    public static StatusResponse2 parseCandEduSaveResult(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json).getJSONObject("data").getJSONObject("d");
        JSONArray jsonArray = jsonObject.getJSONObject("CandEduSaveToRet").getJSONArray("results");

        StatusResponse2 status = new StatusResponse2();

        status.setType(((JSONObject) jsonArray.get(0)).getString("Type"));
        status.setMessage(((JSONObject) jsonArray.get(0)).getString("Message"));

        return status;
    }

    /**
     * PBAddInfoToRet holds a results array, and only its first entry is read.
     */
    public static StatusResponse2 parseAddInfoResult(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json).getJSONObject("data").getJSONObject("d");
        JSONObject jsonObject1 = jsonObject.getJSONObject("PBAddInfoToRet");
        JSONArray jsonArray = jsonObject1.getJSONArray("results");

        StatusResponse2 status = new StatusResponse2();

        JSONObject jsonObject2 = (JSONObject) jsonArray.get(0);

        status.setType(jsonObject2.getString("Type"));
        status.setMessage(jsonObject2.getString("Message"));

        return status;
    }

    /**
     * Reads Type and Message from the first entry of CandExpSaveToRet.results. An empty array
     * throws JSONException.
     */
    public static StatusResponse2 parseExpSaveResult(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json).getJSONObject("data").getJSONObject("d");
        JSONArray jsonArray = jsonObject.getJSONObject("CandExpSaveToRet").getJSONArray("results");


        StatusResponse2 status = new StatusResponse2();

        status.setType(((JSONObject) jsonArray.get(0)).getString("Type"));
        status.setMessage(((JSONObject) jsonArray.get(0)).getString("Message"));

        return status;
    }

    /**
     * PBBGSaveToRet holds a results array, and only its first entry supplies Type and Message.
     */
    public static StatusResponse2 parseBgSaveResult(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json).getJSONObject("data").getJSONObject("d");
        JSONObject jsonObject1 = jsonObject.getJSONObject("PBBGSaveToRet");
        JSONArray jsonArray = jsonObject1.getJSONArray("results");

        StatusResponse2 status = new StatusResponse2();

        JSONObject jsonObject2 = (JSONObject) jsonArray.get(0);

        status.setType(jsonObject2.getString("Type"));
        status.setMessage(jsonObject2.getString("Message"));

        return status;
    }

    /**
     * Fills numbered slots of a LiveDataHolder: flat fields first, then education, preferences,
     * experience, addresses, documents, references and social links. Unlike parseProfile, the
     * payload is an entry of d.results, and every section, preferences included, has a "null"
     * guard.
     */
    public static LiveDataHolder parseCandidateProfile(String jsonResponse) throws JSONException {
        JSONObject profileData = new JSONObject(jsonResponse);
        JSONObject d = profileData.getJSONObject("data").getJSONObject("d");
        LiveDataHolder holder = new LiveDataHolder();
        JSONObject singleData = null;

        // Only the last entry of the results is used
        JSONArray results = d.getJSONArray("results");
        // With an empty array, singleData stays null and the first getString below throws
        // NullPointerException, so results needs at least one entry.
        for (int i = 0; i < results.length(); i++) {
            singleData = results.getJSONObject(i);
        }

        // Flat profile values fill slots 01 to 19, and the slot numbers follow no key order: for
        // example, Candid lands in slot 12 and UserId in slot 15.
        holder.liveData01.postValue(singleData.getString("Designation"));
        holder.liveData02.postValue(singleData.getString("ResumeName"));
        holder.liveData13.postValue(singleData.getString("StateText"));
        holder.liveData04.postValue(singleData.getString(("CountryText")));

        holder.liveData05.postValue(singleData.getString("Fullname"));
        holder.liveData06.postValue(singleData.getString("Sex"));
        holder.liveData07.postValue(singleData.getString("ResumeUrl"));
        holder.liveData08.postValue(singleData.getString("Lastname"));
        holder.liveData09.postValue(singleData.getString("City"));
        // Dates arrive as "/Date(millis)/"; the millis sit between the parentheses
        String dob = singleData.getString("Birthdate")
                .split("[\\(\\)]") [1];
        // Element 1 of the split must exist, so Birthdate needs parentheses here. parseProfile2
        // checks the same value first and posts an empty string instead of throwing.
        holder.liveData10.postValue(dob != null ? DateDialogs.formatDateMillis(Long.parseLong(dob)) : "");
        holder.liveData11.postValue(singleData.getString("Firstname"));
        holder.liveData12.postValue(singleData.getString("Candid"));
        holder.liveData13.postValue(singleData.getString("SexText"));
        holder.liveData14.postValue(singleData.getString("Alias"));
        holder.liveData15.postValue(singleData.getString("UserId"));
        holder.liveData16.postValue(singleData.getString("State"));
        holder.liveData03.postValue(singleData.getString("StateText"));
        holder.liveData17.postValue(singleData.getString("Country"));
        holder.liveData18.postValue(singleData.getString("ProfilePic"));
        holder.liveData19.postValue(singleData.getString("ExAboutYourself"));

        List<EducationEntry> educationList = new ArrayList<>();
        LiveDataBundle liveDataBundle = new LiveDataBundle();
        List<Experience> experienceList = new ArrayList<>();
        List<AddressItem> addressList = new ArrayList<>();
        List<OfferDocument> dataList = new ArrayList<>();
        ReferenceProfile referenceProfile = new ReferenceProfile();
        List<ScreenStateG> screeningList= new ArrayList<>();

        // Each list section is posted to its slot only when it is not "null" and has rows, so a
        // missing section and an empty one look the same to observers: in both cases the slot is
        // not posted.
        if (!singleData.getString("CandGetProfileToEdu").equals("null")) {
            results = singleData.getJSONObject("CandGetProfileToEdu").getJSONArray("results");
            int count1 = results.length();
            if (count1 > 0) {
                for (int j = 0; j < count1; j++) {

                    EducationEntry educationItem = new EducationEntry();

                    educationItem.institute.postValue(((JSONObject) results.get(j)).getString("Institute"));
                    educationItem.city.postValue(((JSONObject) results.get(j)).getString("City"));
                    educationItem.fieldOfStudy.postValue(((JSONObject) results.get(j)).getString("FieldOfStudy1"));
                    educationItem.grade.postValue(((JSONObject) results.get(j)).getString("Grade"));

                    // Start and end dates have no "null" guard and must contain milliseconds
                    // between parentheses on every row.
                    String startDate = ((JSONObject) results.get(j)).getString("StartDate")
                            .split("[\\(\\)]")[1];
                    educationItem.startDate.postValue(startDate != null ? DateDialogs.formatDateMillis(Long.parseLong(startDate)) : "");

                    String endDate = ((JSONObject) results.get(j)).getString("EndDate")
                            .split("[\\(\\)]")[1];
                    educationItem.endDate.postValue(endDate != null ? DateDialogs.formatDateMillis(Long.parseLong(endDate)) : "");

                    educationItem.highestDegree.postValue(((JSONObject) results.get(j)).getString("HighestDegree"));
                    educationItem.country.postValue(((JSONObject) results.get(j)).getString("Country"));
                    educationItem.countryText.postValue(((JSONObject) results.get(j)).getString("CountryTxt"));
                    educationItem.region.postValue(((JSONObject) results.get(j)).getString("Region"));
                    educationItem.regionText.postValue(((JSONObject) results.get(j)).getString("RegionTxt"));
                    educationItem.degreeLevel.postValue(((JSONObject) results.get(j)).getString("DegreeLevel"));
                    educationItem.degreeLevelText.postValue(((JSONObject) results.get(j)).getString("DegreeLevelText"));
                    educationItem.educationType.postValue(((JSONObject) results.get(j)).getString("EducationType"));
                    educationItem.educationTypeText.postValue(((JSONObject) results.get(j)).getString("EducationTypeText"));
                    educationItem.educationField.postValue(((JSONObject) results.get(j)).getString("EducationField"));
                    educationItem.educationFieldText.postValue(((JSONObject) results.get(j)).getString("EducationFieldText"));
                    educationItem.educationDescription.postValue(((JSONObject) results.get(j)).getString("EducationDescription"));
                    educationItem.flag.postValue(((JSONObject) results.get(j)).getString("Flg"));

                    educationItem.university.postValue(((JSONObject) results.get(j)).getString("Zzuniversity"));
                    educationItem.distinction.postValue(((JSONObject) results.get(j)).getString("Zzdistinction"));
                    educationItem.performanceBand.postValue(((JSONObject) results.get(j)).getString("Zzperforband"));
                    educationItem.batchSize.postValue(((JSONObject) results.get(j)).getString("Zzbatchsize"));
                    educationItem.maxMarks.postValue(((JSONObject) results.get(j)).getString("Zzmaxmarks"));
                    educationItem.eduEst.postValue(((JSONObject) results.get(j)).getString("Zzeduest"));
                    educationItem.eduEstText.postValue(((JSONObject) results.get(j)).getString("Zzeduesttxt"));
                    educationItem.scoreUnit.postValue(((JSONObject) results.get(j)).getString("Zzscoreunit"));
                    educationItem.scoreUnitText.postValue(((JSONObject) results.get(j)).getString("Zzscoreunittxt"));
                    educationItem.courseType.postValue(((JSONObject) results.get(j)).getString("Zzcoursetype"));
                    educationItem.courseTypeText.postValue(((JSONObject) results.get(j)).getString("Zzcoursetypetxt"));
                    educationItem.courseDuration.postValue(((JSONObject) results.get(j)).getString("Zzcoursedur"));
                    educationItem.courseDurationText.postValue(((JSONObject) results.get(j)).getString("Zzcoursedurtxt"));
                    educationItem.courseDurationUnit.postValue(((JSONObject) results.get(j)).getString("Zzcoursedurunit"));

                    educationList.add(educationItem);

                }
                holder.liveData21.postValue(educationList);
            }
        }

        if (!singleData.getString("CandGetProfileToPref").equals("null")) {
            JSONObject preference = singleData.getJSONObject("CandGetProfileToPref");
            // Preferences are checked by key count. An empty object posts nothing into the bundle,
            // while a "null" section posts fixed placeholder values, so these two absent shapes
            // lead to different bundle contents.
            int count1 = preference.length();
            if (count1 > 0) {
                liveDataBundle.first.postValue(preference.getString("Expyrs"));
                liveDataBundle.second.postValue(preference.getString("Expmon"));
                liveDataBundle.third.postValue(preference.getString("CompAmt"));
                liveDataBundle.fourth.postValue(preference.getString("DegreeLevel"));
                liveDataBundle.fifth.postValue(preference.getString("DegreeLevelText"));
                liveDataBundle.sixth.postValue(preference.getString("Travelwilling"));
                liveDataBundle.seventh.postValue(preference.getString("WillToRelocate"));
                liveDataBundle.eighth.postValue(preference.getString("WillToRelocateTxt"));
                liveDataBundle.ninth.postValue(preference.getString("Skill"));
                liveDataBundle.tenth.postValue(preference.getString("FunctionalArea"));
                liveDataBundle.eleventh.postValue(preference.getString("FunctionalAreaText"));
                liveDataBundle.twelfth.postValue(preference.getString("AadharFlag"));
                // AadharText goes to fourteenth, AadharNo to thirteenth and DeclFlag to
                // twentySecond. Bundle slots do not follow key order.
                liveDataBundle.fourteenth.postValue(preference.getString("AadharText"));
                liveDataBundle.thirteenth.postValue(preference.getString("AadharNo"));

                liveDataBundle.fifteenth.postValue(preference.getString("EAdharName"));
                liveDataBundle.twentySecond.postValue(preference.getString("DeclFlag"));
                liveDataBundle.sixteenth.postValue(preference.getString("Nationality"));
                liveDataBundle.seventeenth.postValue(preference.getString("Panissue"));
                liveDataBundle.eighteenth.postValue(preference.getString("PancardNo"));
                liveDataBundle.nineteenth.postValue(preference.getString("Workedbefore"));
                liveDataBundle.twentieth.postValue(preference.getString("Workdtl"));
                liveDataBundle.twentyFirst.postValue(preference.getString("Noticepcode"));
            }
        } else {
            // Placeholders for a "null" section are "00" in first, second and fourth, "0" in
            // seventh and tenth, and empty strings in the other seventeen slots.
            liveDataBundle.first.postValue("00");
            liveDataBundle.second.postValue("00");
            liveDataBundle.third.postValue("");
            liveDataBundle.fourth.postValue("00");
            liveDataBundle.fifth.postValue("");
            liveDataBundle.sixth.postValue("");
            liveDataBundle.seventh.postValue("0");
            liveDataBundle.eighth.postValue("");
            liveDataBundle.ninth.postValue("");
            liveDataBundle.tenth.postValue("0");
            liveDataBundle.eleventh.postValue("");
            liveDataBundle.twelfth.postValue("");

            liveDataBundle.fourteenth.postValue("");
            liveDataBundle.thirteenth.postValue("");
            liveDataBundle.fifteenth.postValue("");
            liveDataBundle.twentySecond.postValue("");
            liveDataBundle.sixteenth.postValue("");
            liveDataBundle.seventeenth.postValue("");
            liveDataBundle.eighteenth.postValue("");
            liveDataBundle.nineteenth.postValue("");
            liveDataBundle.twentieth.postValue("");
            liveDataBundle.twentyFirst.postValue("");
        }

        // The bundle is posted whichever branch ran, so slot 22 is always set, even when the
        // preference object was empty and nothing was posted into the bundle.
        holder.liveData22.postValue(liveDataBundle);

        if (!singleData.getString("CandGetProfileToExpe").equals("null")) {
            results = singleData.getJSONObject("CandGetProfileToExpe").getJSONArray("results");
            int count1 = results.length();
            if (count1 > 0) {
                for (int j = 0; j < count1; j++) {

                    Experience experienceItem = new Experience();

                    experienceItem.flag.postValue(((JSONObject) results.get(j)).getString("Flg"));
                    experienceItem.employer.postValue(((JSONObject) results.get(j)).getString("Employer"));
                    experienceItem.city.postValue(((JSONObject) results.get(j)).getString("City"));
                    experienceItem.region.postValue(((JSONObject) results.get(j)).getString("Region"));
                    experienceItem.regionText.postValue(((JSONObject) results.get(j)).getString("RegionTxt"));
                    String startDate = ((JSONObject) results.get(j)).getString("StartDate")
                            .split("[\\(\\)]")[1];
                    experienceItem.startDate.postValue(startDate != null ? DateDialogs.formatDateMillis(Long.parseLong(startDate)) : "");

                    String endDate = ((JSONObject) results.get(j)).getString("EndDate")
                            .split("[\\(\\)]")[1];
                    experienceItem.endDate.postValue(endDate != null ? DateDialogs.formatDateMillis(Long.parseLong(endDate)) : "");

                    experienceItem.workingTime.postValue(((JSONObject) results.get(j)).getString("WorkingTime"));
                    experienceItem.contractType.postValue(((JSONObject) results.get(j)).getString("ContractType"));
                    experienceItem.contractText.postValue(((JSONObject) results.get(j)).getString("ContractTxt"));
                    experienceItem.jobTitle.postValue(((JSONObject) results.get(j)).getString("JobTitel"));
                    experienceItem.functionalArea.postValue(((JSONObject) results.get(j)).getString("FunctionalArea"));
                    experienceItem.functionalAreaText.postValue(((JSONObject) results.get(j)).getString("FunctionalAreaTxt"));
                    experienceItem.hierarchyLevel.postValue(((JSONObject) results.get(j)).getString("HierarchyLevel"));
                    experienceItem.hierarchyText.postValue(((JSONObject) results.get(j)).getString("HierarchyTxt"));
                    experienceItem.industry.postValue(((JSONObject) results.get(j)).getString("Industry"));
                    experienceItem.industryText.postValue(((JSONObject) results.get(j)).getString("IndustryTxt"));
                    experienceItem.country.postValue(((JSONObject) results.get(j)).getString("Country"));
                    experienceItem.countryText.postValue(((JSONObject) results.get(j)).getString("CountryTxt"));
                    experienceItem.workExperienceDesc.postValue(((JSONObject) results.get(j)).getString("WorkExperienceDesc"));
                    experienceItem.currentEmployer.postValue(((JSONObject) results.get(j)).getString("CurrentEmployer"));
                    experienceItem.spanOfControl.postValue(((JSONObject) results.get(j)).getString("SpanOfControl"));

                    experienceList.add(experienceItem);

                }
                holder.liveData23.postValue(experienceList);
            }
        }

        if (!singleData.getString("CandGetProfileToAddr").equals("null")) {

            results = singleData.getJSONObject("CandGetProfileToAddr").getJSONArray("results");
            int count1 = results.length();
            if (count1 > 0) {
                for (int j = 0; j < count1; j++) {

                    AddressItem addressItem = new AddressItem();

                    // Address keys land in the AddressItem fields named at each call, for example
                    // Street in addressLine1, StrSuppl3 in addressLine2, Country in
                    // addressStateCode, Region in addressPostalCode and CountryTxt in
                    // addressLandmark.
                    addressItem.addressId.postValue(((JSONObject) results.get(j)).getString("Addrnr"));
                    addressItem.addressCreatedAt.postValue(((JSONObject) results.get(j)).getString("PersonNumber"));
                    addressItem.addressType.postValue(((JSONObject) results.get(j)).getString("Channel"));
                    addressItem.addressUpdatedAt.postValue(((JSONObject) results.get(j)).getString("ChannelTxt"));
                    addressItem.addressStatus.postValue(((JSONObject) results.get(j)).getString("Standardaddress"));
                    addressItem.addressSource.postValue(((JSONObject) results.get(j)).getString("COName"));
                    addressItem.addressCity.postValue(((JSONObject) results.get(j)).getString("City"));
                    addressItem.addressState.postValue(((JSONObject) results.get(j)).getString("District"));
                    addressItem.addressRemark.postValue(((JSONObject) results.get(j)).getString("Regiogroup"));
                    addressItem.addressCountry.postValue(((JSONObject) results.get(j)).getString("PostlCod1"));
                    addressItem.addressFlagA.postValue(((JSONObject) results.get(j)).getString("PostlCod2"));
                    addressItem.addressFlagB.postValue(((JSONObject) results.get(j)).getString("PostlCod3"));
                    addressItem.addressFlagC.postValue(((JSONObject) results.get(j)).getString("Pcode1Ext"));
                    addressItem.addressFlagD.postValue(((JSONObject) results.get(j)).getString("Pcode2Ext"));
                    addressItem.addressFlagE.postValue(((JSONObject) results.get(j)).getString("Pcode3Ext"));
                    addressItem.addressFlagF.postValue(((JSONObject) results.get(j)).getString("PoBox"));
                    addressItem.addressFlagG.postValue(((JSONObject) results.get(j)).getString("PoWONo"));
                    addressItem.addressFlagH.postValue(((JSONObject) results.get(j)).getString("PoBoxCit"));
                    addressItem.addressFlagI.postValue(((JSONObject) results.get(j)).getString("PoBoxReg"));
                    addressItem.addressFlagJ.postValue(((JSONObject) results.get(j)).getString("PoboxCtry"));
                    addressItem.addressFlagK.postValue(((JSONObject) results.get(j)).getString("PoCtryiso"));
                    addressItem.addressLine1.postValue(((JSONObject) results.get(j)).getString("Street"));
                    addressItem.addressFlagL.postValue(((JSONObject) results.get(j)).getString("StrAbbr"));
                    addressItem.addressFlagM.postValue(((JSONObject) results.get(j)).getString("HouseNo"));
                    addressItem.addressFlagN.postValue(((JSONObject) results.get(j)).getString("HouseNo2"));
                    addressItem.addressFlagO.postValue(((JSONObject) results.get(j)).getString("HouseNo3"));
                    addressItem.addressFlagP.postValue(((JSONObject) results.get(j)).getString("StrSuppl1"));
                    addressItem.addressFlagQ.postValue(((JSONObject) results.get(j)).getString("StrSuppl2"));
                    addressItem.addressLine2.postValue(((JSONObject) results.get(j)).getString("StrSuppl3"));
                    addressItem.addressFlagR.postValue(((JSONObject) results.get(j)).getString("Location"));
                    addressItem.addressFlagS.postValue(((JSONObject) results.get(j)).getString("Building"));
                    addressItem.addressFlagT.postValue(((JSONObject) results.get(j)).getString("Floor"));
                    addressItem.addressFlagU.postValue(((JSONObject) results.get(j)).getString("RoomNo"));
                    addressItem.addressStateCode.postValue(((JSONObject) results.get(j)).getString("Country"));
                    addressItem.addressFlagV.postValue(((JSONObject) results.get(j)).getString("Countryiso"));
                    addressItem.addressPostalCode.postValue(((JSONObject) results.get(j)).getString("Region"));

                    addressItem.addressFlagW.postValue(((JSONObject) results.get(j)).getString("TimeZone"));
                    addressItem.addressFlagX.postValue(((JSONObject) results.get(j)).getString("Taxjurcode"));
                    addressItem.addressFlagY.postValue(((JSONObject) results.get(j)).getString("HomeCity"));
                    addressItem.addressFlagZ.postValue(((JSONObject) results.get(j)).getString("Transpzone"));
                    addressItem.addressFlagAa.postValue(((JSONObject) results.get(j)).getString("Langu"));
                    addressItem.addressFlagAb.postValue(((JSONObject) results.get(j)).getString("Languiso"));
                    addressItem.addressFlagAc.postValue(((JSONObject) results.get(j)).getString("CommType"));
                    addressItem.addressFlagAd.postValue(((JSONObject) results.get(j)).getString("Extaddressnumber"));
                    addressItem.addressFlagAe.postValue(((JSONObject) results.get(j)).getString("DontUseP"));
                    addressItem.addressFlagAf.postValue(((JSONObject) results.get(j)).getString("DontUseS"));
                    addressItem.addressFlagAg.postValue(((JSONObject) results.get(j)).getString("MoveAddress"));

                    String fromDate = ((JSONObject) results.get(j)).getString("Validfromdate")
                            .split("[\\(\\)]")[1];
                    // Validity dates are required on every address row, and they land in
                    // addressFlagAh and addressFlagAi.
                    addressItem.addressFlagAh.postValue(fromDate != null ? DateDialogs.formatDateMillis(Long.parseLong(fromDate)) : "");

                    String toDate = ((JSONObject) results.get(j)).getString("Validtodate")
                            .split("[\\(\\)]")[1];
                    addressItem.addressFlagAi.postValue(toDate != null ? DateDialogs.formatDateMillis(Long.parseLong(toDate)) : "");

                    addressItem.addressFlagAj.postValue(((JSONObject) results.get(j)).getString("MoveAddrGuid"));
                    addressItem.addressFlagAk.postValue(((JSONObject) results.get(j)).getString("CityNo"));
                    addressItem.addressFlagAl.postValue(((JSONObject) results.get(j)).getString("DistrctNo"));
                    addressItem.addressFlagAm.postValue(((JSONObject) results.get(j)).getString("Chckstatus"));
                    addressItem.addressFlagAn.postValue(((JSONObject) results.get(j)).getString("PboxcitNo"));
                    addressItem.addressFlagAo.postValue(((JSONObject) results.get(j)).getString("StreetNo"));
                    addressItem.addressFlagAp.postValue(((JSONObject) results.get(j)).getString("Homecityno"));
                    addressItem.addressFlagAq.postValue(((JSONObject) results.get(j)).getString("PoBoxLobby"));
                    addressItem.addressFlagAr.postValue(((JSONObject) results.get(j)).getString("DeliServType"));
                    addressItem.addressFlagAs.postValue(((JSONObject) results.get(j)).getString("DeliServNumber"));
                    addressItem.addressLandmark.postValue(((JSONObject) results.get(j)).getString("CountryTxt"));
                    addressItem.addressDistrict.postValue(((JSONObject) results.get(j)).getString("RegionTxt"));

                    addressList.add(addressItem);

                }
                holder.liveData24.postValue(addressList);
            }
        }

        if (!singleData.getString("CandGetProfileToDocDet").equals("null")) {
            results = singleData.getJSONObject("CandGetProfileToDocDet").getJSONArray("results");
            int count1 = results.length();
            if (count1 > 0) {
                for (int j = 0; j < count1; j++) {

                    OfferDocument item = new OfferDocument();

                    // Each document row posts AttType, DocuCount, DocumentType, DocuCountTxt and
                    // Doclimit. parseProfile2 reads the same section without Doclimit.
                    item.subtitle.postValue(((JSONObject) results.get(j)).getString("AttType"));
                    item.count.postValue(((JSONObject) results.get(j)).getString("DocuCount"));
                    item.title.postValue(((JSONObject) results.get(j)).getString("DocumentType"));
                    item.detail.postValue(((JSONObject) results.get(j)).getString("DocuCountTxt"));
                    item.note.postValue(((JSONObject) results.get(j)).getString("Doclimit"));

                    dataList.add(item);

                }
                holder.liveData25.postValue(dataList);
            }
        }

        if (!singleData.getString("CandGetProfileToRef").equals("null")) {
            JSONObject profile = singleData.getJSONObject("CandGetProfileToRef");
            int count1 = profile.length();
            // The reference block is a single object, checked first against "null" and then for
            // having any keys. An empty object leaves slot 26 unposted.
            if (count1 > 0) {
                referenceProfile.relationship2.postValue(profile.getString("Ref2mail"));
                referenceProfile.address2.postValue(profile.getString("Ref2name"));
                referenceProfile.address1.postValue(profile.getString("Ref1name"));
                referenceProfile.contactNumber2.postValue(profile.getString("Ref2phone"));
                referenceProfile.alternateContact.postValue(profile.getString("Refchck"));
                referenceProfile.contactNumber1.postValue(profile.getString("Ref1phone"));
                referenceProfile.relationship1.postValue(profile.getString("Ref1mail"));
                holder.liveData26.postValue(referenceProfile);
            }
        }

        if (!singleData.getString("CandProfToSMLink").equals("null")) {
            results = singleData.getJSONObject("CandProfToSMLink").getJSONArray("results");
            int count1 = results.length();
            if (count1 > 0) {
                for (int j = 0; j < count1; j++) {

                    ScreenStateG item = new ScreenStateG();

                    // Social links land in ScreenStateG slots, LinkType in slot1 and Link in
                    // slot2, and the list goes to slot 20.
                    item.slot1.postValue(((JSONObject) results.get(j)).getString("LinkType"));
                    item.slot2.postValue(((JSONObject) results.get(j)).getString("Link"));

                    screeningList.add(item);

                }
                holder.liveData20.postValue(screeningList);
            }
        }

        return holder;
    }

    /**
     * Type and Message come from the first entry of PBPassVisaSaveToRet.results. An empty array
     * throws JSONException.
     */
    public static StatusResponse2 parseVisaSaveResult(String jsonResponse) throws JSONException {
        JSONObject mainJsonObject = new JSONObject(jsonResponse);
        JSONObject d = mainJsonObject.getJSONObject("data").getJSONObject("d");

        StatusResponse2 status = new StatusResponse2();

        JSONArray jsonArray = d.getJSONObject("PBPassVisaSaveToRet").getJSONArray("results");

        JSONObject item = (JSONObject) jsonArray.get(0);
        status.setType(item.getString("Type"));
        status.setMessage(item.getString("Message"));

        return status;
    }


    /**
     * Uses the same slot layout as parseCandidateProfile but reads the payload from d itself. It
     * differs in three places: Birthdate is guarded, the preference placeholders differ, and
     * document rows skip Doclimit.
     */
    public static LiveDataHolder parseProfile2(String jsonString) throws JSONException {
        JSONObject object = new JSONObject(jsonString);
        JSONObject mainData = object.getJSONObject("data");
        JSONObject responseData = mainData.getJSONObject("d");
        LiveDataHolder liveDataHolder = new LiveDataHolder();
        liveDataHolder.liveData01.postValue(responseData.getString("Designation"));
        liveDataHolder.liveData02.postValue(responseData.getString("ResumeName"));
        liveDataHolder.liveData13.postValue(responseData.getString("StateText"));
        liveDataHolder.liveData04.postValue(responseData.getString("CountryText"));
        liveDataHolder.liveData05.postValue(responseData.getString("Fullname"));
        liveDataHolder.liveData06.postValue(responseData.getString("Sex"));
        liveDataHolder.liveData07.postValue(responseData.getString("ResumeUrl"));
        liveDataHolder.liveData08.postValue(responseData.getString("Lastname"));
        liveDataHolder.liveData09.postValue(responseData.getString("City"));
        String mStr1 = responseData.getString("Birthdate");
        // Dates carry their millisecond value between the brackets.
        String data="";
        // Only a Birthdate with both parentheses and a non-empty middle part is formatted. For
        // example, "" or "/Date()/" posts an empty string instead of throwing, because "/Date()/"
        // splits into [/Date, , /] and element 1 is empty.
        if (mStr1 != null && mStr1.contains("(") && mStr1.contains(")")) {
            String str[] = mStr1.split("[\\(\\)]");
            if (str.length > 1) {
                data = str[1];
            }
        }
        liveDataHolder.liveData10.postValue(data != null && !data.isEmpty() ? DateDialogs.formatDateMillis(Long.parseLong(data)) : "");
        liveDataHolder.liveData11.postValue(responseData.getString("Firstname"));
        liveDataHolder.liveData12.postValue(responseData.getString("Candid"));
        liveDataHolder.liveData13.postValue(responseData.getString("SexText"));
        liveDataHolder.liveData14.postValue(responseData.getString("Alias"));
        liveDataHolder.liveData15.postValue(responseData.getString("UserId"));
        liveDataHolder.liveData16.postValue(responseData.getString("State"));
        liveDataHolder.liveData03.postValue(responseData.getString("StateText"));
        liveDataHolder.liveData17.postValue(responseData.getString("Country"));
        liveDataHolder.liveData18.postValue(responseData.getString("ProfilePic"));
        liveDataHolder.liveData19.postValue(responseData.getString("ExAboutYourself"));
        List<EducationEntry> educationEntry = new ArrayList<>();
        LiveDataBundle liveDataBundle = new LiveDataBundle();
        List<Experience> experienceEntry = new ArrayList<>();
        List<AddressItem> addressItems = new ArrayList<>();
        List<OfferDocument> offerDocuments = new ArrayList<>();
        ReferenceProfile referenceProfile = new ReferenceProfile();
        List<ScreenStateG> screenStateGS = new ArrayList<>();


        if (!responseData.getString("CandGetProfileToEdu").equals("null")) {
            JSONObject obResultsEdu = responseData.getJSONObject("CandGetProfileToEdu");
            JSONArray results = obResultsEdu.getJSONArray("results");
            if (results.length() > 0) {
                for (int i = 0; i < results.length(); i++) {
                    EducationEntry entry = new EducationEntry();
                    entry.institute.postValue(((JSONObject) results.get(i)).getString("Institute"));
                    entry.city.postValue(((JSONObject) results.get(i)).getString("City"));
                    entry.fieldOfStudy.postValue(((JSONObject) results.get(i)).getString("FieldOfStudy1"));
                    entry.grade.postValue(((JSONObject) results.get(i)).getString("Grade"));
                    // The guard above covers only Birthdate. Education dates must contain
                    // milliseconds between parentheses, and data is reused as scratch space for
                    // each date.
                    data = ((JSONObject) results.get(i)).getString("StartDate").split("[\\(\\)]")[1];
                    entry.startDate.postValue(data != null ? DateDialogs.formatDateMillis(Long.parseLong(data)) : "");
                    data = ((JSONObject) results.get(i)).getString("EndDate").split("[\\(\\)]")[1];
                    entry.endDate.postValue(data != null ? DateDialogs.formatDateMillis(Long.parseLong(data)) : "");
                    entry.highestDegree.postValue(((JSONObject) results.get(i)).getString("HighestDegree"));
                    entry.country.postValue(((JSONObject) results.get(i)).getString("Country"));
                    entry.countryText.postValue(((JSONObject) results.get(i)).getString("CountryTxt"));
                    entry.region.postValue(((JSONObject) results.get(i)).getString("Region"));
                    entry.regionText.postValue(((JSONObject) results.get(i)).getString("RegionTxt"));
                    entry.degreeLevel.postValue(((JSONObject) results.get(i)).getString("DegreeLevel"));
                    entry.degreeLevelText.postValue(((JSONObject) results.get(i)).getString("DegreeLevelText"));
                    entry.educationType.postValue(((JSONObject) results.get(i)).getString("EducationType"));
                    entry.educationTypeText.postValue(((JSONObject) results.get(i)).getString("EducationTypeText"));
                    entry.educationField.postValue(((JSONObject) results.get(i)).getString("EducationField"));
                    entry.educationFieldText.postValue(((JSONObject) results.get(i)).getString("EducationFieldText"));
                    entry.educationDescription.postValue(((JSONObject) results.get(i)).getString("EducationDescription"));
                    entry.flag.postValue(((JSONObject) results.get(i)).getString("Flg"));
                    entry.university.postValue(((JSONObject) results.get(i)).getString("Zzuniversity"));
                    entry.distinction.postValue(((JSONObject) results.get(i)).getString("Zzdistinction"));
                    entry.performanceBand.postValue(((JSONObject) results.get(i)).getString("Zzperforband"));
                    entry.batchSize.postValue(((JSONObject) results.get(i)).getString("Zzbatchsize"));
                    entry.maxMarks.postValue(((JSONObject) results.get(i)).getString("Zzmaxmarks"));
                    entry.eduEst.postValue(((JSONObject) results.get(i)).getString("Zzeduest"));
                    entry.eduEstText.postValue(((JSONObject) results.get(i)).getString("Zzeduesttxt"));
                    entry.scoreUnit.postValue(((JSONObject) results.get(i)).getString("Zzscoreunit"));
                    entry.scoreUnitText.postValue(((JSONObject) results.get(i)).getString("Zzscoreunittxt"));
                    entry.courseType.postValue(((JSONObject) results.get(i)).getString("Zzcoursetype"));
                    entry.courseTypeText.postValue(((JSONObject) results.get(i)).getString("Zzcoursetypetxt"));
                    entry.courseDuration.postValue(((JSONObject) results.get(i)).getString("Zzcoursedur"));
                    entry.courseDurationText.postValue(((JSONObject) results.get(i)).getString("Zzcoursedurtxt"));
                    entry.courseDurationUnit.postValue(((JSONObject) results.get(i)).getString("Zzcoursedurunit"));
                    educationEntry.add(entry);
                }
                liveDataHolder.liveData21.postValue(educationEntry);

            }
        }
        if (!responseData.getString("CandGetProfileToPref").equals("null")) {
            JSONObject resultsCPP = responseData.getJSONObject("CandGetProfileToPref");
            if (resultsCPP.length() > 0) {
                liveDataBundle.first.postValue(resultsCPP.getString("Expyrs"));
                liveDataBundle.second.postValue(resultsCPP.getString("Expmon"));
                liveDataBundle.third.postValue(resultsCPP.getString("CompAmt"));
                liveDataBundle.fourth.postValue(resultsCPP.getString("DegreeLevel"));
                liveDataBundle.fifth.postValue(resultsCPP.getString("DegreeLevelText"));
                liveDataBundle.sixth.postValue(resultsCPP.getString("Travelwilling"));
                liveDataBundle.seventh.postValue(resultsCPP.getString("WillToRelocate"));
                liveDataBundle.eighth.postValue(resultsCPP.getString("WillToRelocateTxt"));
                liveDataBundle.ninth.postValue(resultsCPP.getString("Skill"));
                liveDataBundle.tenth.postValue(resultsCPP.getString("FunctionalArea"));
                liveDataBundle.eleventh.postValue(resultsCPP.getString("FunctionalAreaText"));
                liveDataBundle.twelfth.postValue(resultsCPP.getString("AadharFlag"));
                liveDataBundle.fourteenth.postValue(resultsCPP.getString("AadharText"));
                liveDataBundle.thirteenth.postValue(resultsCPP.getString("AadharNo"));
                liveDataBundle.fifteenth.postValue(resultsCPP.getString("EAdharName"));
                liveDataBundle.twentySecond.postValue(resultsCPP.getString("DeclFlag"));
                liveDataBundle.sixteenth.postValue(resultsCPP.getString("Nationality"));
                liveDataBundle.seventeenth.postValue(resultsCPP.getString("Panissue"));
                liveDataBundle.eighteenth.postValue(resultsCPP.getString("PancardNo"));
                liveDataBundle.nineteenth.postValue(resultsCPP.getString("Workedbefore"));
                liveDataBundle.twentieth.postValue(resultsCPP.getString("Workdtl"));
                liveDataBundle.twentyFirst.postValue(resultsCPP.getString("Noticepcode"));

            }
        } else {
            // For a "null" section only the slots from first to fifteenth receive placeholders:
            // "0" in first, second, third, fourth, sixth, seventh and tenth, and empty strings in
            // the rest. Slots sixteenth through twentySecond are not set, unlike in
            // parseCandidateProfile.
            liveDataBundle.first.postValue("0");
            liveDataBundle.second.postValue("0");
            liveDataBundle.third.postValue("0");
            liveDataBundle.fourth.postValue("0");
            liveDataBundle.fifth.postValue("");
            liveDataBundle.sixth.postValue("0");
            liveDataBundle.seventh.postValue("0");
            liveDataBundle.eighth.postValue("");
            liveDataBundle.ninth.postValue("");
            liveDataBundle.tenth.postValue("0");
            liveDataBundle.eleventh.postValue("");
            liveDataBundle.twelfth.postValue("");
            liveDataBundle.fourteenth.postValue("");
            liveDataBundle.thirteenth.postValue("");
            liveDataBundle.fifteenth.postValue("");
        }
        // The bundle is posted to slot 22 whichever branch ran.
        liveDataHolder.liveData22.postValue(liveDataBundle);
        if (!responseData.getString("CandGetProfileToExpe").equals("null")) {
            JSONObject obResultsEdu = responseData.getJSONObject("CandGetProfileToExpe");
            JSONArray results = obResultsEdu.getJSONArray("results");
            if (results.length() > 0) {
                for (int i = 0; i < results.length(); i++) {
                    Experience entry = new Experience();
                    entry.flag.postValue(((JSONObject) results.get(i)).getString("Flg"));
                    entry.employer.postValue(((JSONObject) results.get(i)).getString("Employer"));
                    entry.city.postValue(((JSONObject) results.get(i)).getString("City"));
                    entry.region.postValue(((JSONObject) results.get(i)).getString("Region"));
                    entry.regionText.postValue(((JSONObject) results.get(i)).getString("RegionTxt"));
                    // Experience dates follow the same rule as education dates: both are required
                    // on each row and both must contain milliseconds.
                    data = ((JSONObject) results.get(i)).getString("StartDate").split("[\\(\\)]")[1];
                    entry.startDate.postValue(data != null ? DateDialogs.formatDateMillis(Long.parseLong(data)) : "");
                    data = ((JSONObject) results.get(i)).getString("EndDate").split("[\\(\\)]")[1];
                    entry.endDate.postValue(data != null ? DateDialogs.formatDateMillis(Long.parseLong(data)) : "");
                    entry.workingTime.postValue(((JSONObject) results.get(i)).getString("WorkingTime"));
                    entry.contractType.postValue(((JSONObject) results.get(i)).getString("ContractType"));
                    entry.contractText.postValue(((JSONObject) results.get(i)).getString("ContractTxt"));
                    entry.jobTitle.postValue(((JSONObject) results.get(i)).getString("JobTitel"));
                    entry.functionalArea.postValue(((JSONObject) results.get(i)).getString("FunctionalArea"));
                    entry.functionalAreaText.postValue(((JSONObject) results.get(i)).getString("FunctionalAreaTxt"));
                    entry.hierarchyLevel.postValue(((JSONObject) results.get(i)).getString("HierarchyLevel"));
                    entry.hierarchyText.postValue(((JSONObject) results.get(i)).getString("HierarchyTxt"));
                    entry.industry.postValue(((JSONObject) results.get(i)).getString("Industry"));
                    entry.industryText.postValue(((JSONObject) results.get(i)).getString("IndustryTxt"));
                    entry.country.postValue(((JSONObject) results.get(i)).getString("Country"));
                    entry.countryText.postValue(((JSONObject) results.get(i)).getString("CountryTxt"));
                    entry.workExperienceDesc.postValue(((JSONObject) results.get(i)).getString("WorkExperienceDesc"));
                    entry.currentEmployer.postValue(((JSONObject) results.get(i)).getString("CurrentEmployer"));
                    entry.spanOfControl.postValue(((JSONObject) results.get(i)).getString("SpanOfControl"));
                    experienceEntry.add(entry);

                }
                liveDataHolder.liveData23.postValue(experienceEntry);
            }
        }
        if (!responseData.getString("CandGetProfileToAddr").equals("null")) {
            JSONObject obResultsEdu = responseData.getJSONObject("CandGetProfileToAddr");
            JSONArray results = obResultsEdu.getJSONArray("results");
            if (results.length() > 0) {
                for (int i = 0; i < results.length(); i++) {
                    AddressItem entry = new AddressItem();
                    entry.addressId.postValue(((JSONObject) results.get(i)).getString("Addrnr"));
                    entry.addressCreatedAt.postValue(((JSONObject) results.get(i)).getString("PersonNumber"));
                    entry.addressType.postValue(((JSONObject) results.get(i)).getString("Channel"));
                    entry.addressUpdatedAt.postValue(((JSONObject) results.get(i)).getString("ChannelTxt"));
                    entry.addressStatus.postValue(((JSONObject) results.get(i)).getString("Standardaddress"));
                    entry.addressSource.postValue(((JSONObject) results.get(i)).getString("COName"));
                    entry.addressCity.postValue(((JSONObject) results.get(i)).getString("City"));
                    entry.addressState.postValue(((JSONObject) results.get(i)).getString("District"));
                    entry.addressRemark.postValue(((JSONObject) results.get(i)).getString("Regiogroup"));
                    entry.addressCountry.postValue(((JSONObject) results.get(i)).getString("PostlCod1"));
                    entry.addressFlagA.postValue(((JSONObject) results.get(i)).getString("PostlCod2"));
                    entry.addressFlagB.postValue(((JSONObject) results.get(i)).getString("PostlCod3"));
                    entry.addressFlagC.postValue(((JSONObject) results.get(i)).getString("Pcode1Ext"));
                    entry.addressFlagD.postValue(((JSONObject) results.get(i)).getString("Pcode2Ext"));
                    entry.addressFlagE.postValue(((JSONObject) results.get(i)).getString("Pcode3Ext"));
                    entry.addressFlagF.postValue(((JSONObject) results.get(i)).getString("PoBox"));
                    entry.addressFlagG.postValue(((JSONObject) results.get(i)).getString("PoWONo"));
                    entry.addressFlagH.postValue(((JSONObject) results.get(i)).getString("PoBoxCit"));
                    entry.addressFlagI.postValue(((JSONObject) results.get(i)).getString("PoBoxReg"));
                    entry.addressFlagJ.postValue(((JSONObject) results.get(i)).getString("PoboxCtry"));
                    entry.addressFlagK.postValue(((JSONObject) results.get(i)).getString("PoCtryiso"));
                    entry.addressLine1.postValue(((JSONObject) results.get(i)).getString("Street"));
                    entry.addressFlagL.postValue(((JSONObject) results.get(i)).getString("StrAbbr"));
                    entry.addressFlagM.postValue(((JSONObject) results.get(i)).getString("HouseNo"));
                    entry.addressFlagN.postValue(((JSONObject) results.get(i)).getString("HouseNo2"));
                    entry.addressFlagO.postValue(((JSONObject) results.get(i)).getString("HouseNo3"));
                    entry.addressFlagP.postValue(((JSONObject) results.get(i)).getString("StrSuppl1"));
                    entry.addressFlagQ.postValue(((JSONObject) results.get(i)).getString("StrSuppl2"));
                    entry.addressLine2.postValue(((JSONObject) results.get(i)).getString("StrSuppl3"));
                    entry.addressFlagR.postValue(((JSONObject) results.get(i)).getString("Location"));
                    entry.addressFlagS.postValue(((JSONObject) results.get(i)).getString("Building"));
                    entry.addressFlagT.postValue(((JSONObject) results.get(i)).getString("Floor"));
                    entry.addressFlagU.postValue(((JSONObject) results.get(i)).getString("RoomNo"));
                    entry.addressStateCode.postValue(((JSONObject) results.get(i)).getString("Country"));
                    entry.addressFlagV.postValue(((JSONObject) results.get(i)).getString("Countryiso"));
                    entry.addressPostalCode.postValue(((JSONObject) results.get(i)).getString("Region"));
                    entry.addressFlagW.postValue(((JSONObject) results.get(i)).getString("TimeZone"));
                    entry.addressFlagX.postValue(((JSONObject) results.get(i)).getString("Taxjurcode"));
                    entry.addressFlagY.postValue(((JSONObject) results.get(i)).getString("HomeCity"));
                    entry.addressFlagZ.postValue(((JSONObject) results.get(i)).getString("Transpzone"));
                    entry.addressFlagAa.postValue(((JSONObject) results.get(i)).getString("Langu"));
                    entry.addressFlagAb.postValue(((JSONObject) results.get(i)).getString("Languiso"));
                    entry.addressFlagAc.postValue(((JSONObject) results.get(i)).getString("CommType"));
                    entry.addressFlagAd.postValue(((JSONObject) results.get(i)).getString("Extaddressnumber"));
                    entry.addressFlagAe.postValue(((JSONObject) results.get(i)).getString("DontUseP"));
                    entry.addressFlagAf.postValue(((JSONObject) results.get(i)).getString("DontUseS"));
                    entry.addressFlagAg.postValue(((JSONObject) results.get(i)).getString("MoveAddress"));
                    // Both validity dates are required on each address row, and data is
                    // overwritten by each one in turn.
                    data = ((JSONObject) results.get(i)).getString("Validfromdate").split("[\\(\\)]")[1];
                    entry.addressFlagAh.postValue(data != null ? DateDialogs.formatDateMillis(Long.parseLong(data)) : "");
                    data = ((JSONObject) results.get(i)).getString("Validtodate").split("[\\(\\)]")[1];
                    entry.addressFlagAi.postValue(data != null ? DateDialogs.formatDateMillis(Long.parseLong(data)) : "");
                    entry.addressFlagAj.postValue(((JSONObject) results.get(i)).getString("MoveAddrGuid"));
                    entry.addressFlagAk.postValue(((JSONObject) results.get(i)).getString("CityNo"));
                    entry.addressFlagAl.postValue(((JSONObject) results.get(i)).getString("DistrctNo"));
                    entry.addressFlagAm.postValue(((JSONObject) results.get(i)).getString("Chckstatus"));
                    entry.addressFlagAn.postValue(((JSONObject) results.get(i)).getString("PboxcitNo"));
                    entry.addressFlagAo.postValue(((JSONObject) results.get(i)).getString("StreetNo"));
                    entry.addressFlagAp.postValue(((JSONObject) results.get(i)).getString("Homecityno"));
                    entry.addressFlagAq.postValue(((JSONObject) results.get(i)).getString("PoBoxLobby"));
                    entry.addressFlagAr.postValue(((JSONObject) results.get(i)).getString("DeliServType"));
                    entry.addressFlagAs.postValue(((JSONObject) results.get(i)).getString("DeliServNumber"));
                    entry.addressLandmark.postValue(((JSONObject) results.get(i)).getString("CountryTxt"));
                    entry.addressDistrict.postValue(((JSONObject) results.get(i)).getString("RegionTxt"));
                    addressItems.add(entry);

                }
                liveDataHolder.liveData24.postValue(addressItems);
            }
        }

        if (!responseData.getString("CandGetProfileToDocDet").equals("null")) {
            JSONObject obResultsDocuments = responseData.getJSONObject("CandGetProfileToDocDet");
            JSONArray results = obResultsDocuments.getJSONArray("results");
            if (results.length() > 0) {
                for (int i = 0; i < results.length(); i++) {
                    OfferDocument entry = new OfferDocument();
                    // Only four keys are read per document row, so note is not set here.
                    entry.subtitle.postValue(((JSONObject) results.get(i)).getString("AttType"));
                    entry.count.postValue(((JSONObject) results.get(i)).getString("DocuCount"));
                    entry.title.postValue(((JSONObject) results.get(i)).getString("DocumentType"));
                    entry.detail.postValue(((JSONObject) results.get(i)).getString("DocuCountTxt"));
                    offerDocuments.add(entry);

                }
                liveDataHolder.liveData25.postValue(offerDocuments);
            }
        }

        if (!responseData.getString("CandGetProfileToRef").equals("null")) {
            JSONObject resultsCPP = responseData.getJSONObject("CandGetProfileToRef");
            if (resultsCPP.length() > 0) {
                referenceProfile.relationship2.postValue(resultsCPP.getString("Ref2mail"));
                referenceProfile.address2.postValue(resultsCPP.getString("Ref2name"));
                referenceProfile.address1.postValue(resultsCPP.getString("Ref1name"));
                referenceProfile.contactNumber2.postValue(resultsCPP.getString("Ref2phone"));
                referenceProfile.alternateContact.postValue(resultsCPP.getString("Refchck"));
                referenceProfile.contactNumber1.postValue(resultsCPP.getString("Ref1phone"));
                referenceProfile.relationship1.postValue(resultsCPP.getString("Ref1mail"));

                liveDataHolder.liveData26.postValue(referenceProfile);
            }
        }


        if (!responseData.getString("CandProfToSMLink").equals("null")) {
            JSONObject obResultsDocuments = responseData.getJSONObject("CandProfToSMLink");
            JSONArray results = obResultsDocuments.getJSONArray("results");
            if (results.length() > 0) {
                for (int i = 0; i < results.length(); i++) {
                    ScreenStateG entry = new ScreenStateG();
                    entry.slot1.postValue(((JSONObject) results.get(i)).getString("LinkType"));
                    entry.slot2.postValue(((JSONObject) results.get(i)).getString("Link"));
                    screenStateGS.add(entry);
                }
                liveDataHolder.liveData20.postValue(screenStateGS);
            }
        }

        return liveDataHolder;
    }


    /**
     * Reads the second entry, at index 1, of PBSubmitToFioriMess.results. When the section reads
     * as "null", a fixed Type "E" and Message "Error" are returned instead of an exception being
     * thrown.
     */
    public static StatusResponse2 parseSubmitResult(String jsonString) throws JSONException {
        StatusResponse2 statusResponse = new StatusResponse2();

        JSONObject object = new JSONObject(jsonString);
        JSONObject mainJson = object.getJSONObject("data");
        JSONObject responseJson = mainJson.getJSONObject("d");

        if (!responseJson.getString("PBSubmitToFioriMess").equals("null")) {
            JSONObject object1 = responseJson.getJSONObject("PBSubmitToFioriMess");
            JSONArray object1Array = object1.getJSONArray("results");
            // Index 1 is used, so a results array with only one entry throws JSONException, and
            // the first entry is never read.
            JSONObject object2 = (JSONObject) object1Array.get(1);
            statusResponse.setType(object2.getString("Type"));
            statusResponse.setMessage(object2.getString("Message"));
        } else {
            statusResponse.setType("E");
            statusResponse.setMessage("Error");
        }


        return statusResponse;
    }


    /**
     * PresInfoSaveToRet is a single object holding Type and Message.
     */
    public static StatusResponse2 parseSaveResult(String jsonString) throws JSONException {
        StatusResponse2 statusResponse = new StatusResponse2();

        JSONObject object = new JSONObject(jsonString);
        JSONObject mainJson = object.getJSONObject("data");
        JSONObject responseJson = mainJson.getJSONObject("d");


        JSONObject metaResponse = responseJson.getJSONObject("PresInfoSaveToRet");

        statusResponse.setType(metaResponse.getString("Type"));
        statusResponse.setMessage(metaResponse.getString("Message"));


        return statusResponse;
    }


    /**
     * Builds the dashboard summary from four flat values, one SearchData per preboarding section
     * with a display label chosen from its Section code, and the outcome from DashboardToRet.
     */
    public static  SummaryData parseDashboard(String jsonString) throws JSONException {

        JSONObject object = new JSONObject(jsonString);
        JSONObject mainJson = object.getJSONObject("data");
        JSONObject responseJson = mainJson.getJSONObject("d");
        SummaryData data = new SummaryData();

        // ExNoBgv goes to email, ExFlag to phone, ReadyToSubmit to address and Perc to headline,
        // all as strings.
        data.email.postValue(responseJson.getString("ExNoBgv"));
        data.phone.postValue(responseJson.getString("ExFlag"));
        data.address.postValue(responseJson.getString("ReadyToSubmit"));
        data.headline.postValue(responseJson.getString("Perc"));


        JSONObject obPreboardto = responseJson.getJSONObject("DashboardToPreBoard");
        JSONArray results = obPreboardto.getJSONArray("results");
        List<SearchData> searchDataList = new ArrayList<>();
        for (int i = 0; i < results.length(); i++) {

            JSONObject obj = (JSONObject) results.get(i);

            SearchData d = new SearchData();
            // Section codes are matched exactly, so PERSONAL shows "My Profile" while "Personal",
            // or any code that is not listed, falls through to the else branch and shows
            // "Employment".
            if (obj.getString("Section").equals("PERSONAL")) {
                d.jobs.postValue("My Profile");
            } else if (obj.getString("Section").equals("FAMILY")) {
                d.jobs.postValue("Family Details");
            } else if (obj.getString("Section").equals("BACKGROUND")) {
                d.jobs.postValue("Background");
            } else if (obj.getString("Section").equals("EDUCATION")) {
                d.jobs.postValue("Education/Training");
            } else if (obj.getString("Section").equals("DECLARATION")) {
                d.jobs.postValue("Declaration");
            } else if (obj.getString("Section").equals("MEDICAL FORMS")) {
                d.jobs.postValue("Medical");
            } else if (obj.getString("Section").equals("DOCUMENTS")) {
                d.jobs.postValue("Documents");
            } else {
                d.jobs.postValue("Employment");
            }
            // Status goes to filters, StatusText to errors and Message to loading.
            d.filters.postValue(obj.getString("Status"));
            d.errors.postValue(obj.getString("StatusText"));
            d.loading.postValue(obj.getString("Message"));

            searchDataList.add(d);
        }
        data.name.postValue(searchDataList);

        // A "null" DashboardToRet does not fail the parse: experience and summary receive "E" and
        // "Error", the same fallback that parseSubmitResult uses.
        if (!responseJson.getString("DashboardToRet").equals("null")) {
            JSONObject resultsRet = responseJson.getJSONObject("DashboardToRet");
            data.experience.postValue(resultsRet.getString("Type"));
            data.summary.postValue(resultsRet.getString("Message"));

        } else {
            data.experience.postValue("E");
            data.summary.postValue("Error");
        }
        return data;
    }
}
