/*
 * Declares the requests one implementation must provide; every method except clearData returns a
 * raw Single, so subscribers receive plain Object and must cast what it emits. Most methods start
 * with an Android Context followed by token and cookie strings, then either one body string or
 * several separate strings such as alias, userId or objectId. All of those parameters are Strings,
 * so the compiler cannot catch two arguments passed in the wrong order, and a caller must match
 * the parameter names one by one.
 */
package app.json;

import android.content.Context;

import java.io.File;

import io.reactivex.Single;

/**
 * The backend calls of CandidateApiRepository, named after the ApiRepository calls they serve.
 * Each Single runs one request when subscribed and emits a ValueHolder (server "message" as text,
 * parsed reply as value) unless noted otherwise on the implementation.
 */
public interface CandidateRepository {

    /**
     * The only method here that returns nothing, so callers get no Single to wait on before their
     * next request.
     */
    void clearData();

    /**
     * Takes a Context and token but no cookie, unlike the requests with the common three-part
     * prefix.
     */
    Single logout(Context context, String token);

    /**
     * Takes only a user name and password, with no Context, token or cookie parameter.
     */
    Single fetchAccessToken(String userName, String password);

    /**
     * Takes no arguments, so it gets no per-call input from its callers.
     */
    Single fetchProfile();

    Single fetchSectionStates(Context context, String token, String cookie, String userName);

    Single fetchCandidateProfile(Context context, String token, String cookie, String body);

    /**
     * Takes an idToken in place of the token and cookie pair that most other requests carry.
     */
    Single verifyCredentials(Context context, String idToken);

    Single requestForgotPassword(Context context, String token, String cookie, String body);

    /**
     * jobId comes before alias and userId here; fetchCompanies and fetchOfferDetails put objectId
     * in the same slot.
     */
    Single fetchCategory(Context context, String token, String cookie, String jobId, String alias, String userId);

    Single saveQualification(Context context, String token, String cookie, String body);

    Single getSurveyQuestions(Context context, String token, String cookie, String alias, String userId);

    Single getSessionData(Context context, String token, String cookie, String body);

    Single fetchCompanyList(Context context, String token, String cookie);

    /**
     * Nine strings in a row: the four filters functionalArea, location, fromDate and freeText come
     * last, in that order, after alias and userId.
     */
    Single getJobInfo(Context context, String token, String cookie, String alias, String userId, String functionalArea, String location, String fromDate, String freeText);

    Single postCandidateProfile(Context context, String token, String cookie, String body);

    Single postBankInfo(Context context, String token, String cookie, String body);

    Single getTestReference(Context context, String token, String cookie, String body);

    Single fetchCompanies(Context context, String token, String cookie, String objectId, String alias, String userId);

    Single getTaskInfo(Context context, String token, String cookie, String body);

    Single getSocialProfile(Context context, String token, String cookie, String body);

    /**
     * Takes a full URL and a File instead of Context, token and cookie, so the caller chooses the
     * target address.
     */
    Single uploadFile(String url, File file);

    /**
     * The only body request with an extra type string after the body.
     */
    Single postSurveyResponse(Context context, String token, String cookie, String body, String type);

    Single fetchPersons(Context context, String token, String cookie, String objectId);

    Single savePriorAssociation(Context context, String token, String cookie, String body);

    Single fetchCandidateTests(Context context, String token, String cookie, String body);

    /**
     * Puts alias and userId before token and cookie, the reverse of fetchSections and
     * fetchOptions, which take the same four strings; arguments copied from those calls would be
     * swapped without any compile error.
     */
    Single getJobCategories(Context context, String alias, String userId, String token, String cookie);

    Single getSkills(Context context, String token, String cookie, String body);

    Single searchJobs(Context context, String token, String cookie, String body);

    Single submitQuizAnswers(Context context, String token, String cookie, String body);

    Single saveDetails(Context context, String token, String cookie, String body);

    Single fetchPriorAssociation(Context context, String token, String cookie, String body);

    Single saveEducation(Context context, String token, String cookie, String body);

    Single fetchTestReference(Context context, String token, String cookie, String body);

    Single getAttachmentText(Context context, String token, String cookie);

    Single fetchState(Context context, String token, String cookie, String body);

    Single saveExperience(Context context, String token, String cookie, String body);

    Single postBackgroundDeclaration(Context context, String token, String cookie, String body);

    Single fetchBankList(Context context, String token, String cookie);

    Single authenticate(Context context, String token, String cookie, String body);

    Single fetchFilteredJobs(Context context, String token, String cookie, String body);

    Single postOtpVerify(Context context, String token, String cookie, String body);

    /**
     * userName, not userId, follows objectId here and in fetchSecondaryReferences.
     */
    Single fetchReferences(Context context, String token, String cookie, String objectId, String userName);

    Single postDomainMail(Context context, String token, String cookie, String body);

    /**
     * userId comes before alias, the reverse of fetchSections; fetchVerificationDetails uses this
     * same order.
     */
    Single fetchDocumentStatus(Context context, String token, String cookie, String userId, String alias);

    Single savePanBankDetails(Context context, String token, String cookie, String body);

    Single getCourses(Context context, String token, String cookie, String body);

    Single submitJoin(Context context, String token, String cookie, String body);

    Single getFreshnessOptions(Context context, String token, String cookie);

    /**
     * reqId comes first here, while fetchMedicalSummary starts with candidateId; both end with
     * userId, alias and candidacyId.
     */
    Single fetchMedicalDetails(Context context, String token, String cookie, String reqId, String userId, String alias, String candidacyId);

    Single fetchOfferDetails(Context context, String token, String cookie, String objectId, String alias, String userId);

    Single getOnboardingInfo(Context context, String token, String cookie, String body);

    Single submitForReview(Context context, String token, String cookie, String body);

    Single getReferences(Context context, String token, String cookie, String body);

    Single fetchSummary(Context context, String token, String cookie, String body);

    Single postBackgroundEducation(Context context, String token, String cookie, String body);

    Single fetchMedicalSummary(Context context, String token, String cookie, String candidateId, String userId, String alias, String candidacyId);

    Single postBackgroundEmployment(Context context, String token, String cookie, String body);

    Single postDomainLogin(Context context, String token, String cookie, String body);

    /**
     * country is the only input besides token and cookie.
     */
    Single getListData(Context context, String token, String cookie, String country);

    Single fetchQuizQuestions(Context context, String token, String cookie, String body);

    Single fetchSections(Context context, String token, String cookie, String alias, String userId);

    Single submitProfile(Context context, String token, String cookie, String body);

    Single submitSurveyAnswers(Context context, String token, String cookie, String body);

    Single saveSocialMedia(Context context, String token, String cookie, String body);

    Single fetchSecondaryReferences(Context context, String token, String cookie, String objectId, String userName);

    Single applyForJob(Context context, String token, String cookie, String body);

    Single resendOtp(Context context, String token, String cookie, String body);

    Single postFamilyMembers(Context context, String token, String cookie, String body);

    /**
     * Overloaded by the fetchDetails that takes one body string; Java picks between them by
     * argument count, seven strings here.
     */
    Single fetchDetails(Context context, String token, String cookie, String alias, String candidateId, String reqId, String candidacyId, String userId);

    Single fetchAssessment(Context context, String token, String cookie, String body);

    Single fetchOptions(Context context, String token, String cookie, String alias, String userId);

    Single submitAnswers(Context context, String token, String cookie, String body);

    /**
     * Overloads searchJobs with nine strings and puts token and cookie last. getJobInfo takes the
     * same filters but puts token and cookie first.
     */
    Single searchJobs(Context context, String alias, String userId, String functionalArea, String location, String fromDate, String freeText, String token, String cookie);

    Single getSessionName(Context context, String token, String cookie, String body);

    Single saveAddress(Context context, String token, String cookie, String body);

    Single applyJob(Context context, String token, String cookie, String body);

    Single fetchVerificationDetails(Context context, String token, String cookie, String userId, String alias);

    Single postUserDetails(Context context, String token, String cookie, String body);

    Single saveReferences(Context context, String token, String cookie, String body);

    Single postAttachment(Context context, String token, String cookie, String body);

    Single deleteDocument(Context context, String token, String cookie, String body);

    Single fetchDetails(Context context, String token, String cookie, String body);

    Single postPassportVisa(Context context, String token, String cookie, String body);

    Single postIfscDetails(Context context, String token, String cookie, String body);

    Single getAssessmentInstructions(Context context, String token, String cookie, String body);
}
