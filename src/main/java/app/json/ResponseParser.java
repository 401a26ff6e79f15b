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

/**
 * Stateless static parsers for service replies. Except for parseEmployeeInfo, every method expects
 * the envelope {"data":{"d":{...}}} and reads from "d". Every key is read with a get* call, which
 * throws JSONException when the key is missing. So one absent field aborts the whole parse and no
 * partially filled object is returned.
 */
public abstract class ResponseParser {

    public static StatusResponse2 parseCandPrefSave(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        StatusResponse2 response = new StatusResponse2();
        JSONArray jsonArray;
        JSONObject topObj = d.getJSONObject("CandPrefSaveToRet");
        jsonArray = topObj.getJSONArray("results");
        // Here the return block holds a results array, and only its first entry is read. An empty
        // array throws JSONException. Other *ToRet replies in this class are single objects.
        response.setType(((JSONObject) jsonArray.get(0)).getString("Type"));
        response.setMessage(((JSONObject) jsonArray.get(0)).getString("Message"));

        return response;
    }

    public static DetailsData parsePreVideoSeen(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        DetailsData response = new DetailsData();
        // PreVideoSeenToRet is a single object, not a results array as in parseCandPrefSave.
        JSONObject vSeen = d.getJSONObject("PreVideoSeenToRet");
        response.type.m(vSeen.getString("Type"));
        response.message.m(vSeen.getString("Message"));

        return response;
    }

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
     * This reply has no data/d envelope, so fields are read from the top-level object. Status must
     * be a JSON boolean or a "true"/"false" string, or getBoolean throws.
     */
    public static EmployeeStatus parseEmployeeInfo(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);

        EmployeeStatus status = new EmployeeStatus();
        status.setEmployeeName(jsonObject.getString("EmployeeName"));
        status.setEmailID(jsonObject.getString("EmailID"));
        status.setPID(jsonObject.getString("PID"));
        status.setMessage(jsonObject.getString("Message"));
        status.setStatus(jsonObject.getBoolean("Status"));

        return status;
    }

    public static ProfileStateHolder parseInterviewerDetails(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        JSONArray jsonArray, jsonArray2;
        ProfileStateHolder data = new ProfileStateHolder();

        List<ReportStateHolder> expList = new ArrayList<>();
        List<DocumentStateHolder> feedbackList = new ArrayList<>();
        List<TeamStateHolder> ratingList = new ArrayList<>();

        data.interviewerName.m(d.getString("INTERVIEWER_NAME"));
        data.interviewerPhoto.m(d.getString("INTERVIEWER_PHOTO"));

        // All three JoiningExpTo* objects are required even when their results arrays are empty. A
        // missing one throws before the later sections are read.
        JSONObject expObj = d.getJSONObject("JoiningExpToText");
        jsonArray = expObj.getJSONArray("results");

        // On an empty results array expTexts is never assigned and keeps the ProfileStateHolder
        // default. The feedback and rating blocks below follow the same rule.
        // parseBackgroundCheck, by contrast, always assigns its lists, even when they are empty.
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                ReportStateHolder prof = new ReportStateHolder();

                prof.textKey.m(((JSONObject)jsonArray.get(i)).getString("TEXT_KEY"));
                prof.textDesc.m(((JSONObject)jsonArray.get(i)).getString("TEXT_DESC"));
                expList.add(prof);
            }
            data.expTexts.m(expList);
        }

        JSONObject feedObj = d.getJSONObject("JoiningExpToFeedback");
        jsonArray = feedObj.getJSONArray("results");

        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                DocumentStateHolder feed = new DocumentStateHolder();

                feed.seqNo.m(((JSONObject)jsonArray.get(i)).getString("SEQNO"));
                feed.feedKey.m(((JSONObject)jsonArray.get(i)).getString("FEED_KEY"));
                feed.feedText.m(((JSONObject)jsonArray.get(i)).getString("FEED_TEXT"));
                feedbackList.add(feed);
            }
            data.feedbacks.m(feedbackList);
        }

        JSONObject ratingObj = d.getJSONObject("JoiningExpToRating");
        jsonArray2 = ratingObj.getJSONArray("results");

        if (jsonArray2.length() > 0) {
            for (int j = 0; j < jsonArray2.length(); j++) {
                TeamStateHolder ratingBar = new TeamStateHolder();

                ratingBar.seqNo.m(((JSONObject)jsonArray2.get(j)).getString("SEQNO"));
                ratingBar.ratingText.m(((JSONObject)jsonArray2.get(j)).getString("RATING_TEXT"));
                ratingList.add(ratingBar);
            }
            data.ratings.m(ratingList);
        }

        return data;
    }

    public static OnboardingDetails parseJoiningDetails(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        OnboardingDetails details = new OnboardingDetails();
        // Only the first element of results is used, and any further elements are ignored. An
        // empty results array makes get(0) throw JSONException.
        JSONObject infoObj = ((JSONObject)d.getJSONArray("results").get(0)).getJSONObject("JoiningToInfo");

        details.setOfficeAddress(infoObj.getString("OFF_ADDRESS"));
        details.setDesignation(infoObj.getString("DESIGNATION"));
        details.setManager(infoObj.getString("MANAGER"));
        // the date comes wrapped in parentheses, e.g. /Date(millis)/
        String date = infoObj.getString("DOJ").split("[\\(\\)]")[1];
        // Long.parseLong throws NumberFormatException rather than JSONException if DOJ holds
        // anything but digits between the parentheses.
        details.setJoiningDate(DateDialogs.formatDateMillis(Long.parseLong(date)));
        details.setReportLocation(infoObj.getString("REPORT_LOC"));
        details.setTeam(infoObj.getString("TEAM"));
        details.setVerificationStatus(infoObj.getString("VERIF_STATUS"));
        // URL sits on the results element itself, one level above JoiningToInfo, unlike every
        // other field of this object.
        details.setUrl(((JSONObject)d.getJSONArray("results").get(0)).getString("URL"));
        details.setCandidateName(infoObj.getString("CAND_NAME"));
        details.setLatitude(infoObj.getString("LATITUDE"));
        details.setLongitude(infoObj.getString("LONGITUDE"));

        return details;
    }

    public static List<TaskSequence> parseJoiningTasks(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        List<TaskSequence> taskList = new ArrayList<>();
        JSONArray jsonArray;

        // Tasks come from the first results element. They are added in array order, and SEQNO is
        // stored as a string without sorting.
        JSONObject obj = ((JSONObject)d.getJSONArray("results").get(0)).getJSONObject("JoiningToTasks");
        jsonArray = obj.getJSONArray("results");

        for (int k = 0; k < jsonArray.length(); k++) {
            TaskSequence taskSeq = new TaskSequence();

            taskSeq.setTasks(((JSONObject)jsonArray.get(k)).getString("TASKS"));
            taskSeq.setSeqNo(((JSONObject)jsonArray.get(k)).getString("SEQNO"));
            taskList.add(taskSeq);
        }

        return taskList;
    }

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

    public static PersonalFormFields parseBackgroundCheck(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        PersonalFormFields fields = new PersonalFormFields();
        JSONArray resultsArray = d.getJSONArray("results");

        // All scalar fields and both nested lists come from the first results element only.
        fields.bank.m(resultsArray.getJSONObject(0).getString("Bank"));
        fields.declaration.m(resultsArray.getJSONObject(0).getString("Declaration"));
        fields.exEdu.m(resultsArray.getJSONObject(0).getString("ExEdu"));
        fields.exEmp.m(resultsArray.getJSONObject(0).getString("ExEmp"));
        fields.exUrl.m(resultsArray.getJSONObject(0).getString("ExUrl"));
        fields.exOverallEdu.m(resultsArray.getJSONObject(0).getString("ExOverallEdu"));

        // Both nested sections are fetched before either list is built. A missing PBBGGetToEmp
        // therefore throws even when the education data is valid.
        JSONArray backEduArray = resultsArray.getJSONObject(0).getJSONObject("PBBGGetToEdu").getJSONArray("results");
        JSONArray backEmpArray = resultsArray.getJSONObject(0).getJSONObject("PBBGGetToEmp").getJSONArray("results");

        List<BackgroundEducationForm> eduList = new ArrayList<>();
        for (int i = 0; i < backEduArray.length(); i++) {
            BackgroundEducationForm educationForm = new BackgroundEducationForm();

            educationForm.seqNo.m(((JSONObject)backEduArray.get(i)).getString("Seqnr"));
            educationForm.compFlag.m(((JSONObject)backEduArray.get(i)).getString("CompFlag"));
            educationForm.rollNo.m(((JSONObject)backEduArray.get(i)).getString("Rollno"));
            educationForm.instituteAddress.m(((JSONObject)backEduArray.get(i)).getString("InstAdd"));
            educationForm.institute.m(((JSONObject)backEduArray.get(i)).getString("Institute"));
            educationForm.degreeLevelText.m(((JSONObject)backEduArray.get(i)).getString("DegreeLevelText"));
            educationForm.pincode.m(((JSONObject)backEduArray.get(i)).getString("Pincode"));

            eduList.add(educationForm);
        }
        // Assigned unconditionally, so an empty results array yields an empty list, not an unset
        // field.
        fields.educationList.m(eduList);

        List<BackgroundEmploymentForm> empList = new ArrayList<>();
        for (int j = 0; j < backEmpArray.length(); j++) {
            BackgroundEmploymentForm employmentForm = new BackgroundEmploymentForm();

            employmentForm.seqNo.m(((JSONObject)backEmpArray.get(j)).getString("Seqnr"));
            employmentForm.employer.m(((JSONObject)backEmpArray.get(j)).getString("Employer"));
            employmentForm.employeeCode.m(((JSONObject)backEmpArray.get(j)).getString("Ecode"));
            employmentForm.compFlag.m(((JSONObject)backEmpArray.get(j)).getString("CompFlag"));
            employmentForm.designation.m(((JSONObject)backEmpArray.get(j)).getString("Desig"));
            employmentForm.ctc.m(((JSONObject)backEmpArray.get(j)).getString("Ctc"));
            employmentForm.reasonForLeaving.m(((JSONObject)backEmpArray.get(j)).getString("Rleave"));
            employmentForm.employerAddress.m(((JSONObject)backEmpArray.get(j)).getString("EmpAdd"));
            employmentForm.contactPerson.m(((JSONObject)backEmpArray.get(j)).getString("Cperson"));
            employmentForm.emailId.m(((JSONObject)backEmpArray.get(j)).getString("EmailId"));
            employmentForm.contactNo.m(((JSONObject)backEmpArray.get(j)).getString("ContactNo"));
            employmentForm.countryCode.m(((JSONObject)backEmpArray.get(j)).getString("CountryCode"));
            employmentForm.countryName.m(((JSONObject)backEmpArray.get(j)).getString("CountryName"));

            empList.add(employmentForm);
        }
        fields.employmentList.m(empList);

        return fields;
    }

    public static DocumentPickerState parseDocumentList(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        DocumentPickerState model = new DocumentPickerState();
        JSONArray jsonArray;
        List<DocumentItemState> documentNamesList = new ArrayList<>();

        jsonArray = d.getJSONArray("results");

        // Only the first results element carries the document list. An empty outer array throws
        // JSONException.
        JSONObject obj = jsonArray.getJSONObject(0);
        obj = obj.getJSONObject("PBDocGetListToList");
        jsonArray = obj.getJSONArray("results");
        for (int i = 0; i < jsonArray.length(); i++) {
            DocumentItemState item = new DocumentItemState();

            item.attType.m(((JSONObject)jsonArray.get(i)).getString("AttType"));
            item.attNumber.m(((JSONObject)jsonArray.get(i)).getString("AttNumber"));
            item.attUrl.m(((JSONObject)jsonArray.get(i)).getString("AttUrl"));
            item.attText.m(((JSONObject)jsonArray.get(i)).getString("AttText"));
            item.fileName.m(((JSONObject)jsonArray.get(i)).getString("FileName"));
            item.subtype.m(((JSONObject)jsonArray.get(i)).getString("Zsubty"));
            item.status.m(((JSONObject)jsonArray.get(i)).getString("Status"));
            item.rejectionReason.m(((JSONObject)jsonArray.get(i)).getString("RejReason"));
            item.comments.m(((JSONObject)jsonArray.get(i)).getString("Comments"));
            // Doclimit is kept as the raw string, and no numeric parsing happens here.
            item.docLimit.m(((JSONObject)jsonArray.get(i)).getString("Doclimit"));
            documentNamesList.add(item);
        }
        model.documents.m(documentNamesList);

        return model;
    }

    public static ArrayList<MemberItem> parseFamilyDropdown(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        ArrayList<MemberItem> memberArrayList = new ArrayList<>();
        // The dropdown entries are nested under the first results element. Editable, Mandatory and
        // Sex are stored as raw strings.
        JSONArray toTypeArray = d.getJSONArray("results").getJSONObject(0).getJSONObject("PBFamilyToDropdown")
                .getJSONArray("results");

        for (int i = 0; i < toTypeArray.length(); i++) {
            MemberItem memberModel = new MemberItem();

            memberModel.subtype.m(((JSONObject) toTypeArray.get(i)).getString("Subtype"));
            memberModel.description.m(((JSONObject) toTypeArray.get(i)).getString("Desc"));
            memberModel.editable.m(((JSONObject) toTypeArray.get(i)).getString("Editable"));
            memberModel.mandatory.m(((JSONObject) toTypeArray.get(i)).getString("Mandatory"));
            memberModel.sex.m(((JSONObject) toTypeArray.get(i)).getString("Sex"));
            memberArrayList.add(memberModel);
        }

        return memberArrayList;
    }

    public static ArrayList<CandidateProfile> parseFamilyDetails(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        ArrayList<CandidateProfile> familyDataArrayList = new ArrayList<>();
        // The family entries are nested under the first results element, and each must carry every
        // key read below, including a parenthesised Gbdat.
        JSONArray toListArray = d.getJSONArray("results").getJSONObject(0).getJSONObject("PBGetFamilyDetailsToList")
                .getJSONArray("results");

        for (int i = 0; i < toListArray.length(); i++) {
            CandidateProfile model = new CandidateProfile();

            model.objectId.m(((JSONObject) toListArray.get(i)).getString("Naobjid"));
            model.subtype.m(((JSONObject) toListArray.get(i)).getString("Subty"));
            model.endDate.m(((JSONObject) toListArray.get(i)).getString("Endda"));
            model.beginDate.m(((JSONObject) toListArray.get(i)).getString("Begda"));
            model.seqNo.m(((JSONObject) toListArray.get(i)).getString("Seqnr"));
            model.firstName.m(((JSONObject) toListArray.get(i)).getString("Vorna"));
            model.middleName.m(((JSONObject) toListArray.get(i)).getString("Midnm"));
            model.lastName.m(((JSONObject) toListArray.get(i)).getString("Nachn"));
            model.genderCode.m(((JSONObject) toListArray.get(i)).getString("Gesch"));
            // Same unwrapping as the joining date. Splitting "/Date(1500000000000)/" on either
            // parenthesis gives ["/Date", "1500000000000", "/"], and index 1 is the millisecond
            // count. A value without parentheses throws ArrayIndexOutOfBoundsException, and a
            // non-numeric one makes Long.parseLong throw NumberFormatException. Neither is a
            // JSONException, so a caller that catches only JSONException will not see them.
            String date = ((JSONObject) toListArray.get(i)).getString("Gbdat").split("[\\(\\)]")[1];
            model.birthDate.m(date != null ? DateDialogs.formatDateMillis(Long.parseLong(date)) : "");
            model.dependent.m(((JSONObject) toListArray.get(i)).getString("Dependent"));
            model.insured.m(((JSONObject) toListArray.get(i)).getString("Insured"));
            model.birthCountry.m(((JSONObject) toListArray.get(i)).getString("Gblnd"));
            model.nationality.m(((JSONObject) toListArray.get(i)).getString("Natio"));
            model.flag.m(((JSONObject) toListArray.get(i)).getString("Flag"));
            model.relation.m(((JSONObject) toListArray.get(i)).getString("Relation"));
            model.editable.m(((JSONObject) toListArray.get(i)).getString("Editable"));
            model.mandatory.m(((JSONObject) toListArray.get(i)).getString("Mandatory"));
            model.gender.m(((JSONObject) toListArray.get(i)).getString("Gender"));
            familyDataArrayList.add(model);
        }

        return familyDataArrayList;
    }

    public static SectionsData parseVideoUrls(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        SectionsData response = new SectionsData();
        JSONArray jsonArray = d.getJSONArray("results");
        JSONArray urlArray;
        // Both PreVUrlToVideoUrl and PreVUrlToRet are required on the first results element. The
        // message and type come from PreVUrlToRet even when the video list is empty.
        urlArray = ((JSONObject) jsonArray.get(0)).getJSONObject("PreVUrlToVideoUrl")
                .getJSONArray("results");
        JSONObject mUrl = ((JSONObject) jsonArray.get(0)).getJSONObject("PreVUrlToRet");

        List<MiscData> videoList = new ArrayList<>();
        if (urlArray != null) {
            if (urlArray.length() > 0) {
                for (int j = 0; j < urlArray.length(); j++) {
                    JSONObject jsonObject = (JSONObject) urlArray.get(j);

                    MiscData model = new MiscData();
                    model.value.m(jsonObject.getString("Value"));
                    model.key.m(jsonObject.getString("Key"));
                    model.url.m(jsonObject.getString("Url"));
                    videoList.add(model);
                }
            }
        }

        response.message.m(mUrl.getString("Message"));
        response.type.m(mUrl.getString("Type"));
        // Always set, possibly to an empty list.
        response.videos.m(videoList);

        return response;
    }

    public static ScreeningQuestionsResponse parseQuestions(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        ScreeningQuestionsResponse responses = new ScreeningQuestionsResponse();
        // This reply names its type field Msgtype, unlike the Type key used by the other parsers.
        responses.setType(d.getString("Msgtype"));
        responses.setMessage(d.getString("Message"));

        JSONArray questionArray;
        JSONObject questionsListObject = d.getJSONObject("GetQuestionToList");
        questionArray = questionsListObject.getJSONArray("results");

        // Presized to the number of questions; each array entry produces exactly one question.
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

            String noOfChoices = questionObject.getString("NumberOfChoice");
            question.setNoOfChoices(noOfChoices);

            // QUESTION is mandatory for every entry, unlike INFO1 and INFO2.
            JSONObject optionObject = questionObject.getJSONObject("QUESTION");
            question.setQuestionText(optionObject.getString("Text"));
            question.setQuestionImage(optionObject.getString("Imagedata"));
            // INFO1 and INFO2 are optional. They are read as objects only when their string form
            // is not the text "null". Otherwise the info text and image setters are never called,
            // and the question keeps whatever defaults ScreeningQuestion has.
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

            // NumberOfChoice arrives as a string and is parsed here. A non-integer value throws
            // NumberFormatException. The count decides which keys are read: a count of 3 reads
            // CHOICE1, CHOICE2 and CHOICE3, and a missing CHOICEn throws JSONException. A count of
            // zero or less leaves the choice list empty.
            int cc = Integer.valueOf(noOfChoices).intValue();

            ArrayList<QuizChoice> choices = new ArrayList<>();
            for (int i = 0; i < cc; i++) {
                QuizChoice choice = new QuizChoice();

                optionObject = questionObject.getJSONObject("CHOICE" + (i + 1));
                choice.setChoiceImage(optionObject.getString("Imagedata"));
                choice.setChoiceText(optionObject.getString("Text"));
                choice.setChoiceMimeType(optionObject.getString("MimeType"));

                choices.add(choice);
            }

            question.setChoicesList(choices);
            lstQuestions.add(question);

        }
        responses.setListQuestions(lstQuestions);

        return responses;
    }

    public static QuizProgress parseQuiz(String result) throws JSONException {
        QuizProgress response = new QuizProgress();
        JSONArray jsonArray;
        JSONObject quizObject;

        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        // The return block is optional. When it is the text "null", the Type and Message setters
        // are skipped and keep their defaults. Seqnr, Quiz and Prog below are still required.
        if (!d.getString("PreIndQuizToRet").equals("null")) {
            jsonArray = d.getJSONObject("PreIndQuizToRet").getJSONArray("results");

            response.setType(((JSONObject) jsonArray.get(0)).getString("Type"));
            response.setMessage(((JSONObject) jsonArray.get(0)).getString("Message"));
        }
        response.setSeqnr(d.getString("Seqnr"));
        response.setQuiz(d.getString("Quiz"));
        response.setProg(d.getString("Prog"));

        ArrayList<ScreeningQuestion> questionsList = new ArrayList<>();
        ScreeningQuestion question;
        // When the question list is the text "null", an empty list is still set, so callers get an
        // empty list rather than an unset one.
        if (!d.getString("PreIndQuizToQueList").equals("null")) {
            quizObject = d.getJSONObject("PreIndQuizToQueList");
            jsonArray = quizObject.getJSONArray("results");
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject questionDetailsObject = (JSONObject) jsonArray.get(j);

                ArrayList<QuizChoice> choicesList = new ArrayList<>();
                QuizChoice choice;
                question = new ScreeningQuestion();
                question.setSrNo(questionDetailsObject.getString("QSeqnr"));
                question.setQuestionID(questionDetailsObject.getString("QObjid"));
                question.setQuestionText(questionDetailsObject.getString("QDesc"));

                // The five answer slots A1 to A5 are fixed keys, and all ten must be present even
                // when unused. A choice is kept only when createChoice returns non-null and its
                // text has a non-blank character after trimming. So the list can hold zero to five
                // entries and keeps the A1 to A5 order, but its positions do not map back to slot
                // numbers once a slot is skipped.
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

                question.setChoicesList(choicesList);
                questionsList.add(question);
            }
        }
        response.setListQuestions(questionsList);

        return response;
    }

    public static StatusResponse2 parseRegisterResult(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        StatusResponse2 response = new StatusResponse2();
        // CandRegisterToRet is a single object rather than a results array.
        JSONObject topObj = d.getJSONObject("CandRegisterToRet");
        response.setType(topObj.getString("Type"));
        response.setMessage(topObj.getString("Message"));

        return response;
    }

    public static ErrorResponse parseResendOtpResult(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        JSONObject jsonObject1 = json.getJSONObject("data");
        JSONObject d = jsonObject1.getJSONObject("d");

        ErrorResponse error = new ErrorResponse();
        // The result goes into an ErrorResponse whatever Type says. Callers read Type to tell
        // success from failure.
        JSONObject topObj = d.getJSONObject("ResendOtpToRet");
        error.setType(topObj.getString("Type"));
        error.setMessage(topObj.getString("Message"));

        return error;
    }

}
