package app.json;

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
import com.vallelia.jiocandidate.model.QuizChoice;
import com.vallelia.jiocandidate.model.ResultMessage;
import com.vallelia.jiocandidate.model.ScreeningInstructions;
import com.vallelia.jiocandidate.model.ScreeningQuestion;
import com.vallelia.jiocandidate.model.ScreeningQuestionsResponse;
import com.vallelia.jiocandidate.model.State;
import com.vallelia.jiocandidate.model.TestListResponse;
import com.vallelia.jiocandidate.model.TestRefResponse;
import com.vallelia.jiocandidate.model.TypeResponse;
import com.vallelia.jiocandidate.model.UploadResponse;

import app.common.DateDialogs;
import app.discover2.DiscoverContent;
import app.documents.DocumentFormState;
import app.documents.DocumentUploadState;
import app.onboarding2.OnboardingResult;
import app.solridor.OfferActionResponse;
import app.schedule.ScheduleState;
import submit.SubmitDetail;
import app.viewmodel2.AssessmentResponse;

import survey.Question;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static parsers for service replies. Every public method expects the envelope {"data":{"d":...}},
 * and a missing key or wrongly typed node throws JSONException, so callers get either a fully read
 * result or an exception. The class is abstract and holds only static methods, so it is never
 * instantiated.
 */
public abstract class ResponseParser {

    public static List parseScheduledTests(String data)
            throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        List list = new ArrayList();
        JSONArray jsonArray = detail.getJSONArray("results");
        // Only the first entry of the outer results is read. An empty array throws here, and any
        // further entries are ignored.
        JSONObject obj1 = (JSONObject) jsonArray.get(0);
        obj1 = obj1.getJSONObject("ScheduledTestToDet");
        JSONArray array2 = obj1.getJSONArray("results");
        for (int i = 0; i < array2.length(); i++) {
            ScheduleState item = new ScheduleState();
            item.error.m(((JSONObject) array2.get(i)).getString("CODE"));
            item.subtitle.m(((JSONObject) array2.get(i)).getString("VIDEO_INT"));
            item.loading.m(((JSONObject) array2.get(i)).getString("OTYPE"));
            // ZDATE carries the epoch milliseconds between parentheses
            String dateStrings = ((JSONObject) array2.get(i)).getString("ZDATE");
            // Splitting on either parenthesis gives the number as the second piece, e.g.
            // "/Date(1500000000000)/" splits into "/Date", "1500000000000" and "/". A value
            // without "(" leaves no second piece and the index below throws.
            String[] splitData = dateStrings.split("[\\(\\)]");
            dateStrings = splitData[1];
            if (dateStrings != null) {
                // parseLong accepts only a plain decimal long, so a sign or offset inside the
                // parentheses throws NumberFormatException and stops the whole parse.
                dateStrings = DateDialogs.formatDateMillis(Long
                        .parseLong(dateStrings));
            } else {
                dateStrings = "";
            }
            item.footer.m((dateStrings));
            item.empty.m(((JSONObject) array2.get(i)).getString("JOBID"));
            item.title.m(((JSONObject) array2.get(i)).getString("DESCR"));
            list.add(item);
        }
        return list;
    }

    private static ScreeningInstructions parseAssessment(JSONObject obj) throws JSONException {
        ScreeningInstructions question = new ScreeningInstructions();
        question.setAssessText1(obj.getString("AssessText1"));
        question.setAssessText2(obj.getString("AssessText2"));
        question.setAssessText3(obj.getString("AssessText3"));
        question.setNoOfQues(obj.getString("NoOfQues"));
        question.setQuesText(obj.getString("QuesText"));
        question.setTiming(obj.getString("Timing"));
        question.setTimingText(obj.getString("TimingText"));
        question.setVideo(obj.getString("Video"));
        question.setVideoText(obj.getString("VideoText"));
        return question;
    }

    /**
     * Each result becomes a question with exactly two choices, taken from the Option1 and Option2
     * keys in that order. Both pairs must be present even when a question uses fewer. The third
     * QuizChoice argument is always empty.
     */
    private static ScreeningQuestionsResponse parseScreeningQuestions(JSONObject data) throws JSONException{
        ArrayList<ScreeningQuestion> listQuestions = new ArrayList<ScreeningQuestion>();
        ScreeningQuestionsResponse screeningQuestionsResponse=new ScreeningQuestionsResponse();
        JSONArray results=data.getJSONArray("results");
        for(int i=0;i<results.length();i++){
            ArrayList<QuizChoice> choicesList=new ArrayList<QuizChoice>();
            ScreeningQuestion screeningQuestion=new ScreeningQuestion();
            screeningQuestion.setQuestionID(((JSONObject) results.get(i)).getString("Questionid"));
            screeningQuestion.setQuestionText(((JSONObject) results.get(i)).getString("QuesText"));
            screeningQuestion.setSrNo(((JSONObject) results.get(i)).getString("Seqnr"));


            String option1= ((JSONObject) results.get(i)).getString("Option1Id");
            String option1Text= ((JSONObject) results.get(i)).getString("Option1Text");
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

    public static JobListResponse parseJobCategories(String data,
                                                      boolean functionalAreaEmpty) throws JSONException {
        JobListResponse jobListResponse = new JobListResponse();
        jobListResponse.setFunctionalAreaEmpty(functionalAreaEmpty);
        // With the flag set, categories come from the nested JobSearchToFuncArea list and the job
        // list is left unset. Otherwise categories come from the top-level results and jobs from
        // parseJobs on the same text.
        if (functionalAreaEmpty) {
            jobListResponse.setListJobCategories(parseFunctionalAreas(data));
        } else {
            JSONObject object = new JSONObject(data);
            JSONObject response = object.getJSONObject("data");
            JSONObject detail = response.getJSONObject("d");
            JSONArray results = detail.getJSONArray("results");
            // The raw text is handed over again, so parseJobs parses the envelope a second time on
            // its own.
            ArrayList jobs = parseJobs(data);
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
            jobListResponse.setListJobCategories(categories);
            jobListResponse.setListJobs(jobs);
        }
        return jobListResponse;
    }

    public static OnboardingResult parseInterviewerDetails(String data)
            throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        OnboardingResult submitDetail = new OnboardingResult();
        submitDetail.setEmpNo(detail.getString("CandEmpno"));
        // Only the first SelfECToRet1 entry supplies type and message. An empty results array
        // throws.
        JSONObject selfECToRet = detail.getJSONObject("SelfECToRet1");
        JSONArray results = selfECToRet.getJSONArray("results");
        submitDetail.setType(((JSONObject) results.get(0)).getString("Type"));
        submitDetail.setMessage(((JSONObject) results.get(0)).getString("Message"));
        return submitDetail;
    }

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

    public static ResultMessage parseAnswerSubmit(String data)
            throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        ResultMessage resultMessage = new ResultMessage();
        // Only the first CesAnsSubmitToRet entry is read. An empty array throws.
        JSONObject results = detail.getJSONObject("CesAnsSubmitToRet");
        JSONArray resultArray = results.getJSONArray("results");
        resultMessage.setType(((JSONObject) resultArray.get(0))
                .getString("Type"));
        resultMessage.setMessage(((JSONObject) resultArray.get(0))
                .getString("Message"));
        return resultMessage;
    }

    public static submit.SubmitResult parseJoinSubmit(String data)
            throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        submit.SubmitResult submitResult = new submit.SubmitResult();
        // JoinSubmitToRet is read as a single object, not as a {"results":[...]} wrapper like the
        // other return nodes.
        JSONObject results = detail.getJSONObject("JoinSubmitToRet");
        SubmitDetail submitDetail = new SubmitDetail();
        submitDetail.setType(results.getString("Type"));
        submitDetail.setMessage(results.getString("Message"));
        submitResult.setDetail(submitDetail);
        return submitResult;
    }

    /**
     * The reply body is not inspected beyond the envelope. Any text that holds data.d yields type
     * "S", and anything else throws.
     */
    public static TypeResponse parseTypeResponse(String data)
            throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        TypeResponse commonResponse = new TypeResponse();
        commonResponse.setType("S");
        return commonResponse;
    }

    public static OfferActionResponse parsePreBoard(String data,
                                                              String action) throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        OfferActionResponse offerActionResponse = new OfferActionResponse();
        // The action match ignores case, so "r" and "R" both read PreBoardToInfo. Any other action
        // reads PreBoardToRet instead, and a null action throws NullPointerException.
        if (action.equalsIgnoreCase("R")) {
            JSONObject preBoardToInfo = detail
                    .getJSONObject("PreBoardToInfo");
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
            // An empty return list leaves status code and message unset rather than throwing.
            if (results.length() > 0) {
                offerActionResponse.setStatusCode(((JSONObject) results
                        .get(0)).getString("Type"));
                offerActionResponse.setMessage(((JSONObject) results.get(0))
                        .getString("Message"));
            }
        }
        return offerActionResponse;
    }

    public static SubmitResult parseQuizSave(String data)
            throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        SubmitResult submitResult = new SubmitResult();
        JSONObject indQuizSave = detail
                .getJSONObject("PreIndQuizSaveToRet");
        // The nested Type is stored as the join flag, and the outer FeedbackType becomes the
        // result type.
        submitResult.setJoinFlag(indQuizSave.getString("Type"));
        submitResult.setMessage(indQuizSave.getString("Message"));
        submitResult.setType(detail.getString("FeedbackType"));
        return submitResult;
    }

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

    public static DocumentFormState parseAttributes(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        JSONArray documentTypeJson = detail.getJSONArray("results");
        DocumentFormState documentFormState = new DocumentFormState();
        List<DocumentUploadState> failure = new ArrayList<DocumentUploadState>();
        for (int i = 0; i < documentTypeJson.length(); i++) {
            DocumentUploadState state = new DocumentUploadState();
            // Each attachment row is stored under the uploadInProgress, uploadError and
            // uploadResult holders in that order, and the list is published through the failure
            // holder. Readers must use this same mapping.
            state.uploadInProgress.m(((JSONObject) documentTypeJson.get(i)).getString("AttType"));
            state.uploadError.m(((JSONObject) documentTypeJson.get(i)).getString("Seqnr"));
            state.uploadResult.m(((JSONObject) documentTypeJson.get(i)).getString("Zmobtext"));
            failure.add(state);
        }
        documentFormState.failure.m(failure);
        return documentFormState;
    }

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

    public static BankListLiveData parseBanks(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        JSONArray resultsArray = detail.getJSONArray("results");
        // The first results entry carries both the BankF4 list and the BankGuideline list. Both
        // nodes must be present even when one list is empty.
        JSONObject jsonObject = resultsArray.getJSONObject(0);
        JSONObject bankF4 = jsonObject.getJSONObject("BankF4");
        JSONArray bankF4Array = bankF4.getJSONArray("results");
        JSONObject bankguideline = jsonObject.getJSONObject("BankGuideline");
        JSONArray bankguidelineArray = bankguideline.getJSONArray("results");
        BankListLiveData result = new BankListLiveData();
        List<BankLiveData> bankList = new ArrayList<BankLiveData>();
        List<BankDocLiveData> bankDocList = new ArrayList<BankDocLiveData>();
        for (int i = 0; i < bankF4Array.length(); i++) {
            BankLiveData bankItem = new BankLiveData();
            bankItem.BankKey.m(((JSONObject) bankF4Array.get(i)).getString("BankKey"));
            bankItem.BankName.m(((JSONObject) bankF4Array.get(i)).getString("BankName"));
            bankList.add(bankItem);

        }
        for (int i = 0; i < bankguidelineArray.length(); i++) {
            BankDocLiveData bankDocItem = new BankDocLiveData();
            bankDocItem.BankName.m(((JSONObject) bankguidelineArray.get(i)).getString("BankName"));
            bankDocItem.BankUrl.m(((JSONObject) bankguidelineArray.get(i)).getString("BankUrl"));
            bankDocItem.BankPdf.m(((JSONObject) bankguidelineArray.get(i)).getString("BankPdf"));
            bankDocList.add(bankDocItem);

        }
        result.bankF4ListResponseModels.m(bankList);
        result.bankGuidelineListResponseModels.m(bankDocList);
        return result;
    }

    public static AssessmentResponse parseTestTiming(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        AssessmentResponse assessmentResponse = new AssessmentResponse();
        // Reply keys land in setters of other names: StartTime in code, EndTime in title, Duration
        // in assessmentId, TimeRemaining in url, TestStarted in description, TestEnded in
        // instructions and TotalQuestions in duration. Code reading AssessmentResponse depends on
        // this mapping.
        assessmentResponse.setStatus(detail.getString("Type"));
        assessmentResponse.setMessage(detail.getString("Message"));
        assessmentResponse.setCode(detail.getString("StartTime"));
        assessmentResponse.setTitle(detail.getString("EndTime"));
        assessmentResponse.setAssessmentId(detail.getString("Duration"));
        assessmentResponse.setUrl(detail.getString("TimeRemaining"));
        assessmentResponse.setDescription(detail.getString("TestStarted"));
        assessmentResponse.setInstructions(detail.getString("TestEnded"));
        assessmentResponse.setDuration(detail.getString("TotalQuestions"));
        return assessmentResponse;
    }

    public static ArrayList<Question> parseQuizQuestions(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        JSONArray results = detail.getJSONArray("results");
        ArrayList<Question> result = new ArrayList<Question>();
        for (int i = 0; i < results.length(); i++) {
            Question quiz = new Question();
            quiz.setQuestionId(((JSONObject) results.get(i))
                    .getString("SerialNo"));
            // QuesNo is stored as the question text and QuesText as the title. All eight answer
            // keys are required on every row, whatever the answer type.
            quiz.setQuestionText(((JSONObject) results.get(i))
                    .getString("QuesNo"));
            quiz.setType(((JSONObject) results.get(i)).getString("AnsType"));
            quiz.setExtra(((JSONObject) results.get(i))
                    .getString("Length"));
            quiz.setTitle(((JSONObject) results.get(i)).getString("QuesText"));
            quiz.setOptionA(((JSONObject) results.get(i)).getString("Ans1"));
            quiz.setOptionB(((JSONObject) results.get(i)).getString("Ans2"));
            quiz.setOptionC(((JSONObject) results.get(i)).getString("Ans3"));
            quiz.setOptionD(((JSONObject) results.get(i)).getString("Ans4"));
            quiz.setOptionE(((JSONObject) results.get(i)).getString("Ans5"));
            quiz.setOptionF(((JSONObject) results.get(i)).getString("Ans6"));
            quiz.setOptionG(((JSONObject) results.get(i)).getString("Ans7"));
            quiz.setOptionH(((JSONObject) results.get(i)).getString("Ans8"));
            quiz.setMode(((JSONObject) results.get(i)).getString("Mandatory"));
            result.add(quiz);

        }
        return result;
    }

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

    public static ArrayList<CategoryModel> parseFunctionalAreas(String data)
            throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        JSONArray results = detail.getJSONArray("results");
        // Only the first results entry holds JobSearchToFuncArea. An empty results array throws.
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

    public static TestListResponse parseTestList(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        TestListResponse testListResponse;
        testListResponse = new TestListResponse();
        testListResponse.setType(detail.getString("Type"));
        testListResponse.setMessage(detail.getString("Message"));
        // The test list is read only when the value does not read as the text "null". Otherwise
        // listTests stays unset, and the key itself must still be present.
        if (!detail.getString("JioCandTestToList").equals("null")) {
            JSONObject testRecords = detail.getJSONObject("JioCandTestToList");
            JSONArray resultsArray = testRecords.getJSONArray("results");
            ArrayList<TestListResponse.TestItem> testList = new ArrayList<TestListResponse.TestItem>();

            for (int i = 0; i < resultsArray.length(); i++) {
                // The flag is only ever set to true here. Rows whose Enabled is not "X" are still
                // added to the list.
                if (((JSONObject) resultsArray.get(i)).getString("Enabled").equals("X")) {
                    testListResponse.setAnyActiveTest(true);
                }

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
     * A null, empty or whitespace-only key returns null instead of a choice, so any list built
     * from this must drop nulls.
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

    public static UploadResponse parseImageResult(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        UploadResponse uploadResponse = new UploadResponse();
        JSONObject selfImage = detail.getJSONObject("SelfImageToRet1");
        JSONArray results = selfImage.getJSONArray("results");
        // Only the first SelfImageToRet1 entry is read. An empty results array throws.
        uploadResponse.setType(((JSONObject) results.get(0)).getString("Type"));
        uploadResponse.setMessage(((JSONObject) results.get(0)).getString("Message"));
        return uploadResponse;
    }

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
            // PrqSpregt becomes the ID, Landx50 the name and Land1 the code.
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

    public static DiscoverContent parseVideos(String data) throws JSONException {
        DiscoverContent result = new DiscoverContent();
        JSONObject object = new JSONObject(data);
        JSONObject response = object.getJSONObject("data");
        JSONObject detail = response.getJSONObject("d");
        // The status node is optional. When it is absent or null, title and selected ID keep their
        // defaults, while the lists below are still required.
        if(detail.has("PreIndVideosToRet") && !detail.isNull("PreIndVideosToRet")) {
            result.setTitle(detail.getJSONObject("PreIndVideosToRet").getString("Type"));
            result.setSelectedId(detail.getJSONObject("PreIndVideosToRet").getString("Message"));
        }
        ArrayList<DiscoverContent.VideoItem> mandatory = new ArrayList<DiscoverContent.VideoItem>();
        // The mandatory list has no presence check, so a reply without PreIndVideosToMandtList
        // throws.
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
                // Each optional entry still goes through parseVideoInfo, so one malformed optional
                // video fails the whole parse.
                parseVideoInfo(((JSONObject) jsonArray1.get(i)));
            }
        }
        ArrayList<DiscoverContent.Section> sections = new ArrayList<DiscoverContent.Section>();
        JSONArray languages = detail.getJSONObject("PreIndVideosToLang")
                .getJSONArray("results");
        for (int i = 0; i < languages.length(); i++) {
            DiscoverContent.Section section = new DiscoverContent.Section();
            // Description, Language and Default are trimmed before use, so padded values from the
            // reply still compare equal.
            section.setName(((JSONObject) languages.get(i))
                    .getString("Description").trim());
            section.setId(((JSONObject) languages.get(i)).getString("Language")
                    .trim());
            section.setThumbnail(((JSONObject) languages.get(i))
                    .getString("Default").trim());
            sections.add(section);
            // The Default flag is kept in the thumbnail field. When several languages are flagged
            // "X" the last one wins, and when none is flagged the selected index is not set here.
            if (section.getThumbnail().equalsIgnoreCase("X")) {
                result.setSelectedIndex(i);
            }
        }
        result.setSections(sections);
        result.setItems(mandatory);
        return result;
    }

}
