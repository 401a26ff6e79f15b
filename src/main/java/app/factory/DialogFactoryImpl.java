/*
 * Adapts CandidateRepository and TestApi to ApiRepository, keeping no state beyond the two
 * references from the constructor. Each getter reads one stored value from the TestApi on every
 * call, so many ApiRepository names return the same value. Each method that returns a Single hands
 * back the repository's Single as is, adding no subscription, threading or error handling. Some
 * methods reach a repository call with another name or argument order than their own. As a result
 * two ApiRepository methods can issue one request, as fetchSkills and fetchContact both do through
 * fetchSectionStates.
 */
package app.factory;

import android.content.Context;

import java.io.File;

import app.assessment.wrapper.TestApi;
import app.data.ApiRepository;
import app.discover2.SearchParams;
import app.json.CandidateRepository;

import com.vallelia.jiocandidate.views.base.ValueHolder;

import io.reactivex.Single;

import model.AccessTokenResult;

/**
 * The ApiRepository the screens get: session values come from the TestApi over the stored
 * session, backend calls go to the CandidateRepository. The view models pass the token and the
 * cookie string in either order; each method takes them in its callers' order and hands them on
 * in the repository's (token, cookie) order.
 */
public class DialogFactoryImpl implements ApiRepository {
    private final CandidateRepository candidateApi;
    private final TestApi session;

    /**
     * Nothing checks either argument for null, so a null one surfaces only when a method first
     * uses it.
     */
    public DialogFactoryImpl(CandidateRepository candidateApi, TestApi session) {
        this.candidateApi = candidateApi;
        this.session = session;
    }

    // Stored session values. TestApi names them getAuthToken (access token), getBaseUrl (cookies),
    // getSessionId (correlation id), getCandidateNumber (alias), getUserName (user id), getExamId
    // (candidate id), getDeviceId (candidacy id) and getLocale (requisition id); the view models
    // ask for each under the several names ApiRepository groups.

    @Override
    public String getAuthToken() {
        // getAuthToken, getAccessToken, getDeviceId, getClientId, getDeviceInfo, getHeaders and
        // getDateFresh all return the stored access token.
        return session.getAuthToken();
    }

    @Override
    public String getAccessToken() {
        return session.getAuthToken();
    }

    /**
     * Despite the name, this returns the access token and not TestApi.getDeviceId; the value
     * TestApi keeps as device id (the candidacy id) comes out through getJobCode and its group.
     */
    @Override
    public String getDeviceId() {
        return session.getAuthToken();
    }

    @Override
    public String getClientId() {
        return session.getAuthToken();
    }

    @Override
    public String getDeviceInfo() {
        return session.getAuthToken();
    }

    @Override
    public String getHeaders() {
        return session.getAuthToken();
    }

    @Override
    public String getDateFresh() {
        return session.getAuthToken();
    }

    @Override
    public String getBaseUrl() {
        // getBaseUrl, getAuthKey, getAppVersion, getDeviceToken, getUserToken, getClientSecret and
        // getDateTrend all return the stored cookie string.
        return session.getBaseUrl();
    }

    @Override
    public String getAuthKey() {
        return session.getBaseUrl();
    }

    @Override
    public String getAppVersion() {
        return session.getBaseUrl();
    }

    @Override
    public String getDeviceToken() {
        return session.getBaseUrl();
    }

    @Override
    public String getUserToken() {
        return session.getBaseUrl();
    }

    @Override
    public String getClientSecret() {
        return session.getBaseUrl();
    }

    @Override
    public String getDateTrend() {
        return session.getBaseUrl();
    }

    @Override
    public String getSessionId() {
        // getSessionId and getCorrelationId both return the stored correlation id.
        return session.getSessionId();
    }

    @Override
    public String getCorrelationId() {
        return session.getSessionId();
    }

    @Override
    public String getUserId() {
        // getUserId returns the candidate number, which is the stored alias, and not
        // TestApi.getUserName; the user id comes from getUserName and its group. getUserId,
        // getCandidateNumber, getToken, getTokenId and getApplicationId all read the alias.
        return session.getCandidateNumber();
    }

    @Override
    public String getCandidateNumber() {
        return session.getCandidateNumber();
    }

    @Override
    public String getToken() {
        return session.getCandidateNumber();
    }

    @Override
    public String getTokenId() {
        return session.getCandidateNumber();
    }

    @Override
    public String getApplicationId() {
        return session.getCandidateNumber();
    }

    @Override
    public String getUserName() {
        return session.getUserName();
    }

    @Override
    public String getRegion() {
        // The one getter backed by TestApi.getRegion; no other name here returns that value.
        return session.getRegion();
    }

    @Override
    public String getVersion() {
        // getVersion, getLanguage, getRefId and getSessionToken return the user id, like
        // getUserName.
        return session.getUserName();
    }

    @Override
    public String getLanguage() {
        return session.getUserName();
    }

    @Override
    public String getRefId() {
        return session.getUserName();
    }

    @Override
    public String getSessionToken() {
        return session.getUserName();
    }

    @Override
    public String getCandidateId() {
        // getCandidateId, getExamId, getSavedUserId, getEmail and getManagerId all return the
        // candidate id, which TestApi keeps under getExamId.
        return session.getExamId();
    }

    @Override
    public String getExamId() {
        return session.getExamId();
    }

    @Override
    public String getSavedUserId() {
        return session.getExamId();
    }

    @Override
    public String getEmail() {
        return session.getExamId();
    }

    @Override
    public String getManagerId() {
        return session.getExamId();
    }

    @Override
    public String getJobCode() {
        // getJobCode, getCompanyCode, getName, getUserType and getCountryCode all return the
        // candidacy id, read with TestApi.getDeviceId.
        return session.getDeviceId();
    }

    @Override
    public String getCompanyCode() {
        return session.getDeviceId();
    }

    @Override
    public String getName() {
        return session.getDeviceId();
    }

    @Override
    public String getUserType() {
        return session.getDeviceId();
    }

    @Override
    public String getCountryCode() {
        return session.getDeviceId();
    }

    @Override
    public String getRequisitionId() {
        // getRequisitionId, getLocale, getOrgCode, getPhone, getClientCode and getOfficeCode all
        // return the requisition id.
        return session.getLocale();
    }

    @Override
    public String getLocale() {
        return session.getLocale();
    }

    @Override
    public String getOrgCode() {
        return session.getLocale();
    }

    @Override
    public String getPhone() {
        return session.getLocale();
    }

    @Override
    public String getClientCode() {
        return session.getLocale();
    }

    @Override
    public String getOfficeCode() {
        return session.getLocale();
    }

    /**
     * submitRecord keeps the six values under the alias, password, candidate id, user id,
     * candidacy id and requisition id keys, in this order.
     */
    @Override
    public void saveLoginData(String alias, String password, String candidateId, String userId, String candidacyId, String requisitionId) {
        // Arguments go on by position, so a caller that swaps two of them stores each under the
        // other's key, and the getters above then return them swapped. For example, passing the
        // user id as candidateId makes getCandidateId return the user id.
        session.submitRecord(alias, password, candidateId, userId, candidacyId, requisitionId);
    }

    @Override
    public void clearData() {
        // The getters above read through the same TestApi, so after this call they return whatever
        // clearSession leaves stored.
        session.clearSession();
    }

    @Override
    public SearchParams getSettings() {
        // getSettings with setSettings, and getProfile with setListener, pass a SearchParams
        // straight to the TestApi methods of the same names; which stored values they share is
        // decided there.
        return session.getSettings();
    }

    @Override
    public void setSettings(SearchParams params) {
        session.setSettings(params);
    }

    @Override
    public SearchParams getProfile() {
        return session.getProfile();
    }

    @Override
    public void setListener(SearchParams params) {
        session.setListener(params);
    }

    @Override
    public void refresh() {
        session.refresh();
    }

    @Override
    public Single<Boolean> fetchProfile() {
        // The no-argument fetchProfile goes straight to the repository's fetchProfile, while the
        // six-argument overload further down goes to fetchCategory instead.
        return candidateApi.fetchProfile();
    }

    @Override
    public Single<AccessTokenResult> fetchAccessToken(String appId, String userType) {
        // Unlike the methods below, this takes no Context and no token or cookie; appId and
        // userType go on unchanged.
        return candidateApi.fetchAccessToken(appId, userType);
    }

    @Override
    public Single<ValueHolder> authenticate(Context context, String token, String cookie, String body) {
        return candidateApi.authenticate(context, token, cookie, body);
    }

    @Override
    public Single<String> verifyCredentials(Context context, String body) {
        // verifyCredentials sends only the body, and logout below sends only the cookie; neither
        // takes a token.
        return candidateApi.verifyCredentials(context, body);
    }

    @Override
    public Single<Boolean> logout(Context context, String cookie) {
        return candidateApi.logout(context, cookie);
    }

    @Override
    public Single<ValueHolder> requestForgotPassword(Context context, String token, String cookie, String body) {
        return candidateApi.requestForgotPassword(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> getJobCategories(Context context, String alias, String userId, String token, String cookie) {
        // alias and userId come before token and cookie in both signatures, so the arguments go on
        // in the order received.
        return candidateApi.getJobCategories(context, alias, userId, token, cookie);
    }

    @Override
    public Single<ValueHolder> searchJobs(Context context, String token, String cookie, String body) {
        return candidateApi.searchJobs(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> searchJobs(Context context, String alias, String userId, String functionalArea, String location, String fromDate, String freeText, String token, String cookie) {
        // This overload takes separate search fields, while the other searchJobs sends a ready
        // body; both keep the token and cookie in their callers' order.
        return candidateApi.searchJobs(context, alias, userId, functionalArea, location, fromDate, freeText, token, cookie);
    }

    @Override
    public Single<ValueHolder> getJobInfo(Context context, String token, String alias, String userId, String cookie, String functionalArea, String location, String fromDate, String freeText) {
        // Callers pass the token first but the cookie fourth, after alias and userId, and the call
        // moves the cookie up to second place. So getJobInfo(ctx, T, A, U, C, ...) reaches the
        // repository as getJobInfo(ctx, T, C, A, U, ...), with the search fields unchanged.
        return candidateApi.getJobInfo(context, token, cookie, alias, userId, functionalArea, location, fromDate, freeText);
    }

    @Override
    public Single<ValueHolder> getFreshnessOptions(Context context, String token, String cookie) {
        return candidateApi.getFreshnessOptions(context, token, cookie);
    }

    @Override
    public Single<ValueHolder> fetchCategory(Context context, String token, String cookie, String jobId, String alias, String userId) {
        return candidateApi.fetchCategory(context, token, cookie, jobId, alias, userId);
    }

    @Override
    public Single<ValueHolder> applyForJob(Context context, String token, String cookie, String body) {
        return candidateApi.applyForJob(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> fetchFilteredJobs(Context context, String token, String cookie, String body) {
        return candidateApi.fetchFilteredJobs(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> getSessionName(Context context, String cookie, String token, String body) {
        // Callers pass the cookie before the token here, and the call swaps them:
        // getSessionName(ctx, C, T, body) reaches the repository as getSessionName(ctx, T, C,
        // body). Every method below whose parameters after the Context begin with cookie and then
        // token makes the same swap.
        return candidateApi.getSessionName(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> savePanBankDetails(Context context, String cookie, String token, String body) {
        return candidateApi.savePanBankDetails(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> resendOtp(Context context, String cookie, String token, String body) {
        return candidateApi.resendOtp(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> postOtpVerify(Context context, String alias, String token, String body) {
        // Here and in fetchCandidateTests and fetchTestReference, callers put the alias before the
        // token, and the call swaps the two so the token comes first.
        return candidateApi.postOtpVerify(context, token, alias, body);
    }

    @Override
    public Single<ValueHolder> fetchCandidateTests(Context context, String alias, String token, String body) {
        return candidateApi.fetchCandidateTests(context, token, alias, body);
    }

    @Override
    public Single<ValueHolder> fetchTestReference(Context context, String alias, String token, String body) {
        return candidateApi.fetchTestReference(context, token, alias, body);
    }

    @Override
    public Single<ValueHolder> getAssessmentInstructions(Context context, String token, String alias, String body) {
        // getAssessmentInstructions and getTestReference already take the token before the alias
        // and pass both on in that order, unlike fetchTestReference above.
        return candidateApi.getAssessmentInstructions(context, token, alias, body);
    }

    @Override
    public Single<ValueHolder> getTestReference(Context context, String token, String alias, String body) {
        return candidateApi.getTestReference(context, token, alias, body);
    }

    @Override
    public Single<ValueHolder> fetchAssessment(Context context, String token, String cookie, String body) {
        return candidateApi.fetchAssessment(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> saveDetails(Context context, String token, String cookie, String body) {
        return candidateApi.saveDetails(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> submitAnswers(Context context, String token, String cookie, String body) {
        return candidateApi.submitAnswers(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> fetchReferences(Context context, String candidateId, String cookie, String userName, String token) {
        // Callers pass (candidateId, cookie, userName, token) and the repository gets (token,
        // cookie, candidateId, userName); fetchSecondaryReferences reorders its arguments the same
        // way.
        return candidateApi.fetchReferences(context, token, cookie, candidateId, userName);
    }

    @Override
    public Single<ValueHolder> fetchSecondaryReferences(Context context, String candidateId, String cookie, String userName, String token) {
        return candidateApi.fetchSecondaryReferences(context, token, cookie, candidateId, userName);
    }

    @Override
    public Single<ValueHolder> fetchSectionStates(Context context, String token, String cookie, String userName) {
        // userName is the only value sent besides the token and cookie; fetchContact and
        // fetchSkills further down send this same request.
        return candidateApi.fetchSectionStates(context, token, cookie, userName);
    }

    @Override
    public Single<ValueHolder> submitProfile(Context context, String token, String cookie, String body) {
        return candidateApi.submitProfile(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> uploadAttachment(Context context, String token, String cookie, String body) {
        // Sends the same request as postAttachment below, which takes the cookie and token in the
        // other order.
        return candidateApi.postAttachment(context, token, cookie, body);
    }

    @Override
    public Single<String> uploadDocument(String url, File file) {
        // uploadDocument and uploadFile both reach uploadFile(url, file) with no Context, token or
        // cookie, and both yield a Single of String rather than a ValueHolder.
        return candidateApi.uploadFile(url, file);
    }

    @Override
    public Single<ValueHolder> fetchOfferDetails(Context context, String token, String cookie, String objectId, String alias, String userId) {
        return candidateApi.fetchOfferDetails(context, token, cookie, objectId, alias, userId);
    }

    @Override
    public Single<ValueHolder> fetchDocumentStatus(Context context, String token, String cookie, String userId, String alias) {
        return candidateApi.fetchDocumentStatus(context, token, cookie, userId, alias);
    }

    @Override
    public Single<ValueHolder> getListData(Context context, String token, String cookie, String country) {
        // country goes on as the last argument; fetchJobDetailsById below sends the same request
        // with the caller's cookie and token swapped.
        return candidateApi.getListData(context, token, cookie, country);
    }

    @Override
    public Single<ValueHolder> saveAddress(Context context, String token, String cookie, String body) {
        return candidateApi.saveAddress(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> saveEducation(Context context, String token, String cookie, String body) {
        return candidateApi.saveEducation(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> saveExperience(Context context, String token, String cookie, String body) {
        // The body is sent exactly as given; no field of it is read or checked here.
        return candidateApi.saveExperience(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> saveQualification(Context context, String token, String cookie, String body) {
        return candidateApi.saveQualification(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> saveSocialMedia(Context context, String token, String cookie, String body) {
        return candidateApi.saveSocialMedia(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> saveReferences(Context context, String token, String cookie, String body) {
        return candidateApi.saveReferences(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> fetchQuizQuestions(Context context, String cookie, String token, String body) {
        return candidateApi.fetchQuizQuestions(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> submitQuizAnswers(Context context, String cookie, String token, String body) {
        return candidateApi.submitQuizAnswers(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> getSurveyQuestions(Context context, String token, String cookie, String alias, String userId) {
        return candidateApi.getSurveyQuestions(context, token, cookie, alias, userId);
    }

    @Override
    public Single<ValueHolder> submitSurveyAnswers(Context context, String token, String cookie, String body) {
        return candidateApi.submitSurveyAnswers(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> postSurveyResponse(Context context, String token, String cookie, String body, String type) {
        return candidateApi.postSurveyResponse(context, token, cookie, body, type);
    }

    @Override
    public Single<ValueHolder> fetchSections(Context context, String token, String cookie, String alias, String userId) {
        return candidateApi.fetchSections(context, token, cookie, alias, userId);
    }

    @Override
    public Single<ValueHolder> fetchDetails(Context context, String token, String cookie, String body) {
        return candidateApi.fetchDetails(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> fetchSummary(Context context, String token, String cookie, String body) {
        return candidateApi.fetchSummary(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> fetchContact(Context context, String token, String cookie, String userName) {
        // Same call and argument order as fetchSectionStates above.
        return candidateApi.fetchSectionStates(context, token, cookie, userName);
    }

    @Override
    public Single<ValueHolder> fetchState(Context context, String token, String cookie, String body) {
        return candidateApi.fetchState(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> submitJoin(Context context, String token, String cookie, String body) {
        return candidateApi.submitJoin(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> fetchProfile(Context context, String token, String cookie, String requisitionId, String candidateId, String sessionToken) {
        // This overload reaches fetchCategory, filling the three places where fetchCategory above
        // passes jobId, alias and userId: requisitionId takes the jobId place, candidateId the
        // alias place and sessionToken the userId place.
        return candidateApi.fetchCategory(context, token, cookie, requisitionId, candidateId, sessionToken);
    }

    @Override
    public Single<ValueHolder> fetchDetails(Context context, String token, String cookie, String candidateId, String candidacyId, String requisitionId, String officeCode, String sessionToken) {
        // The eight-argument fetchDetails passes every id in the order received, while the
        // four-argument one above sends a ready body.
        return candidateApi.fetchDetails(context, token, cookie, candidateId, candidacyId, requisitionId, officeCode, sessionToken);
    }

    @Override
    public Single<ValueHolder> fetchOptions(Context context, String token, String cookie, String candidateId, String sessionToken) {
        return candidateApi.fetchOptions(context, token, cookie, candidateId, sessionToken);
    }

    @Override
    public Single<ValueHolder> fetchCandidateProfile(Context context, String cookie, String token, String body) {
        return candidateApi.fetchCandidateProfile(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> fetchBankList(Context context, String cookie, String token) {
        return candidateApi.fetchBankList(context, token, cookie);
    }

    @Override
    public Single<ValueHolder> fetchCompanyList(Context context, String cookie, String token) {
        return candidateApi.fetchCompanyList(context, token, cookie);
    }

    @Override
    public Single<ValueHolder> fetchJobDetailsById(Context context, String cookie, String token, String country) {
        // Sends the same request as getListData, after swapping the cookie and token the caller
        // gave.
        return candidateApi.getListData(context, token, cookie, country);
    }

    /**
     * The medical documents of the signed-in candidate; the ids come from the stored session.
     */
    @Override
    public Single<ValueHolder> fetchMedicalSummary(Context context, String cookie, String token) {
        // Tracing the session getters, getCandidateId gives the candidate id, getUserName the user
        // id, getUserId the alias and getJobCode the candidacy id. The repository therefore
        // receives (candidate id, user id, alias, candidacy id), the same order that
        // fetchGuestDetails below passes from its caller.
        return candidateApi.fetchMedicalSummary(context, token, cookie, getCandidateId(), getUserName(), getUserId(), getJobCode());
    }

    @Override
    public Single<ValueHolder> fetchSkills(Context context, String cookie, String token, String userName) {
        // Sends the same request as fetchSectionStates and fetchContact, with the cookie and token
        // swapped into token-first order.
        return candidateApi.fetchSectionStates(context, token, cookie, userName);
    }

    @Override
    public Single<ValueHolder> fetchPersons(Context context, String cookie, String token, String objectId) {
        return candidateApi.fetchPersons(context, token, cookie, objectId);
    }

    @Override
    public Single<ValueHolder> fetchGuestDetails(Context context, String cookie, String token, String candidateId, String userId, String alias, String candidacyId) {
        // Same repository call as fetchMedicalSummary, but the four ids come from the caller
        // instead of the session.
        return candidateApi.fetchMedicalSummary(context, token, cookie, candidateId, userId, alias, candidacyId);
    }

    @Override
    public Single<ValueHolder> fetchVerificationDetails(Context context, String cookie, String token, String userId, String alias) {
        return candidateApi.fetchVerificationDetails(context, token, cookie, userId, alias);
    }

    @Override
    public Single<ValueHolder> fetchMedicalDetails(Context context, String cookie, String token, String requisitionId, String userId, String alias, String candidacyId) {
        return candidateApi.fetchMedicalDetails(context, token, cookie, requisitionId, userId, alias, candidacyId);
    }

    @Override
    public Single<ValueHolder> fetchCompanies(Context context, String cookie, String token, String objectId, String alias, String userId) {
        return candidateApi.fetchCompanies(context, token, cookie, objectId, alias, userId);
    }

    @Override
    public Single<ValueHolder> fetchPriorAssociation(Context context, String cookie, String token, String body) {
        // postGuestDeclaration below sends its body through this same call.
        return candidateApi.fetchPriorAssociation(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> postBankInfo(Context context, String cookie, String token, String body) {
        return candidateApi.postBankInfo(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> postIfscDetails(Context context, String cookie, String token, String body) {
        return candidateApi.postIfscDetails(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> savePriorAssociation(Context context, String cookie, String token, String body) {
        return candidateApi.savePriorAssociation(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> postDomainMail(Context context, String cookie, String token, String body) {
        return candidateApi.postDomainMail(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> postDomainLogin(Context context, String cookie, String token, String body) {
        return candidateApi.postDomainLogin(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> postCandidateProfile(Context context, String cookie, String token, String body) {
        return candidateApi.postCandidateProfile(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> postUserDetails(Context context, String cookie, String token, String body) {
        return candidateApi.postUserDetails(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> postAddresses(Context context, String cookie, String token, String body) {
        // postAddresses, postEducation and postExperience send the same requests as saveAddress,
        // saveEducation and saveExperience above; the only difference is that they take the cookie
        // before the token.
        return candidateApi.saveAddress(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> postEducation(Context context, String cookie, String token, String body) {
        return candidateApi.saveEducation(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> postExperience(Context context, String cookie, String token, String body) {
        return candidateApi.saveExperience(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> postFamilyMembers(Context context, String cookie, String token, String body) {
        return candidateApi.postFamilyMembers(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> postPassportVisa(Context context, String cookie, String token, String body) {
        return candidateApi.postPassportVisa(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> postCompanyInfo(Context context, String cookie, String token, String body) {
        // Sends the same request as saveQualification above.
        return candidateApi.saveQualification(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> postBackgroundDeclaration(Context context, String cookie, String token, String body) {
        return candidateApi.postBackgroundDeclaration(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> postBackgroundEducation(Context context, String cookie, String token, String body) {
        return candidateApi.postBackgroundEducation(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> postBackgroundEmployment(Context context, String cookie, String token, String body) {
        return candidateApi.postBackgroundEmployment(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> postGuestDeclaration(Context context, String cookie, String token, String body) {
        // Goes to fetchPriorAssociation, the same call that the method of that name above makes.
        return candidateApi.fetchPriorAssociation(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> submitForReview(Context context, String cookie, String token, String body) {
        return candidateApi.submitForReview(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> postAttachment(Context context, String cookie, String token, String body) {
        return candidateApi.postAttachment(context, token, cookie, body);
    }

    @Override
    public Single<String> uploadFile(String url, File file) {
        return candidateApi.uploadFile(url, file);
    }

    @Override
    public Single<ValueHolder> deleteMedicalDocument(Context context, String cookie, String token, String body) {
        // Goes to the repository's deleteDocument with the body as given.
        return candidateApi.deleteDocument(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> fetchAttachmentText(Context context, String cookie, String token) {
        // Takes no body; only the token and the cookie go on to the repository's
        // getAttachmentText.
        return candidateApi.getAttachmentText(context, token, cookie);
    }

    @Override
    public Single<ValueHolder> changePassword(Context context, String token, String cookie, String body) {
        // Goes to the repository's getSocialProfile with the body unchanged.
        return candidateApi.getSocialProfile(context, token, cookie, body);
    }

    @Override
    public Single<ValueHolder> registerCandidate(Context context, String token, String cookie, String body) {
        // Goes to the repository's getSkills with the body unchanged.
        return candidateApi.getSkills(context, token, cookie, body);
    }
}
