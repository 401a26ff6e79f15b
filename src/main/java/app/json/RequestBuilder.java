/*
 * Builds the JSON request bodies the app sends to its server. Each public static method copies
 * either caller-supplied identifiers or values read with getValue() from form state holders into
 * an org.json JSONObject and returns its string form. The methods share no state and can be called
 * in any order; the class is abstract and only its static members are used. Many payloads also
 * carry placeholder objects, or one-element arrays, whose fields are empty strings under fixed key
 * names. Except for buildDeviceToken, each method catches JSONException, prints it and still
 * returns whatever had been filled before the failure.
 */
package app.json;

import com.vallelia.jiocandidate.model.ImageUpload;
import com.vallelia.jiocandidate.model.QuizProgress;
import com.vallelia.jiocandidate.model.ScreeningQuestion;
import com.vallelia.jiocandidate.model.ScreeningQuestionsResponse;

import app.candidate.profile.LiveDataBundle;
import app.candidate.profile.LiveDataQuad;

import app.onboarding.DocumentStateHolder;
import app.onboarding.TeamStateHolder;
import app.onboarding.ReportStateHolder;

import submission.JoinSubmit;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.common.DateDialogs;

import app.candidate.background.BackgroundEmploymentForm;

import app.declaration.AcquaintanceInput;
import app.declaration.LoginCredentials;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galdelix.MemberListState;
import galdelix.CandidateProfile;

import survey.Question;

import app.discover2.DiscoverContent;

import criminalrecord.CriminalRecordForm;

import app.contact.ContactFormState;
import app.contact.AddressItem;

import app.bankinfo.IfscRequest;
import app.bankinfo.BankInfoRequest;

import app.common.FileUtils;

import app.candidate.background.BackgroundEducationForm;

import app.candidate.ui.PersonalInfoState;

import education.EducationStates;
import education.EducationEntry;

import app.experience.ExperienceLiveDataHolder;
import app.experience.Experience;

import app.medical.MedicalDetailLiveData;

import app.references.ui.ReferenceFormState;

import app.passport.PassportVisaLiveData;

import app.login.ResultHolder;

import viewmodel.RegisterFieldsState;

import profile.edit.FormLiveDataHolder;

import onboarding.FeedbackLiveDataSet;
import onboarding.ChipLiveDataSet;

/**
 * Builder class for all JSON objects that are to be sent to server.
 * */
public abstract class RequestBuilder
{
    /**
     * Serialises a finished quiz. The caller identifiers and the three object ids go at the top
     * level, then one entry per question in list order. The alias argument is stored under
     * "UserId" and the userId argument under "alias", so callers must pass values in the order
     * these keys expect.
     */
    public static String buildQuizSubmit(
            String alias,
            String userId,
            String na_objid,
            String ne_objid,
            String nb_objid,
            QuizProgress quizObj)
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put("UserId", alias);
            json.put("alias", userId);
            json.put("Naobjid", na_objid);
            json.put("Nbobjid", nb_objid);
            json.put("Neobjid", ne_objid);
            // Seqnr, Prog and Quiz are copied from the progress object as returned, with no
            // conversion.
            json.put("Seqnr", quizObj.getSeqnr());
            json.put("Prog", quizObj.getProg());
            json.put("Quiz", quizObj.getQuiz());
            // Submit is always the literal "X" in this payload.
            json.put("Submit", "X");

            List<ScreeningQuestion> listQuestions = quizObj.getListQuestions();
            JSONArray jQArray = new JSONArray();
            // Only the first selected position of each question is sent. Positions are strings
            // parsed with Integer.parseInt and used as zero-based indexes into the choice list, so
            // a stored "2" sends the id and text of the third choice. A non-numeric or
            // out-of-range position throws an unchecked exception that the JSONException handler
            // below does not catch.
            for(int i = 0; i < listQuestions.size(); i++)
            {
                JSONObject question = new JSONObject();
                question.put("QSeqnr", listQuestions.get(i).getSrNo());
                if(listQuestions.get(i).getListSelectedAnswerPosition().size() > 0)
                {
                    question.put("SelObjid", listQuestions.get(i).getListChoices().get(Integer.parseInt(listQuestions.get(i).getListSelectedAnswerPosition().get(0))).getChoiceId());
                    question.put("SelText", listQuestions.get(i).getListChoices().get(Integer.parseInt(listQuestions.get(i).getListSelectedAnswerPosition().get(0))).getChoiceText());
                }
                else
                {
                    // Unanswered questions are still listed with empty id and text, so the array
                    // always holds exactly one entry per question.
                    question.put("SelObjid", "");
                    question.put("SelText", "");
                }
                jQArray.put(question);
            }
            json.put("PreIndQuizSaveToQueList", jQArray);

            // The return structure is an object holding only an empty Type, not an array as in
            // several other builders.
            JSONObject temp = new JSONObject();
            temp.put("Type", "");
            json.put("PreIndQuizSaveToRet", temp);

        }
        catch(JSONException e)
        {
            // On JSONException the method still returns the partly filled object, containing only
            // the keys put before the failing call.
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Sends five caller identifiers, an empty CandEmpno, and a "SelfECToRet1" array holding one
     * object whose message fields (Type, Id, Number, Message, LogNo, LogMsgNo, MessageV1 to
     * MessageV4) are all empty strings.
     */
    public static String buildSelfEcRequest(String alias, String userId, String candidateId, String reqid, String cdcyid)
    {

        JSONObject json = new JSONObject();
        try{
        json.put("Alias", alias);
        json.put("UserId", userId);
        json.put("CandidateId", candidateId);
        json.put("RequisitionId", reqid);
        json.put("CandidacyId", cdcyid);
            json.put("CandEmpno", "");
            // The array is sent with exactly one placeholder element rather than empty.
            JSONArray jArray = new JSONArray();

            JSONObject temp = new JSONObject();
            temp.put("Type", "");
            temp.put("Id", "");
            temp.put("Number", "");
            temp.put("Message", "");
            temp.put("LogNo", "");
            temp.put("LogMsgNo", "");
            temp.put("MessageV1", "");
            temp.put("MessageV2", "");
            temp.put("MessageV3", "");
            temp.put("MessageV4", "");

            jArray.put(temp);

            json.put("SelfECToRet1", jArray);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * name1 goes under Sesscode and name2 under Jalias. name3 fills UserId, FirstName, LastName
     * and MiddleName alike. Type, Message and AdditionalInfo are empty strings.
     */
    public static String buildSessionNameRequest(String name1, String name2, String name3)
    {

        JSONObject json = new JSONObject();
        try{
        json.put("Sesscode", name1);
        json.put("Jalias", name2);
        json.put("UserId", name3);
        json.put("FirstName", name3);
        json.put("LastName", name3);
        json.put("MiddleName", name3);
        json.put("Type", "");
        json.put("Message", "");
        json.put("AdditionalInfo", "");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Test answer submission. name1 is the token and name2 the test reference id. Each question
     * becomes one entry, in list order, carrying its id, serial number, the string formatAnswerKey
     * derives from its selection, and a review marker.
     */
    public static String buildSubmitAnswers(String name1, String name2, ScreeningQuestionsResponse questionsResponse)
    {

        JSONObject json = new JSONObject();
        try{
        json.put("Token", name1);
        json.put("TestRefId", name2);

        // Size is read once before the loop, so the list must not change while the payload is
        // built.
        ArrayList<ScreeningQuestion> questionArray = questionsResponse.getListQuestions();
        int questionArraySize = questionArray.size();

        JSONArray jArray = new JSONArray();

        for(int i=0; i<questionArraySize; i++) {
            JSONObject temp = new JSONObject();
            temp.put("QuestionId", questionArray.get(i).getId());
            temp.put("Srno", questionArray.get(i).getSrNo());
            temp.put("AnswerKey",formatAnswerKey(questionArray.get(i)));
            // The marker is "X" when the question is marked for review and an empty string
            // otherwise.
            temp.put("MarkedForReview",questionArray.get(i).isMarkedForReview() ? "X" : "");
            jArray.put(temp);
        }

        json.put("JioSubmitAnsToSubmitAns",jArray);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Test image upload. The top level carries alias, UserId, TestId, SessId and Candid. An empty
     * image list yields an empty SubmitTestImgToList array rather than an error.
     */
    public static String buildSubmitTestImages(String alias, String userId, String sessionID, String testRefID, String candID, List<ImageUpload> imageViews)
    {

        JSONObject json = new JSONObject();
        try{
        json.put("alias", alias);
        json.put("UserId", userId);
        json.put("TestId", testRefID);
        json.put("SessId", sessionID);
        json.put("Candid", candID);
        JSONArray jArray = new JSONArray();


        // Each image entry repeats the request's test and session ids next to its own sequence
        // number, file name and Base64 content. Success is always sent empty.
        for(int i=0; i<imageViews.size(); i++) {
            JSONObject temp = new JSONObject();
            temp.put("Seqnr", imageViews.get(i).getSeqNo());
            temp.put("Filename", imageViews.get(i).getFileName());
            temp.put("Success", "");
            temp.put("Base64Content", imageViews.get(i).getBase64Image());
            temp.put("TestId", testRefID);
            temp.put("SessId", sessionID);
            jArray.put(temp);
        }

        json.put("SubmitTestImgToList",jArray);


        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Job application with screening answers: param1 goes to Alias, param2 to UserId, param3 to
     * Objid and param4 to Jobid. Flag is fixed at "J", and Type and Message are empty.
     */
    public static String buildJobApplyWithQuestions( ScreeningQuestionsResponse questionsResponse, String param1, String param2, String param3, String param4){
        JSONObject json = new JSONObject();

        try{

            json.put("Alias",param1);
            json.put("UserId",param2);
            json.put("Flag","J");
            json.put("Objid", param3);
            json.put("Jobid", param4);
            json.put("Type", "");
            json.put("Message","");


            JSONArray jArray = new JSONArray();

            ArrayList<ScreeningQuestion> questionArray = questionsResponse.getListQuestions();

            for(int i=0; i<questionArray.size(); i++) {
                JSONObject temp = new JSONObject();
                temp.put("Seqnr", questionArray.get(i).getSrNo());
                temp.put("Questionid", questionArray.get(i).getQuestionID());

                // getSelectedChoiceId yields the id of the first selected choice, or an empty
                // string for an unanswered question, so every question appears in the list.
                temp.put("OptionSelected", getSelectedChoiceId(questionArray.get(i)));

                jArray.put(temp);
            }

            json.put("JobApplyToQuesList",jArray);

        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }





    /**
     * Sends the five identifiers used by buildSelfEcRequest, without CandEmpno. pictureRefId is
     * sent as the Value of a single key object whose Key is the literal "PIC". The one-element
     * placeholder array goes under "SelfImageToRet1".
     */
    public static String buildSelfImage(String alias, String userId, String candidateId, String requisitionId, String candidacyId, String pictureRefId)
    {

        JSONObject json = new JSONObject();
        try{
        json.put("Alias", alias);
        json.put("UserId", userId);
        json.put("CandidateId", candidateId);
        json.put("RequisitionId", requisitionId);
        json.put("CandidacyId", candidacyId);

        JSONObject jObj = new JSONObject();
        jObj.put("Key","PIC");
        jObj.put("Value", pictureRefId);

        json.put("SelfImageToKey", jObj);

        JSONArray jArray = new JSONArray();

        JSONObject temp = new JSONObject();
        temp.put("Type", "");
        temp.put("Id", "");
        temp.put("Number", "");
        temp.put("Message", "");
        temp.put("LogNo", "");
        temp.put("LogMsgNo", "");
        temp.put("MessageV1", "");
        temp.put("MessageV2", "");
        temp.put("MessageV3", "");
        temp.put("MessageV4", "");

            jArray.put(temp);


        json.put("SelfImageToRet1", jArray);

        }

        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Two-key body with Token and TestRefId; buildTestTokenRequest produces the same shape.
     */
    public static String buildTestRefRequest(String token, String testRefId) {

        JSONObject student = new JSONObject();
        try{
            student.put("Token",token);
            student.put("TestRefId",testRefId);

        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        return student.toString();
    }


    /**
     * The parameter order is testId then token, while the keys are written Token first; callers
     * must pass the test id first.
     */
    public static String buildTestIdRequest(String testId, String token) {

        JSONObject student = new JSONObject();
        try{
            student.put("Token",token);
            student.put("TestId",testId);
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        return student.toString();
    }




    /**
     * "JioCandTestToList" is sent as an array holding one empty string, not as an empty array.
     */
    public static String buildCandTestList(String param1) {
        JSONObject json = new JSONObject();

        try{

            json.put("Token",param1);

            JSONArray jsonArray = new JSONArray();
            jsonArray.put("");
            json.put("JioCandTestToList",jsonArray);

        }catch(JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }



    /**
     * Nine positional strings map as follows: param1 to alias, param2 to UserId, param3 to Candid,
     * param4 to AttType, param5 to VContent, param6 to VFilename, param7 to ContentType, param8 to
     * Reqid and param9 to Cdcyid.
     */
    public static String buildAttachmentUpload(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9)
    {
        JSONObject json = new JSONObject();

        try{

            json.put("alias",param1);
            json.put("UserId",param2);
            json.put("Candid",param3);
            json.put("Reqid",param8);
            json.put("Cdcyid",param9);
            json.put("AttType", param4);
            // The content is trimmed, so leading and trailing whitespace such as a final newline
            // is removed. param5 must not be null, since trim() on null throws
            // NullPointerException, which the JSONException handler does not catch.
            json.put("VContent", param5.trim());
            json.put("VFilename", param6);
            json.put("ContentType", param7);
            json.put("Type", "");
            json.put("Message", "");



        }catch(JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * OTP check body: the candidate id goes under "Candid" and the entered code under "Otp".
     */
    public static String buildOtpVerify(String candID, String otp)
    {

        JSONObject OTP_Object = new JSONObject();
        try{
            OTP_Object.put("Candid", candID);
            OTP_Object.put("Otp", otp);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return OTP_Object.toString();
    }


    /**
     * Name_1, Name_2 and Name_3 become FirstName, MiddleName and LastName, and Name_4 becomes
     * FatherName. The other values go under matching keys.
     */
    public static String buildPanBankDetails(String sessCode, String candId, String alias, String userId, String panNo, String bankname, String accountId, String ifscCode,
                                             String Name_4, String Name_1, String Name_2, String Name_3)
    {

        JSONObject json = new JSONObject();
        try{
            json.put("Sesscode", sessCode);
            json.put("Alias", alias);
            // Valid, Type, Message and Mobile are always sent as empty strings.
            json.put("Valid","");
            json.put("Type","");
            json.put("Message","");
            json.put("Candid", candId);
            json.put("Mobile", "");
            json.put("UserId", userId);
            json.put("PanNo", panNo);
            json.put("BankName", bankname);
            json.put("AccountId", accountId);
            json.put("Ifsc",ifscCode);
            json.put("FatherName",Name_4);
            json.put("FirstName",Name_1);
            json.put("MiddleName",Name_2);
            json.put("LastName",Name_3);

    }catch (JSONException e) {
        e.printStackTrace();
    }
        return json.toString();

}



    /**
     * Marks a video as watched. The positional arguments map out of order: param1 to alias, param2
     * to UserId, param3 to Ptype, param4 to Naobjid, param5 to Neobjid, param6 to Nbobjid, param7
     * to Prog, param8 to Seqnr, param9 to Video and param10 to Language.
     */
    public static String buildWatchedVideo(String param1, String param2, String param3, String param4, String param5, String param6, String param7,
    String param8, String param9, String param10)
    {

        JSONObject json = new JSONObject();
        try{


            json.put("alias", param1 );
            json.put("UserId", param2);
            json.put("Naobjid", param4 );
            json.put("Nbobjid", param6 );
            json.put("Neobjid", param5 );
            json.put("Prog", param7 );
            json.put("Seqnr", param8 );
            json.put("Video", param9 );
            json.put("Ptype", param3 );
            json.put("Language", param10 );
            // PreferredLangu is always empty; the chosen language travels only in "Language".
            json.put("PreferredLangu", "");

            // The return structure here is a single object, with empty message fields plus
            // Parameter, Field, System and a numeric Row of 0.
            JSONObject temp = new JSONObject();

            temp.put("Id", "");
            temp.put("Type", "");
            temp.put("Number", "");
            temp.put("Message", "");
            temp.put("LogNo", "");
            temp.put("LogMsgNo", "");
            temp.put("MessageV1", "");
            temp.put("MessageV2", "");
            temp.put("MessageV3", "");
            temp.put("MessageV4", "");
            temp.put("Parameter", "");
            temp.put("Row", 0);
            temp.put("Field", "");
            temp.put("System", "");

            json.put("PreIndWatchedVidToRet",temp);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json.toString();
    }


    /**
     * Turns a question's selection into the answer-key string. The answer type decides the form:
     * "S" sends the first selected position plus one, "M" sends every selected position plus one
     * joined by commas, "F" sends the question's stored answer key, and any other type sends an
     * empty string.
     */
    private static String formatAnswerKey(ScreeningQuestion question)
    {
        String answer = "";
        String answerType = question.getAnswerType();
        // A switch on a String throws NullPointerException when the answer type is null.
        switch (answerType){
            case "S":
                ArrayList<String> selAns = question.getListSelectedAnswerPosition();
                int answerToSet = 0;
                if(selAns.size()!=0)
                    answerToSet = Integer.valueOf(selAns.get(0))+1;

                // Zero here means no usable selection, so the answer stays empty. This covers an
                // empty list and also a stored position of "-1", which maps to 0.
                if(answerToSet != 0)
                    answer =String.valueOf(answerToSet);
                break;
            case "F":
                answer = question.getAnswerKey();
                break;
            case "M":
                ArrayList<String> selectedPositions = question.getListSelectedAnswerPosition();
                if(selectedPositions.size()>0){
                    for(int i=0;i<selectedPositions.size();i++){
                        int selAnsNew = Integer.valueOf(selectedPositions.get(i))+1;
                        // The first entry starts the string and each later one is appended after a
                        // comma. For example, positions "0", "2" and "3" give "1,3,4", with no
                        // leading or trailing comma.
                        answer = (i==0)?String.valueOf(selAnsNew): answer + "," + selAnsNew;
                    }
                }
                break;
            default:
                answer = "";
                break;
        }

        return answer;
    }


    /**
     * Join submission built from a JoinSubmit holder. Every value is read with getValue(), so each
     * holder field must already be populated when this runs.
     */
    public static String buildJoinSubmit(JoinSubmit data)
    {
        JSONObject json = new JSONObject();
        try
        {
            // candidateId goes under ALIAS and sessionToken under USERID. jobCode, requisitionId
            // and officeCode fill NAOBJID, NBOBJID and NEOBJID, and joinFlag fills INTERVIEWER.
            json.put("ALIAS", data.candidateId.getValue());
            json.put("USERID", data.sessionToken.getValue());

            json.put("NAOBJID", data.jobCode.getValue());
            json.put("NBOBJID", data.requisitionId.getValue());
            json.put("NEOBJID", data.officeCode.getValue());

            json.put("INTERVIEWER", data.joinFlag.getValue());

            JSONArray feedback = new JSONArray();
            // One feedback entry is added per DocumentStateHolder in chips: documentData becomes
            // SEQNO, verificationData becomes FEED_KEY and statusData becomes FEED_TEXT. The list
            // is fetched again with getValue() on every pass.
            for(int i = 0; i < data.chips.getValue().size(); i++)
            {
                DocumentStateHolder item = data.chips.getValue().get(i);

                JSONObject feedbackItem = new JSONObject();
                feedbackItem.put("SEQNO", item.documentData.getValue());
                feedbackItem.put("FEED_KEY", item.verificationData.getValue());
                feedbackItem.put("FEED_TEXT", item.statusData.getValue());
                feedback.put(feedbackItem);
            }
            json.put("JoinSubmitToFeedback", feedback);

            // Only one rating is sent. It comes from the team holder and is a single object rather
            // than an array.
            JSONObject rating = new JSONObject();
            TeamStateHolder ratingItem = data.team.getValue();
            rating.put("SEQNO", ratingItem.primaryData.getValue());
            rating.put("RATING_TEXT", ratingItem.secondaryData.getValue());
            json.put("JoinSubmitToRating", rating);

            // The return placeholder uses the same empty field set as buildWatchedVideo, with a
            // numeric Row of 0.
            JSONObject dummy = new JSONObject();
            dummy.put("Id", "");
            dummy.put("Type", "");
            dummy.put("Number", "");
            dummy.put("Message", "");
            dummy.put("LogNo", "");
            dummy.put("LogMsgNo", "");
            dummy.put("MessageV1", "");
            dummy.put("MessageV2", "");
            dummy.put("MessageV3", "");
            dummy.put("MessageV4", "");
            dummy.put("Parameter", "");
            dummy.put("Row", 0);
            dummy.put("Field", "");
            dummy.put("System", "");
            json.put("JoinSubmitToRet", dummy);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Pre-boarding request. Flag comes from the caller and Bussflag is fixed at "J". The three ids
     * appear twice: at the top level and again inside PreBoardToInfo, whose date, location and
     * text fields are empty.
     */
    public static String buildGarvaNia(String alias, String userId, String candidId, String cdcid, String reqid, String flag)
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("CdcyId",cdcid);
            json.put("CandId",candidId);
            json.put("alias",alias);
            json.put("UserId",userId);
            json.put("ReqId",reqid);
            json.put("Flag",flag);
            json.put("Bussflag","J");

            JSONObject infoObject = new JSONObject();
            infoObject.put("CdcyId",cdcid);
            infoObject.put("CandId",candidId);
            infoObject.put("ReqId",reqid);
            infoObject.put("Doj","");
            infoObject.put("Joinloc","");
            infoObject.put("ReviewText","");
            infoObject.put("OfferText","");
            infoObject.put("NotifyText","");

            json.put("PreBoardToInfo",infoObject);

            // PreBoardToNote, PreBoardToQue and PreBoardToRet each hold one object of empty
            // strings.
            JSONArray tArray = new JSONArray();
            JSONObject tObject = new JSONObject();
            tObject.put("Line","");
            tArray.put(tObject);

            json.put("PreBoardToNote",tArray);

            JSONArray qArray = new JSONArray();
            JSONObject qObject = new JSONObject();
            qObject.put("SerialNo","");
            qObject.put("AnsType","");
            qObject.put("Length","");
            qObject.put("QuesText","");
            qObject.put("Ans1","");
            qObject.put("Ans2","");
            qObject.put("Ans3","");
            qObject.put("Ans4","");
            qObject.put("Mandatory","");

            qArray.put(qObject);

            json.put("PreBoardToQue",qArray);

            JSONArray rArray = new JSONArray();
            JSONObject rObject = new JSONObject();
            rObject.put("Type","");
            rObject.put("Message","");

            rArray.put(rObject);

            json.put("PreBoardToRet",rArray);

        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Same payload shape as buildGarvaNia, with Flag fixed to "U" and the offer, relocation
     * and preferred-joining-date fields filled in.
     */
    public static String buildResponseUpdate(String alias, String userId, String candidId, String cdcid, String reqid, String offeracpt, String relocflag, String predoj)
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("CdcyId",cdcid);
            json.put("CandId",candidId);
            json.put("alias",alias);
            json.put("UserId",userId);
            json.put("ReqId",reqid);
            json.put("Flag","U");
            json.put("Offeracpt",offeracpt);


            // predoj is parsed by DateDialogs.parseDateToCalendar and re-emitted with
            // formatIsoTimestamp, so the server receives the helper's timestamp form rather than
            // the text as typed. A null Calendar would throw NullPointerException at getTime(),
            // outside the JSONException handler.
            Calendar cal = DateDialogs.parseDateToCalendar(predoj);
            json.put("Predoj", DateDialogs.formatIsoTimestamp(cal.getTime()));

            json.put("Relocflag",relocflag);
            json.put("Bussflag","J");

            JSONObject infoObject = new JSONObject();
            infoObject.put("CdcyId",cdcid);
            infoObject.put("CandId",candidId);
            infoObject.put("ReqId",reqid);
            infoObject.put("Doj","");
            infoObject.put("Joinloc","");
            infoObject.put("ReviewText","");
            infoObject.put("OfferText","");
            infoObject.put("NotifyText","");

            json.put("PreBoardToInfo",infoObject);

            JSONArray tArray = new JSONArray();
            JSONObject tObject = new JSONObject();
            tObject.put("Line","");
            tArray.put(tObject);

            json.put("PreBoardToNote",tArray);

            JSONArray qArray = new JSONArray();
            JSONObject qObject = new JSONObject();
            qObject.put("SerialNo","");
            qObject.put("AnsType","");
            qObject.put("Length","");
            qObject.put("QuesText","");
            qObject.put("Ans1","");
            qObject.put("Ans2","");
            qObject.put("Ans3","");
            qObject.put("Ans4","");
            qObject.put("Mandatory","");

            qArray.put(qObject);

            json.put("PreBoardToQue",qArray);

            JSONArray rArray = new JSONArray();
            JSONObject rObject = new JSONObject();
            rObject.put("Type","");
            rObject.put("Message","");

            rArray.put(rObject);

            json.put("PreBoardToRet",rArray);

        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Returns the id of the first selected choice, using the stored zero-based position directly
     * as an index into getListChoices(). Position "0" returns the first choice's id. Unlike
     * formatAnswerKey, no offset of one is added. An empty selection returns an empty string.
     */
    private static String getSelectedChoiceId(ScreeningQuestion question)
    {
        ArrayList<String> selPos = question.getListSelectedAnswerPosition();
        if(selPos.size() == 0)
            return "";
        else
            return question.getListChoices().get(Integer.valueOf(selPos.get(0))).getChoiceId();
    }

    /**
     * IFSC lookup: bank name and IFSC code are read from the request holder. IFSCDetail carries an
     * empty IfscBranchName. IFSCDetailToRet is a one-element array holding an empty object.
     */
    public static String buildIfscDetail(IfscRequest data, String userId, String candId,String alias)
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("UserId", userId);
            json.put("Candid", candId);
            json.put("Alias", alias);
            json.put("BankName", data.bankName.getValue());
            json.put("Ifsccode", data.ifscCode.getValue());

            JSONObject iFSCDetail =  new JSONObject();
            iFSCDetail.put("IfscBranchName","");
            json.put("IFSCDetail", iFSCDetail);

            JSONArray iFSCDetailToRet = new JSONArray();
            // On a new array, put(0, value) places the object at index 0, giving a single-element
            // array.
            iFSCDetailToRet.put(0, new JSONObject());
            json.put("IFSCDetailToRet", iFSCDetailToRet);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Bank details submission. Bankn takes reAccountNumber, Emftx takes accountHolderName, and
     * Branch takes branchName. naObjId is placed inside the nested object, not at the top level.
     */
    public static String buildBankInfo(BankInfoRequest data, String userId, String naObjId,String alias)
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("UserId", userId);
            json.put("Alias", alias);

            JSONObject bankInfoToSubmit =  new JSONObject();
            bankInfoToSubmit.put("Naobjid",naObjId);
            bankInfoToSubmit.put("BankKey", data.bankKey.getValue());
            bankInfoToSubmit.put("Ifsccode", data.ifscCode.getValue());
            bankInfoToSubmit.put("Bankn", data.reAccountNumber.getValue());
            bankInfoToSubmit.put("Emftx", data.accountHolderName.getValue());
            bankInfoToSubmit.put("Branch",data.branchName.getValue());

            json.put("BankInfoToSubmit", bankInfoToSubmit);

            // As in buildIfscDetail, the return list is a one-element array holding an empty
            // object.
            JSONArray bankInfoToRet = new JSONArray();
            bankInfoToRet.put(0, new JSONObject());
            json.put("BankInfoToRet", bankInfoToRet);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Profile read request with IvFlag fixed at "R". Every section key is present, either as a
     * one-element array holding an empty object or as an object with one empty field. candidId
     * appears only inside CandProfToImpSMLink.
     */
    public static String buildCandidateProfile(String userId, String candidId, String alias)
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("UserId", userId);
            json.put("Alias", alias);
            json.put("IvFlag", "R");

            JSONArray candGetProfileToAddr = new JSONArray();
            candGetProfileToAddr.put(new JSONObject());
            json.put("CandGetProfileToAddr", candGetProfileToAddr);

            JSONArray candGetProfileToDocDet = new JSONArray();
            candGetProfileToDocDet.put(new JSONObject());
            json.put("CandGetProfileToDocDet", candGetProfileToDocDet);

            JSONArray candGetProfileToEdu = new JSONArray();
            candGetProfileToEdu.put(new JSONObject());
            json.put("CandGetProfileToEdu",candGetProfileToEdu);

            JSONArray candGetProfileToExpe = new JSONArray();
            candGetProfileToExpe.put(new JSONObject());
            json.put("CandGetProfileToExpe", candGetProfileToExpe);

            JSONArray candProfToImpSMLink = new JSONArray();
            JSONObject candProfToImpSMLinkObj = new JSONObject();
            candProfToImpSMLinkObj.put("Candid",candidId);
            candProfToImpSMLink.put(candProfToImpSMLinkObj);

            json.put("CandProfToImpSMLink", candProfToImpSMLink);

            JSONArray candProfToSMLink = new JSONArray();
            candProfToSMLink.put(new JSONObject());
            json.put("CandProfToSMLink", candProfToSMLink);

            JSONObject candGetProfileToPref = new JSONObject();
            candGetProfileToPref.put("Expyrs","");
            json.put("CandGetProfileToPref", candGetProfileToPref);

            JSONObject candGetProfileToRef = new JSONObject();
            candGetProfileToRef.put("Ref1phone","");
            json.put("CandGetProfileToRef", candGetProfileToRef);

            JSONObject candProfToAddInfo = new JSONObject();
            candProfToAddInfo.put("Title","");
            json.put("CandProfToAddInfo", candProfToAddInfo);

            JSONObject candProfToBackground = new JSONObject();
            candProfToBackground.put("BgQuestion","");
            json.put("CandProfToBackground",candProfToBackground);

            JSONObject candProfToEdu = new JSONObject();
            candProfToEdu.put("Type","");
            json.put("CandProfToEdu",candProfToEdu);

            JSONObject candProfToExp = new JSONObject();
            candProfToExp.put("Type","");
            json.put("CandProfToExp",candProfToExp);

            JSONObject candProfToFioriMes = new JSONObject();
            candProfToFioriMes.put("Type","");
            json.put("CandProfToFioriMes",candProfToFioriMes);

            JSONObject candProfToVisa = new JSONObject();
            candProfToVisa.put("Validpass","");
            json.put("CandProfToVisa",candProfToVisa);

            JSONObject candProfToBankDet = new JSONObject();
            candProfToBankDet.put("BankKey","");
            json.put("CandProfToBankDet", candProfToBankDet);

        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Prior association declaration. All association fields are taken from the first element of
     * associations, so an empty list throws IndexOutOfBoundsException, which the JSONException
     * handler does not catch.
     */
    public static String buildPriorAssociation(String userId, String candid, String alias, String reqid, String cdcyid, AcquaintanceInput data)
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put("Alias",alias);
            json.put("Candid",candid);
            json.put("ImUserid",userId);
            json.put("Reqid",reqid);
            json.put("Cdcyid",cdcyid);

            json.put("RelLetInd", data.relievingLetterIndicator.getValue());

            String date = data.declarationDate.getValue();
            // ImDate is left out entirely when the declaration date is an empty string; otherwise
            // it is converted through DateDialogs. A null date fails at equals().
            if(!date.equals(""))
            {
                Calendar cal = DateDialogs.parseDateToCalendar(data.declarationDate.getValue());
                json.put("ImDate", DateDialogs.formatIsoTimestamp(cal.getTime()));
            }

            JSONObject pbPriorAssoToRet = new JSONObject();
            pbPriorAssoToRet.put("Type","");
            json.put("PBPriorAssoToRet",pbPriorAssoToRet);

            JSONObject domMail = new JSONObject();
            domMail.put("Candid",candid);
            // Only newDomainRequest, oldEmailId and oldDomainId come from the domain declaration.
            // The new ids, Oldtelephone and Flag are always empty.
            domMail.put("Newdomreq",data.domainDeclaration.getValue().newDomainRequest.getValue());
            domMail.put("Newemailid","");
            domMail.put("Newdomainid","");
            domMail.put("Oldemailid",data.domainDeclaration.getValue().oldEmailId.getValue());
            domMail.put("Olddomainid",data.domainDeclaration.getValue().oldDomainId.getValue());
            domMail.put("Oldtelephone","");
            domMail.put("Flag","");

            json.put("PriorAssoToDomainMail",domMail);

            JSONArray pfDtlArray = new JSONArray();
            JSONObject pfDtl = new JSONObject();
            pfDtl.put("Mandt",data.associations.getValue().get(0).client.getValue());
            pfDtl.put("Applinter",data.associations.getValue().get(0).appliedInterview.getValue());
            pfDtl.put("Posappl",data.associations.getValue().get(0).positionApplied.getValue());
            pfDtl.put("Outcomes",data.associations.getValue().get(0).outcomes.getValue());
            pfDtl.put("Workedbefore",data.associations.getValue().get(0).workedBefore.getValue());
            pfDtl.put("Workdtl",data.associations.getValue().get(0).workDetails.getValue());
            pfDtl.put("Acquaintances",data.associations.getValue().get(0).acquaintances.getValue());
            pfDtl.put("Relation",data.associations.getValue().get(0).relation.getValue());
            pfDtl.put("Vorna",data.associations.getValue().get(0).firstName.getValue());
            pfDtl.put("Midnm",data.associations.getValue().get(0).middleName.getValue());
            pfDtl.put("Nachn",data.associations.getValue().get(0).lastName.getValue());
            pfDtl.put("Phone",data.associations.getValue().get(0).phone.getValue());
            pfDtl.put("Zposition",data.associations.getValue().get(0).position.getValue());
            pfDtl.put("Company",data.associations.getValue().get(0).company.getValue());
            // Naobjid carries the candidate id passed in, not a value from the association.
            pfDtl.put("Naobjid",candid);

            pfDtlArray.put(pfDtl);

            json.put("PriorAssoToPFDtl",pfDtlArray);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Domain mail request: nine plain strings become Im-prefixed keys. The message placeholder has
     * an empty Type.
     */
    public static String buildDomainMailRequest(String userId, String candId, String alias, String reqId, String domainId,
                                                String flag, String istatus, String name, String emailId)
    {

        JSONObject json = new JSONObject();

        try
        {
            json.put("ImAlias",alias);
            json.put("ImFlag",flag);
            json.put("ImReqid",reqId);
            json.put("ImEmailId", emailId);
            json.put("ImDomainId",domainId);
            json.put("ImName",name);
            json.put("ImIStatus",istatus);
            json.put("ImCandid",candId);
            json.put("ImUserid",userId);

            JSONObject toFiori = new JSONObject();
            toFiori.put("Type","");

            json.put("PBDomRetToFioriMess", toFiori);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Fetch form of the prior association payload. It sends the same five identifiers, a domain
     * object with Candid only, an empty-Type return object, and PBDeclDetailsToPFDtl as an empty
     * array.
     */
    public static String buildPriorAssociationRequest(String userId, String candid, String alias, String reqid, String cdcyid)
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put("Alias",alias);
            json.put("Candid",candid);
            json.put("ImUserid",userId);
            json.put("Reqid",reqid);
            json.put("Cdcyid",cdcyid);

            JSONObject ret = new JSONObject();
            ret.put("Type","");
            json.put("PBDeclDetailsToRet", ret);

            JSONObject domain = new JSONObject();
            domain.put("Candid",candid);
            json.put("PBDeclDetailsToDomain",domain);

            JSONArray pfDetails = new JSONArray();
            json.put("PBDeclDetailsToPFDtl",pfDetails);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Medical document deletion: PAttachment is filled from dateLiveData and AttType from
     * titleLiveData, alongside the five identifiers.
     */
    public static String buildMedicalDocDelete(String userId, String candid, String alias, String reqid, String cdcyid, MedicalDetailLiveData attachmentData)
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put("ImAlias",alias);
            json.put("Cdcyid",cdcyid);
            json.put("PAttachment",attachmentData.dateLiveData.getValue());
            json.put("ImUserid",userId);
            json.put("Candid",candid);
            json.put("AttType",attachmentData.titleLiveData.getValue());
            json.put("Reqid",reqid);

            JSONObject p5134 = new JSONObject();
            p5134.put("Plvar","");

            json.put("MedDocDeleteToP5134",p5134);

            JSONObject ret = new JSONObject();
            ret.put("Type","");
            json.put("MedDocDelToRet",ret);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        return json.toString();
    }

    // Simple job apply without screening questions

    public static String buildSimpleJobApply(String alias, String userId, String objId, String jobId) {
        // Sends the same top-level keys and fixed Flag "J" as buildJobApplyWithQuestions, without
        // any question list.
        JSONObject json = new JSONObject();

        try{
            json.put("Alias", alias);
            json.put("UserId", userId);
            json.put("Flag","J");
            json.put("Objid",objId);
            json.put("Jobid",jobId);
            json.put("Type","");
            json.put("Message","");

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Review submission. Alias, Cndyid and Candid are sent with Flag "J" and no UserId.
     */
    public static String buildSubmitForReview(String alias,String candid, String cndyid) {
        JSONObject json = new JSONObject();

        try{
            json.put("Alias", alias);

            json.put("Cndyid", cndyid);
            json.put("Candid" , candid);
            json.put("Flag", "J");

            JSONObject submit = new JSONObject();
            // Every section flag is the literal "X", so this method cannot submit only a subset of
            // sections.
            submit.put("Personal","X");
            submit.put("Education","X");
            submit.put("Workexp","X");
            submit.put("Family","X");
            submit.put("Declaration","X");
            submit.put("Nomination","X");
            submit.put("Document","X");
            submit.put("Medical","X");
            submit.put("Refdetails","X");
            submit.put("BgCheck","X");

            json.put("PBSubmitToRevSub",submit);

            JSONArray fiori = new JSONArray();
            JSONObject fioriObj = new JSONObject();
            fioriObj.put("Type","");

            fiori.put(fioriObj);

            json.put("PBSubmitToFioriMess",fiori);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Survey answers. Per question, SerialNo takes the question id, QuesNo its text and QuesText
     * its title. Ans1 to Ans8 copy option texts A to H as returned.
     */
    public static String buildCesAnswers(String alias, String userId, String na, String ne, String nb, ArrayList<Question> ces)
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put("alias",alias);
            json.put("UserId",userId);
            json.put("Naobjid",na);
            json.put("Nbobjid",nb);
            json.put("Neobjid",ne);

            JSONArray list = new JSONArray();
            for (int i=0;i < ces.size(); i++)
            {
                JSONObject object = new JSONObject();
                Question question = ces.get(i);

                object.put("SerialNo",question.getQuestionId());
                object.put("QuesNo",question.getQuestionText());
                object.put("QuesText",question.getTitle());
                object.put("Ans1",question.getOptionA());
                object.put("Ans2",question.getOptionB());
                object.put("Ans3",question.getOptionC());
                object.put("Ans4",question.getOptionD());
                object.put("Ans5",question.getOptionE());
                object.put("Ans6",question.getOptionF());
                object.put("Ans7",question.getOptionG());
                object.put("Ans8",question.getOptionH());

                // Types "s" and "I", matched case-insensitively, send the stored answer key. Any
                // other type sends the first selected position string unchanged, without the
                // offset of one that formatAnswerKey adds, or an empty string when nothing is
                // selected. A null type throws NullPointerException.
                if(question.getType().equalsIgnoreCase("s")){
                    String answer = question.getAnswerKey();
                    object.put("CandAnswer", answer);
                }
                else if(question.getType().equalsIgnoreCase("I")){
                    String answer = question.getAnswerKey();
                    object.put("CandAnswer",answer);
                }
                else{
                    if(question.getListSelectedAnswerPosition().isEmpty())
                        object.put("CandAnswer","");
                    else
                        object.put("CandAnswer",question.getListSelectedAnswerPosition().get(0));
                }

                list.put(object);
            }

            json.put("CesAnsSubmitToList",list);

            // The return list is a one-element array with empty Type and Message.
            JSONArray ret = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("Type","");
            object.put("Message","");

            ret.put(object);

            json.put("CesAnsSubmitToRet",ret);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Dashboard request: the five identifiers are Im-prefixed. DashboardToIdentifier holds one
     * object with an empty PersonalIdentifier, and DashboardToPreBoard holds one empty object.
     */
    public static String buildDashboard(String user, String cdcyId, String na, String alias, String reqId)
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put("ImNaobjid",na);
            json.put("ImUserid",user);
            json.put("ImAlias",alias);
            json.put("ImReqid",reqId);
            json.put("ImCdcyid",cdcyId);

            JSONArray dashboard = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("PersonalIdentifier","");

            dashboard.put(object);

            json.put("DashboardToIdentifier",dashboard);

            JSONArray preBoard = new JSONArray();
            JSONObject preBoardObject = new JSONObject();
            preBoard.put(preBoardObject);

            json.put("DashboardToPreBoard",preBoard);

            JSONObject ret = new JSONObject();
            ret.put("Type","");
            json.put("DashboardToRet",ret);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Video list request for one language section. The top-level Language key always uses
     * language.getId() as given, even when it is blank.
     */
    public static String buildVideoOptions(String alias, String userId, String na, String ne, String nb, String pType, DiscoverContent.Section language)
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("alias",alias);
            json.put("UserId",userId);
            json.put("Naobjid",na);
            json.put("Nbobjid",nb);
            json.put("Neobjid",ne);
            json.put("Ptype",pType);
            json.put("Language",language.getId());
            json.put("AllMandatory","");

            JSONArray optList = new JSONArray();
            // Each list gets its own buildEmptyVideo instance, so the two placeholder rows never
            // share an object.
            optList.put(buildEmptyVideo());
            json.put("PreIndVideosToOptList", optList);

            JSONArray mandatory = new JSONArray();
            mandatory.put(buildEmptyVideo());
            json.put("PreIndVideosToMandtList", mandatory);

            JSONArray lang = new JSONArray();
            JSONObject temp = new JSONObject();

            // When FileUtils.isBlank reports the section id blank, the language row is sent with
            // all three fields empty. Otherwise it carries the id, the name and the literal "X"
            // under Default.
            if(!FileUtils.isBlank(language.getId()))
            {
                temp.put("Language", language.getId());
                temp.put("Description", language.getName());
                temp.put("Default", "X");
            }
            else
            {
                temp.put("Language", "");
                temp.put("Description", "");
                temp.put("Default", "");
            }

            lang.put(temp);

            json.put("PreIndVideosToLang", lang);

            JSONObject ret = new JSONObject();
            ret.put("Type","");
            ret.put("Id","");
            ret.put("Number","");
            ret.put("Message","");
            ret.put("LogNo","");
            ret.put("LogMsgNo","");
            ret.put("MessageV1","");
            ret.put("MessageV2","");
            ret.put("MessageV3","");
            ret.put("MessageV4","");
            ret.put("Parameter","");
            ret.put("Row",0);
            ret.put("Field","");
            ret.put("System","");

            json.put("PreIndVideosToRet", ret);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Video-seen update in which ImVideoSeenFlag is always "X".
     */
    public static String buildVideoSeen(String userId, String neObjID, String candId, String alias)
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("ImUserid",userId);
            json.put("ImNeobjid",neObjID);
            json.put("ImVideoSeenFlag","X");
            json.put("ImCandid",candId);
            json.put("ImAlias",alias);

            JSONObject ret = new JSONObject();
            ret.put("Type","");

            json.put("PreVideoSeenToRet",ret);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Address save. The top-level Alias and UserId are read from presentAddress and
     * permanentAddress. One address entry is built per item of the emergencyAddress list.
     */
    public static String buildAddressSave(ContactFormState data)
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("Alias",data.presentAddress.getValue());
            json.put("UserId",data.permanentAddress.getValue());

            JSONArray candAddrSaveToList = new JSONArray();
            for(int i = 0; i < data.emergencyAddress.getValue().size(); i++)
            {
                AddressItem item = data.emergencyAddress.getValue().get(i);

                JSONObject address = new JSONObject();
                // Each item field lands under the key written here: addressFlagM under HouseNo,
                // addressState under District, addressCountry under PostlCod1, addressStateCode
                // under Country and addressPostalCode under Region.
                address.put("Channel",item.addressType.getValue());
                address.put("HouseNo",item.addressFlagM.getValue());
                address.put("Street",item.addressLine1.getValue());
                address.put("StrSuppl3",item.addressLine2.getValue());
                address.put("City",item.addressCity.getValue());
                address.put("District",item.addressState.getValue());
                address.put("PostlCod1",item.addressCountry.getValue());
                address.put("Country",item.addressStateCode.getValue());
                address.put("Region",item.addressPostalCode.getValue());

                candAddrSaveToList.put(address);
            }

            json.put("CandAddrSaveToList",candAddrSaveToList);

            // The return list is a one-element array using the full empty message field set with
            // Row 0.
            JSONArray retArray = new JSONArray();
            JSONObject retObj = new JSONObject();

            retObj.put("Type","");
            retObj.put("Id","");
            retObj.put("Number","");
            retObj.put("Message","");
            retObj.put("LogNo","");
            retObj.put("LogMsgNo","");
            retObj.put("MessageV1","");
            retObj.put("MessageV2","");
            retObj.put("MessageV3","");
            retObj.put("MessageV4","");
            retObj.put("Parameter","");
            retObj.put("Row",0);
            retObj.put("Field","");
            retObj.put("System","");

            retArray.put(retObj);

            json.put("CandAddrSaveToRet",retArray);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Domain login body containing only DomainID and Password.
     */
    public static String buildDomainLogin(LoginCredentials data)
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put("DomainID",data.domainId.getValue());
            json.put("Password",data.password.getValue());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Education save. Alias is read from educations and UserId from saveStatus. One detail entry
     * is built per EducationEntry in the deleteStatus list.
     */
    public static String buildEducationSave(EducationStates data)
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put("Alias",data.educations.getValue());
            json.put("UserId",data.saveStatus.getValue());

            JSONArray detArray = new JSONArray();
            for(int i = 0; i < data.deleteStatus.getValue().size(); i++)
            {
                EducationEntry item = data.deleteStatus.getValue().get(i);

                JSONObject det = new JSONObject();
                det.put("Institute",item.institute.getValue());
                det.put("DegreeLevel",item.degreeLevel.getValue());
                det.put("Zzcoursetype",item.courseType.getValue());
                // Both dates pass through DateDialogs parse then format for every entry. The same
                // Calendar variable is reused for the end date after the start date has been
                // written.
                Calendar cal = DateDialogs.parseDateToCalendar(item.startDate.getValue());
                det.put("StartDate",DateDialogs.formatIsoTimestamp(cal.getTime()));
                cal = DateDialogs.parseDateToCalendar(item.endDate.getValue());
                det.put("EndDate",DateDialogs.formatIsoTimestamp(cal.getTime()));
                det.put("FieldOfStudy1",item.fieldOfStudy.getValue());
                det.put("Country",item.country.getValue());
                det.put("Grade",item.grade.getValue());
                det.put("Flg",item.flag.getValue());

                detArray.put(det);
            }

            json.put("CandEduSaveToDet",detArray);

            JSONArray ret = new JSONArray();
            JSONObject retObj = new JSONObject();
            retObj.put("Type","");
            retObj.put("Id","");
            retObj.put("Number","");
            retObj.put("Message","");
            retObj.put("LogNo","");
            retObj.put("LogMsgNo","");
            retObj.put("MessageV1","");
            retObj.put("MessageV2","");
            retObj.put("MessageV3","");
            retObj.put("MessageV4","");
            retObj.put("Parameter","");
            retObj.put("Row",0);
            retObj.put("Field","");
            retObj.put("System","");

            ret.put(retObj);

            json.put("CandEduSaveToRet",ret);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Resend OTP: naObjId goes under NAOBJID, userName under UNAME and neObjId under CODE.
     */
    public static String buildResendOtp(String neObjId, String userName, String naObjId)
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put("NAOBJID",naObjId);
            json.put("UNAME",userName);
            json.put("CODE",neObjId);

            JSONObject ret = new JSONObject();
            ret.put("Type","");

            json.put("ResendOtpToRet",ret);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Experience save. Alias is read from experienceData and UserId from educationData. One entry
     * is built per Experience in skillData, with dates converted as in buildEducationSave.
     */
    public static String buildExperienceSave(ExperienceLiveDataHolder data)
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put("Alias",data.experienceData.getValue());
            json.put("UserId",data.educationData.getValue());

            JSONArray detList = new JSONArray();
            for(int i = 0; i < data.skillData.getValue().size(); i++)
            {
                Experience item = data.skillData.getValue().get(i);

                JSONObject det = new JSONObject();
                det.put("Employer",item.employer.getValue());
                det.put("Industry",item.industry.getValue());
                det.put("FunctionalArea",item.functionalArea.getValue());
                Calendar cal = DateDialogs.parseDateToCalendar(item.startDate.getValue());
                det.put("StartDate",DateDialogs.formatIsoTimestamp(cal.getTime()));
                cal = DateDialogs.parseDateToCalendar(item.endDate.getValue());
                det.put("EndDate",DateDialogs.formatIsoTimestamp(cal.getTime()));
                det.put("Country",item.country.getValue());
                det.put("Region",item.region.getValue());
                det.put("City",item.city.getValue());
                det.put("CurrentEmployer",item.currentEmployer.getValue());
                det.put("Flg",item.flag.getValue());

                detList.put(det);
            }

            json.put("CandExpSaveToDet",detList);

            JSONArray ret = new JSONArray();
            JSONObject retObj = new JSONObject();

            retObj.put("Id","");
            retObj.put("Type","");
            retObj.put("Number","");
            retObj.put("Message","");
            retObj.put("LogNo","");
            retObj.put("LogMsgNo","");
            retObj.put("MessageV1","");
            retObj.put("MessageV2","");
            retObj.put("MessageV3","");
            retObj.put("MessageV4","");
            retObj.put("Parameter","");
            retObj.put("Row",0);
            retObj.put("Field","");
            retObj.put("System","");

            ret.put(retObj);

            json.put("CandExpSaveToRet",ret);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /* Helper Method*/
    private static JSONObject buildEmptyVideo()
    {
        // Creates one placeholder video row whose fields are empty strings.
        JSONObject video = new JSONObject();

        try
        {
            video.put("Video","");
            video.put("Seqnr","");
            video.put("Name","");
            video.put("Description","");
            video.put("Url","");
            video.put("Type","");
            // org.json drops a key when put receives null, so the serialised row has no Datum key
            // at all, leaving seventeen keys.
            video.put("Datum",null);
            video.put("Views","");
            video.put("Tags","");
            video.put("Watched","");
            video.put("Enable","");
            video.put("Prog","");
            video.put("Ptype","");
            video.put("ContentB","");
            video.put("ContentS","");
            video.put("AllMandatory","");
            video.put("Duration","");
            video.put("Language","");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return video;
    }

    /**
     * Personal info with social links. Alias and UserId are read from candidateName and
     * candidateEmail, and Sex, Country, State and City from cityName, genderCode, aboutText and
     * resumeFile.
     */
    public static String buildSocialMediaSave(PersonalInfoState data, String candId)
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put("Alias",data.candidateName.getValue());
            json.put("UserId",data.candidateEmail.getValue());
            // Birthdate is parsed from stateName through DateDialogs and re-emitted with
            // formatIsoTimestamp.
            Calendar cal = DateDialogs.parseDateToCalendar(data.stateName.getValue());
            json.put("Birthdate",DateDialogs.formatIsoTimestamp(cal.getTime()));
            json.put("Sex",data.cityName.getValue());
            json.put("Country",data.genderCode.getValue());
            json.put("State",data.aboutText.getValue());
            json.put("City",data.resumeFile.getValue());

            // All four link entries carry candId. AY sends an empty Link with facebookUrl as
            // AddInfo. FB's Link is githubUrl, GH's Link is pincode, and LN's Link is
            // mobileNumber.
            JSONArray detailsArray = new JSONArray();
            JSONObject jsonObjectAY = new JSONObject();
            jsonObjectAY.put("Candid",candId);
            jsonObjectAY.put("LinkType","AY");
            jsonObjectAY.put("Link","");
            jsonObjectAY.put("AddInfo",data.facebookUrl.getValue());

            JSONObject jsonObjectFB = new JSONObject();
            jsonObjectFB.put("Candid",candId);
            jsonObjectFB.put("LinkType","FB");
            jsonObjectFB.put("Link",data.githubUrl.getValue());
            jsonObjectFB.put("AddInfo","");

            JSONObject jsonObjectGH = new JSONObject();
            jsonObjectGH.put("Candid",candId);
            jsonObjectGH.put("LinkType","GH");
            jsonObjectGH.put("Link",data.pincode.getValue());
            jsonObjectGH.put("AddInfo","");

            JSONObject jsonObjectLN = new JSONObject();
            jsonObjectLN.put("Candid",candId);
            jsonObjectLN.put("LinkType","LN");
            jsonObjectLN.put("Link",data.mobileNumber.getValue());
            jsonObjectLN.put("AddInfo","");

            // The array order is AY, FB, LN, GH, which differs from the order in which the objects
            // were built.
            detailsArray.put(jsonObjectAY);
            detailsArray.put(jsonObjectFB);
            detailsArray.put(jsonObjectLN);
            detailsArray.put(jsonObjectGH);

            JSONObject temp = new JSONObject();
            temp.put("Id","");

            json.put("PresInfoSaveToRet",temp);
            json.put("PresInfoToSocialMedia",detailsArray);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Preferences save from a quad. first becomes Alias and second becomes UserId. third is a
     * bundle whose numbered slots fill CandPrefSaveToDet; its eighth, eleventh and fourteenth
     * slots are not sent.
     */
    public static String buildPreferencesSave(LiveDataQuad<String, String, LiveDataBundle, String> data)
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put("Alias", data.first.getValue());
            json.put("UserId",data.second.getValue());
            JSONObject detObj = new JSONObject();

            detObj.put("Expyrs",data.third.getValue().first.getValue());
            detObj.put("Expmon",data.third.getValue().second.getValue());
            detObj.put("CompAmt",data.third.getValue().third.getValue());
            detObj.put("DegreeLevel",data.third.getValue().fourth.getValue());
            detObj.put("DegreeLevelText",data.third.getValue().fifth.getValue());
            detObj.put("FunctionalArea",data.third.getValue().tenth.getValue());
            detObj.put("WillToRelocate",data.third.getValue().seventh.getValue());
            // Travelwilling is normalised through BigDecimal, so "50" stays "50" and "1E2" becomes
            // "1E+2". An empty or non-numeric string throws NumberFormatException, and a
            // non-String value throws ClassCastException; neither is caught here.
            detObj.put("Travelwilling",new BigDecimal((String) data.third.getValue().sixth.getValue()).toString());
            detObj.put("Skill",data.third.getValue().ninth.getValue());
            detObj.put("AadharFlag",data.third.getValue().twelfth.getValue());
            detObj.put("AadharNo",data.third.getValue().thirteenth.getValue());
            detObj.put("EAdharName",data.third.getValue().fifteenth.getValue());
            detObj.put("Nationality",data.third.getValue().sixteenth.getValue());
            detObj.put("Panissue",data.third.getValue().seventeenth.getValue());
            detObj.put("PancardNo",data.third.getValue().eighteenth.getValue());
            detObj.put("Workedbefore",data.third.getValue().nineteenth.getValue());
            detObj.put("Workdtl",data.third.getValue().twentieth.getValue());
            detObj.put("Noticepcode",data.third.getValue().twentyFirst.getValue());
            detObj.put("DeclFlag",data.third.getValue().twentySecond.getValue());

            json.put("CandPrefSaveToDet",detObj);

            JSONArray ret = new JSONArray();

            // The return list is a one-element array using the full empty message field set with
            // Row 0.
            JSONObject temp = new JSONObject();
            temp.put("Type","");
            temp.put("Id","");
            temp.put("Number","");
            temp.put("Message","");
            temp.put("LogNo","");
            temp.put("LogMsgNo","");
            temp.put("MessageV1","");
            temp.put("MessageV2","");
            temp.put("MessageV3","");
            temp.put("MessageV4","");
            temp.put("Parameter","");
            temp.put("Row",0);
            temp.put("Field","");
            temp.put("System","");

            ret.put(temp);

            json.put("CandPrefSaveToRet",ret);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * References save. Keys are filled from ReferenceFormState fields in a fixed pairing: loading
     * to Alias, error to UserId, success, empty and message to Ref1name, Ref1phone and Ref1mail,
     * title, subtitle and action to the Ref2 keys, icon to Candid, count to Type and selection to
     * Message.
     */
    public static String buildReferencesSave(ReferenceFormState state)
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put("Alias",state.loading.getValue());
            json.put("UserId",state.error.getValue());

            json.put("Ref1name",state.success.getValue());
            json.put("Ref1phone",state.empty.getValue());
            json.put("Ref1mail",state.message.getValue());

            json.put("Ref2name",state.title.getValue());
            json.put("Ref2phone",state.subtitle.getValue());
            json.put("Ref2mail",state.action.getValue());

            json.put("Candid",state.icon.getValue());
            json.put("Type",state.count.getValue());
            json.put("Message",state.selection.getValue());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Personal info save with Mode fixed at "S". Each detail key is filled from one
     * FormLiveDataHolder field in the pairing written below, so changing a key means checking its
     * source field too.
     */
    public static String buildPersonalInfoSave(String alias, String uname, FormLiveDataHolder data)
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put("Alias",alias);
            json.put("UserId",uname);
            json.put("Mode","S");

            JSONObject details = new JSONObject();
            details.put("Title",data.countryCode.getValue());
            details.put("Esic",data.countryName.getValue());
            details.put("Nationality",data.placeName.getValue());
            details.put("Religion",data.stateCode.getValue());
            details.put("Birthcntry",data.heightCm.getValue());
            details.put("Birthstate",data.religion.getValue());
            details.put("PlaceOfBirth",data.weightKg.getValue());
            details.put("IdentificationMark",data.countryId.getValue());
            details.put("Idmark",data.esicNumber.getValue());
            details.put("Height",data.familyFirstName.getValue());
            details.put("Weight",data.stateName.getValue());
            details.put("MotherTongue",data.familyLastName.getValue());
            details.put("BloodGroup",data.spouseName.getValue());
            details.put("Panissue",data.imType.getValue());
            details.put("PancardNo",data.marriedSince.getValue());
            details.put("Marstatus",data.spouseEmail.getValue());
            // An empty address value becomes JSONObject.NULL and is serialised as JSON null
            // instead of an empty string; other values pass unchanged. A null value throws at
            // equals().
            details.put("MarrSince",data.address.getValue().equals("") ? JSONObject.NULL : data.address.getValue());
            details.put("Spouse",data.motherTongue.getValue());
            details.put("Spousemail",data.panNumber.getValue());
            details.put("Uannumber",data.bloodGroup.getValue());
            details.put("Previouspfno",data.panIssue.getValue());
            details.put("IdArea",data.mobileNumber.getValue());
            details.put("Idname1",data.maritalStatus.getValue());
            details.put("Idname2",data.email.getValue());

            json.put("PBInfoSaveToAddInfoImp",details);

            // PBInfoSaveToAddInfoEx is an object with only an empty Title, and PBAddInfoToRet is a
            // one-element array with an empty Type.
            JSONObject exInfo = new JSONObject();
            exInfo.put("Title","");

            json.put("PBInfoSaveToAddInfoEx",exInfo);

            JSONArray ret = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("Type","");
            ret.put(obj);

            json.put("PBAddInfoToRet",ret);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Family save. The Im-keys are read from members, loading and errorMessage. Only the first
     * CandidateProfile in completed is sent, so an empty list throws IndexOutOfBoundsException.
     */
    public static String buildFamilySave(MemberListState state)
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put("ImNaobjid",state.members.getValue());
            json.put("ImUserid",state.loading.getValue());
            json.put("ImAlias",state.errorMessage.getValue());

            CandidateProfile data = state.completed.getValue().get(0);
            JSONObject details = new JSONObject();
            details.put("Naobjid",data.candidateId.getValue());
            details.put("Subty",data.title.getValue());
            details.put("Seqnr",data.relationCode.getValue());
            details.put("Relation",data.displayName.getValue());
            details.put("Vorna",data.firstName.getValue());
            details.put("Nachn",data.lastName.getValue());
            details.put("Gesch",data.genderCode.getValue());

            // dateOfBirth is cast to String before parsing, so a value of any other type throws
            // ClassCastException.
            Calendar cal = DateDialogs.parseDateToCalendar((String) data.dateOfBirth.getValue());
            details.put("Gbdat",DateDialogs.formatIsoTimestamp(cal.getTime()));

            details.put("Dependent",data.dependentCode.getValue());
            details.put("Gblnd",data.countryOfBirthCode.getValue());
            // Flag is filled from aadhaarNumber; the other detail keys take the fields listed
            // beside them.
            details.put("Flag",data.aadhaarNumber.getValue());
            details.put("Natio",data.nationalityCode.getValue());

            json.put("PBFamilySaveToDetails",details);

            JSONObject ret = new JSONObject();
            ret.put("Type","");

            json.put("PBFamilySaveToRet",ret);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Background check save. userId and userName become Alias and UserId. firstValue, secondValue,
     * status, remarks and attachment fill ICriminal, Dtl, ImFlag, ECriminal and ECrimeDtl.
     */
    public static String buildBackgroundCheckSave(CriminalRecordForm data)
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put("Alias",data.userId.getValue());
            json.put("UserId",data.userName.getValue());
            json.put("ICriminal",data.firstValue.getValue());
            json.put("Dtl",data.secondValue.getValue());
            json.put("ImFlag",data.status.getValue());
            json.put("ECriminal",data.remarks.getValue());
            json.put("ECrimeDtl",data.attachment.getValue());

            JSONArray ret = new JSONArray();
            // PBBGSaveToRet is a one-element array holding an empty object.
            ret.put(new JSONObject());
            json.put("PBBGSaveToRet",ret);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Passport and visa save. The four date keys use the same empty-to-null rule as MarrSince in
     * buildPersonalInfoSave, and non-empty dates are sent as stored, without DateDialogs
     * conversion.
     */
    public static String buildPassportVisaSave(PassportVisaLiveData data)
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put("Alias",data.loading.getValue());
            json.put("UserId",data.error.getValue());
            json.put("Validpass",data.success.getValue());
            json.put("ValidpassText",data.passportState.getValue());
            json.put("PassportNo",data.visaState.getValue());
            // An empty date becomes JSON null; a null value throws at equals() outside the
            // JSONException handler.
            json.put("PassIssueDate",data.passportIssueState.getValue().equals("") ? JSONObject.NULL : data.passportIssueState.getValue());
            json.put("PassExpiryDate",data.passportExpiryState.getValue().equals("") ? JSONObject.NULL : data.passportExpiryState.getValue());
            json.put("Indvisa",data.visaIssueState.getValue());
            json.put("IndvisaText",data.visaExpiryState.getValue());
            json.put("Visano",data.optionsState.getValue());
            json.put("VisaIssueDate",data.profileState.getValue().equals("") ? JSONObject.NULL : data.profileState.getValue());
            json.put("VisaExpiryDate",data.submitState.getValue().equals("") ? JSONObject.NULL : data.submitState.getValue());
            json.put("Flag",data.messageState.getValue());

            JSONArray ret = new JSONArray();
            JSONObject obj = new JSONObject();

            obj.put("Type","");
            ret.put(obj);

            json.put("PBPassVisaSaveToRet",ret);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Produces exactly the same keys as buildTestRefRequest: Token then TestRefId.
     */
    public static String buildTestTokenRequest(String param1, String param2)
    {
        JSONObject json = new JSONObject();

        try{

            json.put("Token",param1);
            json.put("TestRefId",param2);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Email lookup body with IvEmail and Flag fixed at "J".
     */
    public static String buildEmailRequest(String email) {
        JSONObject json = new JSONObject();

        try{

            json.put("IvEmail",email);
            json.put("Flag","J");

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }



    /**
     * Education detail save. Seqnr is read from form.candidateId, and roll number, institute
     * address and pincode follow.
     */
    public static String buildEducationDetailSave(BackgroundEducationForm form,String alias,String userId)
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put("Alias",alias);
            json.put("UserId",userId);

            JSONObject object = new JSONObject();
            object.put("Seqnr",form.candidateId.getValue());
            object.put("Rollno",form.rollNo.getValue());
            object.put("InstAdd",form.instituteAddress.getValue());
            object.put("Pincode",form.pincode.getValue());

            json.put("PBSaveEduToDetails",object);

            JSONObject ret = new JSONObject();
            ret.put("Type","");

            json.put("PBSaveEduToRet",ret);
        }

        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Employment save. Seqnr is read from form.candidateId and Employer from jobTitle; the
     * remaining keys take the identically described form fields.
     */
    public static String buildEmploymentSave(BackgroundEmploymentForm form,String alias,String userId)
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put("Alias",alias);
            json.put("UserId",userId);

            JSONObject object = new JSONObject();
            object.put("Seqnr",form.candidateId.getValue());
            object.put("Employer",form.jobTitle.getValue());
            object.put("Ecode",form.employeeCode.getValue());
            object.put("Desig",form.designation.getValue());
            object.put("Ctc",form.ctc.getValue());
            object.put("Rleave",form.reasonForLeaving.getValue());
            object.put("EmpAdd",form.employerAddress.getValue());
            object.put("Cperson",form.employerContact.getValue());
            object.put("EmailId",form.employerEmail.getValue());
            object.put("ContactNo",form.contactNumber.getValue());
            object.put("CountryCode",form.countryCode.getValue());
            object.put("CountryName",form.countryName.getValue());

            json.put("PBEmpSaveToDetails",object);

            JSONObject ret = new JSONObject();
            ret.put("Type","");

            json.put("PBEmpSaveToRet",ret);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Question list request. Srno is empty, and GetQuestionToList holds one object whose nine keys
     * all point at the same temp object.
     */
    public static String buildQuestionList(String param1, String param2) {
        JSONObject json = new JSONObject();

        try{

            json.put("Token",param1);
            json.put("TestRefId",param2);
            json.put("Srno","");

            JSONArray jsonArray = new JSONArray();

            JSONObject getQuestionToList = new JSONObject();

            // Because one instance is shared, changing temp later would show under every key; as
            // written, each key serialises to an object with an empty Text.
            JSONObject temp = new JSONObject();
            temp.put("Text", "");
            getQuestionToList.put("CHOICE1",temp);
            getQuestionToList.put("CHOICE2",temp);
            getQuestionToList.put("CHOICE3",temp);
            getQuestionToList.put("CHOICE4",temp);
            getQuestionToList.put("CHOICE5",temp);
            getQuestionToList.put("CHOICE6",temp);
            getQuestionToList.put("INFO1",temp);
            getQuestionToList.put("INFO2",temp);
            getQuestionToList.put("QUESTION",temp);

            jsonArray.put(getQuestionToList);

            json.put("GetQuestionToList",jsonArray);

        }catch(JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Quiz fetch request. Seqnr starts as the string "000", and Prog and Quiz are empty.
     */
    public static String buildQuizQuestions(String alias, String userId, String na, String ne, String nb)
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put("Naobjid",na);
            json.put("Nbobjid",nb);
            json.put("Neobjid",ne);

            json.put("alias",alias);
            json.put("UserId",userId);

            json.put("Seqnr","000");
            json.put("Prog","");
            json.put("Quiz","");

            // The question list and the return list each hold one placeholder object; in the
            // return object every field is empty except the numeric Row 0.
            JSONArray jArray = new JSONArray();

            JSONObject temp = new JSONObject();

            temp.put("QSeqnr","");
            temp.put("QObjid","");
            temp.put("QDesc","");
            temp.put("A1Objid","");
            temp.put("A1Text","");
            temp.put("A2Objid","");
            temp.put("A2Text","");
            temp.put("A3Objid","");
            temp.put("A3Text","");
            temp.put("A4Objid","");
            temp.put("A4Text","");
            temp.put("A5Objid","");
            temp.put("A5Text","");
            temp.put("AnsObjid","");
            temp.put("AnsText","");
            temp.put("SelObjid","");
            temp.put("SelText","");

            jArray.put(temp);

            json.put("PreIndQuizToQueList",jArray);

            JSONArray ret = new JSONArray();

            JSONObject temp2 = new JSONObject();

            temp2.put("Id","");
            temp2.put("Type","");
            temp2.put("Number","");
            temp2.put("Message","");
            temp2.put("LogNo","");
            temp2.put("LogMsgNo","");
            temp2.put("MessageV1","");
            temp2.put("MessageV2","");
            temp2.put("MessageV3","");
            temp2.put("MessageV4","");
            temp2.put("Parameter","");
            temp2.put("Row",0);
            temp2.put("Field","");
            temp2.put("System","");

            ret.put(temp2);

            json.put("PreIndQuizToRet",ret);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Device registration body in which os is fixed at "android". Unlike the other builders,
     * JSONException propagates to the caller.
     */
    public static String buildDeviceToken(String deviceToken, String androidId) throws JSONException {
        JSONObject object=new JSONObject();
        object.put("os","android");
        object.put("token",deviceToken);
        object.put("clientid",androidId);
        return object.toString();
    }




    /**
     * Instructions request in which GetInstructionTextToList is an array holding one empty string.
     */
    public static String buildInstructions(String param1, String param2) {

        JSONObject json = new JSONObject();
        try
        {
            json.put("Token", param1);
            json.put("TestRefId", param2);
            json.put("Type","");
            json.put("Message","");

            JSONArray jArray = new JSONArray();
            jArray.put("");
            json.put("GetInstructionTextToList",jArray);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }


    /**
     * Joining experience feedback. first, second and third become ALIAS, USER_ID and
     * FEEDBACK_TYPE, and the interviewer fields are empty. The sixth, seventh and eighth lists
     * build the feedback, text and rating arrays; fourth and fifth are not read.
     */
    public static String buildJoiningExperience(FeedbackLiveDataSet data)
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put("ALIAS",data.first.getValue());
            json.put("USER_ID",data.second.getValue());
            json.put("FEEDBACK_TYPE",data.third.getValue());
            json.put("INTERVIEWER_NAME","");
            json.put("INTERVIEWER_PHOTO","");

            JSONArray feedBackArray = new JSONArray();
            for(int i = 0; i < data.sixth.getValue().size(); i++)
            {
                ChipLiveDataSet chip = data.sixth.getValue().get(i);
                JSONObject feedBack = new JSONObject();

                // Each chip contributes code as SEQNO, title as FEED_KEY and note as FEED_TEXT.
                feedBack.put("SEQNO",chip.code.getValue());
                feedBack.put("FEED_KEY",chip.title.getValue());
                feedBack.put("FEED_TEXT",chip.note.getValue());

                feedBackArray.put(feedBack);
            }

            json.put("JoiningExpToFeedback",feedBackArray);

            JSONArray textArray = new JSONArray();
            for(int i = 0; i < data.seventh.getValue().size(); i++)
            {
                ReportStateHolder holder = data.seventh.getValue().get(i);
                JSONObject text = new JSONObject();
                // TEXT_DESC is read from rightData and TEXT_KEY from leftData.
                text.put("TEXT_DESC",holder.rightData.getValue());
                text.put("TEXT_KEY",holder.leftData.getValue());

                textArray.put(text);
            }

            json.put("JoiningExpToText",textArray);

            // Ratings here form an array with one entry per holder, unlike the single rating
            // object in buildJoinSubmit.
            JSONArray ratingArray = new JSONArray();
            for(int i = 0; i < data.eighth.getValue().size(); i++)
            {
                TeamStateHolder holder = data.eighth.getValue().get(i);
                JSONObject rating = new JSONObject();
                rating.put("RATING_TEXT",holder.secondaryData.getValue());
                rating.put("SEQNO",holder.primaryData.getValue());
                ratingArray.put(rating);
            }

            json.put("JoiningExpToRating",ratingArray);

            JSONObject ret = new JSONObject();
            ret.put("Id","");
            ret.put("Type","");
            ret.put("Number","");
            ret.put("Message","");
            ret.put("LogNo","");
            ret.put("LogMsgNo","");
            ret.put("MessageV1","");
            ret.put("MessageV2","");
            ret.put("MessageV3","");
            ret.put("MessageV4","");
            ret.put("Parameter","");
            ret.put("Row",0);
            ret.put("Field","");
            ret.put("System","");

            json.put("JoiningExpToRet",ret);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

        /**
         * Login body. Aliasname is read from loadingResult and Password from errorResult. Flag is
         * "J", and Authenticated and Message are empty.
         */
        public static String buildLoginRequest(ResultHolder object) {

            JSONObject json = new JSONObject();

            try{
                json.put("Aliasname", object.loadingResult.getValue());
                json.put("Password", object.errorResult.getValue());
                json.put("Flag", "J");
                json.put("Authenticated", "");
                json.put("Message", "");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            return json.toString();
        }


    /**
     * Background declaration save: the declaration and bank strings go under Declaration and Bank,
     * with an empty-Type return object.
     */
    public static String buildBackgroundDeclaration(String declaration, String bank, String alias,String userId)
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put("Alias",alias);
            json.put("UserId",userId);
            json.put("Declaration",declaration);
            json.put("Bank",bank);

            JSONObject ret = new JSONObject();
            ret.put("Type","");

            json.put("PBBGDeclSaveToRet",ret);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Registration. Names, phone, email and password are copied as read, and Registered is empty.
     * Country comes from the argument rather than the state.
     */
    public static String buildRegistration(RegisterFieldsState state,String country) {

        JSONObject json = new JSONObject();

        try {
            json.put("Firstname", state.firstName.getValue());
            json.put("Lastname", state.lastName.getValue());
            json.put("Registered","");

            // dob is parsed and re-emitted through DateDialogs, like every other date converted in
            // this class.
            Calendar cal = DateDialogs.parseDateToCalendar(state.dob.getValue());
            json.put("Birthdate",DateDialogs.formatIsoTimestamp(cal.getTime()));

            json.put("Country", country);
            json.put("Telephone", state.phoneNumber.getValue());
            json.put("EMail", state.email.getValue());
            json.put("Flag", "J");
            json.put("Password", state.password.getValue());
            // A null Aadhaar value is sent as an empty string; any other value is sent as read.
            json.put("Aadhar", (state.aadhaar.getValue()==null)? "" : state.aadhaar.getValue());

            JSONObject returnObject = new JSONObject();
            returnObject.put("Id", "");
            json.put("CandRegisterToRet", returnObject);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Password change. The arguments run aliasName, oldPassword, newPassword, userId, while UserId
     * is written second; the old password goes under Password and the new one under NewPassword.
     */
    public static String buildChangePassword(String aliasName, String oldPassword, String newPassword,
                                             String userId) {
        JSONObject json = new JSONObject();

        try{
            json.put("Aliasname",aliasName);
            json.put("UserId",userId);
            json.put("Password",oldPassword);
            json.put("NewPassword",newPassword);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json.toString();
    }
}
