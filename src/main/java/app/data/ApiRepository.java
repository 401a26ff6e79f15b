package app.data;

import android.content.Context;

import java.io.File;

import app.discover2.SearchParams;

import com.vallelia.jiocandidate.views.base.ValueHolder;

import io.reactivex.Single;

import model.AccessTokenResult;

/**
 * The data helper every view model reaches through getDataHelper() / getRepository(). The session
 * getters read the values stored at sign-in; every other call is one request to the backend,
 * emitted on subscribe. A ValueHolder carries the server "message" as its text (empty means
 * success) and the parsed response as its value.
 */
public interface ApiRepository {

    // ---- stored session -------------------------------------------------------------------

    /** The app access token, sent as the bearer token. */
    String getAuthToken();

    String getAccessToken();

    String getDeviceId();

    String getClientId();

    String getDeviceInfo();

    String getHeaders();

    String getDateFresh();

    /** The cookie string stored with the access token. */
    String getBaseUrl();

    String getAuthKey();

    String getAppVersion();

    String getDeviceToken();

    String getUserToken();

    String getClientSecret();

    String getDateTrend();

    /** The correlation id stored with the access token. */
    String getSessionId();

    String getCorrelationId();

    /** The signed-in candidate's alias (the e-mail used to sign in). */
    String getUserId();

    String getCandidateNumber();

    String getToken();

    String getTokenId();

    String getApplicationId();

    /** The user id the server gave at sign-in. */
    String getUserName();

    /** The password saved with the login. */
    String getRegion();

    String getVersion();

    String getLanguage();

    String getRefId();

    String getSessionToken();

    /** The candidate id the server gave at sign-in. */
    String getCandidateId();

    String getExamId();

    String getSavedUserId();

    String getEmail();

    String getManagerId();

    /** The candidacy id the server gave at sign-in. */
    String getJobCode();

    String getCompanyCode();

    String getName();

    String getUserType();

    String getCountryCode();

    /** The requisition id the server gave at sign-in. */
    String getRequisitionId();

    String getLocale();

    String getOrgCode();

    String getPhone();

    String getClientCode();

    String getOfficeCode();

    /**
     * Stores the sign-in: alias, password, candidate id, user id, candidacy id, requisition id.
     */
    void saveLoginData(String alias, String password, String candidateId, String userId, String candidacyId, String requisitionId);

    /** Empties the stored sign-in values. */
    void clearData();

    SearchParams getSettings();

    void setSettings(SearchParams params);

    SearchParams getProfile();

    void setListener(SearchParams params);

    void refresh();

    // ---- sign-in and account ----------------------------------------------------------------

    /** Emits TRUE when an access token is stored. */
    Single<Boolean> fetchProfile();

    /** The app access token by Basic auth. */
    Single<AccessTokenResult> fetchAccessToken(String appId, String userType);

    /** Candidate sign-in with the body of RequestBuilder.buildLoginRequest. */
    Single<ValueHolder> authenticate(Context context, String token, String cookie, String body);

    /** Google sign-in with the body of RequestBuilder.buildDeviceToken; emits the raw body. */
    Single<String> verifyCredentials(Context context, String body);

    /** Server logout; emits TRUE once the server accepted it. */
    Single<Boolean> logout(Context context, String cookie);

    Single<ValueHolder> requestForgotPassword(Context context, String token, String cookie, String body);

    /** Change of password with the body of RequestBuilder.buildChangePassword. */
    Single<ValueHolder> changePassword(Context context, String token, String cookie, String body);

    /** Registration of a new candidate with the body of RequestBuilder.buildRegistration. */
    Single<ValueHolder> registerCandidate(Context context, String token, String cookie, String body);

    // ---- jobs -------------------------------------------------------------------------------

    Single<ValueHolder> getJobCategories(Context context, String alias, String userId, String token, String cookie);

    Single<ValueHolder> searchJobs(Context context, String token, String cookie, String body);

    Single<ValueHolder> searchJobs(Context context, String alias, String userId, String functionalArea, String location, String fromDate, String freeText, String token, String cookie);

    /** Job counts per area (no area) or one area's jobs: the search form's query (ApiConstants.buildJobCountUrl). */
    Single<ValueHolder> getJobInfo(Context context, String token, String alias, String userId, String cookie, String functionalArea, String location, String fromDate, String freeText);

    Single<ValueHolder> getFreshnessOptions(Context context, String token, String cookie);

    Single<ValueHolder> fetchCategory(Context context, String token, String cookie, String jobId, String alias, String userId);

    Single<ValueHolder> applyForJob(Context context, String token, String cookie, String body);

    Single<ValueHolder> fetchFilteredJobs(Context context, String token, String cookie, String body);

    // ---- assessment -------------------------------------------------------------------------

    Single<ValueHolder> getSessionName(Context context, String cookie, String token, String body);

    Single<ValueHolder> savePanBankDetails(Context context, String cookie, String token, String body);

    Single<ValueHolder> resendOtp(Context context, String cookie, String token, String body);

    Single<ValueHolder> postOtpVerify(Context context, String alias, String token, String body);

    Single<ValueHolder> fetchCandidateTests(Context context, String alias, String token, String body);

    Single<ValueHolder> fetchTestReference(Context context, String alias, String token, String body);

    Single<ValueHolder> getAssessmentInstructions(Context context, String token, String alias, String body);

    Single<ValueHolder> getTestReference(Context context, String token, String alias, String body);

    Single<ValueHolder> fetchAssessment(Context context, String token, String cookie, String body);

    Single<ValueHolder> saveDetails(Context context, String token, String cookie, String body);

    Single<ValueHolder> submitAnswers(Context context, String token, String cookie, String body);

    Single<ValueHolder> fetchReferences(Context context, String candidateId, String cookie, String userName, String token);

    Single<ValueHolder> fetchSecondaryReferences(Context context, String candidateId, String cookie, String userName, String token);

    // ---- profile after offer acceptance -----------------------------------------------------

    Single<ValueHolder> fetchSectionStates(Context context, String token, String cookie, String userName);

    Single<ValueHolder> submitProfile(Context context, String token, String cookie, String body);

    Single<ValueHolder> uploadAttachment(Context context, String token, String cookie, String body);

    Single<String> uploadDocument(String url, File file);

    Single<ValueHolder> fetchOfferDetails(Context context, String token, String cookie, String objectId, String alias, String userId);

    Single<ValueHolder> fetchDocumentStatus(Context context, String token, String cookie, String userId, String alias);

    Single<ValueHolder> getListData(Context context, String token, String cookie, String country);

    Single<ValueHolder> saveAddress(Context context, String token, String cookie, String body);

    Single<ValueHolder> saveEducation(Context context, String token, String cookie, String body);

    Single<ValueHolder> saveExperience(Context context, String token, String cookie, String body);

    Single<ValueHolder> saveQualification(Context context, String token, String cookie, String body);

    Single<ValueHolder> saveSocialMedia(Context context, String token, String cookie, String body);

    Single<ValueHolder> saveReferences(Context context, String token, String cookie, String body);

    // ---- discover ---------------------------------------------------------------------------

    Single<ValueHolder> fetchQuizQuestions(Context context, String cookie, String token, String body);

    Single<ValueHolder> submitQuizAnswers(Context context, String cookie, String token, String body);

    // ---- survey and offer -------------------------------------------------------------------

    Single<ValueHolder> getSurveyQuestions(Context context, String token, String cookie, String alias, String userId);

    Single<ValueHolder> submitSurveyAnswers(Context context, String token, String cookie, String body);

    Single<ValueHolder> postSurveyResponse(Context context, String token, String cookie, String body, String type);

    // ---- pre-boarding -----------------------------------------------------------------------

    Single<ValueHolder> fetchSections(Context context, String token, String cookie, String alias, String userId);

    Single<ValueHolder> fetchDetails(Context context, String token, String cookie, String body);

    Single<ValueHolder> fetchSummary(Context context, String token, String cookie, String body);

    Single<ValueHolder> fetchContact(Context context, String token, String cookie, String userName);

    Single<ValueHolder> fetchState(Context context, String token, String cookie, String body);

    Single<ValueHolder> submitJoin(Context context, String token, String cookie, String body);

    Single<ValueHolder> fetchProfile(Context context, String token, String cookie, String requisitionId, String candidateId, String sessionToken);

    Single<ValueHolder> fetchDetails(Context context, String token, String cookie, String candidateId, String candidacyId, String requisitionId, String officeCode, String sessionToken);

    Single<ValueHolder> fetchOptions(Context context, String token, String cookie, String candidateId, String sessionToken);

    Single<ValueHolder> fetchCandidateProfile(Context context, String cookie, String token, String body);

    Single<ValueHolder> fetchBankList(Context context, String cookie, String token);

    Single<ValueHolder> fetchCompanyList(Context context, String cookie, String token);

    Single<ValueHolder> fetchJobDetailsById(Context context, String cookie, String token, String country);

    Single<ValueHolder> fetchMedicalSummary(Context context, String cookie, String token);

    Single<ValueHolder> fetchSkills(Context context, String cookie, String token, String userName);

    Single<ValueHolder> fetchPersons(Context context, String cookie, String token, String objectId);

    Single<ValueHolder> fetchGuestDetails(Context context, String cookie, String token, String candidateId, String userId, String alias, String candidacyId);

    Single<ValueHolder> fetchVerificationDetails(Context context, String cookie, String token, String userId, String alias);

    Single<ValueHolder> fetchMedicalDetails(Context context, String cookie, String token, String requisitionId, String userId, String alias, String candidacyId);

    Single<ValueHolder> fetchCompanies(Context context, String cookie, String token, String objectId, String alias, String userId);

    Single<ValueHolder> fetchPriorAssociation(Context context, String cookie, String token, String body);

    Single<ValueHolder> postBankInfo(Context context, String cookie, String token, String body);

    Single<ValueHolder> postIfscDetails(Context context, String cookie, String token, String body);

    Single<ValueHolder> savePriorAssociation(Context context, String cookie, String token, String body);

    Single<ValueHolder> postDomainMail(Context context, String cookie, String token, String body);

    Single<ValueHolder> postDomainLogin(Context context, String cookie, String token, String body);

    Single<ValueHolder> postCandidateProfile(Context context, String cookie, String token, String body);

    Single<ValueHolder> postUserDetails(Context context, String cookie, String token, String body);

    Single<ValueHolder> postAddresses(Context context, String cookie, String token, String body);

    Single<ValueHolder> postEducation(Context context, String cookie, String token, String body);

    Single<ValueHolder> postExperience(Context context, String cookie, String token, String body);

    Single<ValueHolder> postFamilyMembers(Context context, String cookie, String token, String body);

    Single<ValueHolder> postPassportVisa(Context context, String cookie, String token, String body);

    Single<ValueHolder> postCompanyInfo(Context context, String cookie, String token, String body);

    Single<ValueHolder> postBackgroundDeclaration(Context context, String cookie, String token, String body);

    Single<ValueHolder> postBackgroundEducation(Context context, String cookie, String token, String body);

    Single<ValueHolder> postBackgroundEmployment(Context context, String cookie, String token, String body);

    Single<ValueHolder> postGuestDeclaration(Context context, String cookie, String token, String body);

    Single<ValueHolder> submitForReview(Context context, String cookie, String token, String body);

    Single<ValueHolder> postAttachment(Context context, String cookie, String token, String body);

    Single<String> uploadFile(String url, File file);

    /** Deletes one uploaded medical document; the body is RequestBuilder.buildMedicalDocDelete. */
    Single<ValueHolder> deleteMedicalDocument(Context context, String cookie, String token, String body);

    /** The texts shown with the pre-boarding document types (the attachment attributes). */
    Single<ValueHolder> fetchAttachmentText(Context context, String cookie, String token);
}
