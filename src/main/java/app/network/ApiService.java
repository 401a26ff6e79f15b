/*
 * Declares the HTTP calls that a Retrofit client makes to one backend, each returning a
 * Call<String> whose raw response body the caller parses. Almost every method is a POST to a
 * relative path and takes three parameters: the Authorization header, a correlation-id header, and
 * a request body the caller has already built as a String. The exceptions are query, a GET whose
 * whole target is given at call time; getNgp, a POST carrying only Authorization; and login and
 * logout, GETs carrying only Authorization or only Cookie. Because no path has a leading slash,
 * Retrofit resolves each one under the base URL, which must end in "/".
 */
package app.network;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * A Call returned by any method here can be executed or enqueued only once, so a retry needs
 * clone() or a fresh call. Retrofit leaves out a header whose argument is null, so passing null as
 * the correlation id sends the request without that header. A null body, by contrast, makes
 * Retrofit throw before any request is sent.
 */
public interface ApiService {
    /**
     * The fixed Content-Type on this method and every following one labels the body as JSON, so
     * callers must pass JSON text as the body string.
     */
    @Headers("Content-Type: application/json")
    @POST("authenticateUser")
    Call<String> authenticateUser(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    /**
     * Method names and paths do not always match, as with getBankIfscDetails and BankIfscDetSet
     * here. Only the path string reaches the server, so renaming a method changes nothing on the
     * wire.
     */
    @Headers("Content-Type: application/json")
    @POST("BankIfscDetSet")
    Call<String> getBankIfscDetails(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("BankUserInfoSet")
    Call<String> setBankUserInfo(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("CandAddrSaveSet")
    Call<String> saveCandAddr(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("CandEduSaveSet")
    Call<String> saveCandEdu(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("CandExpSaveSet")
    Call<String> saveCandExp(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    /**
     * This method and the next both post to CandGetProfileSet with the same parameters, so they
     * issue identical requests and either can be used.
     */
    @Headers("Content-Type: application/json")
    @POST("CandGetProfileSet")
    Call<String> fetchCandProfile(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("CandGetProfileSet")
    Call<String> getCandProfile(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    /**
     * loginCand and logonCand post to two different paths, so they are separate endpoints and not
     * aliases like the two profile calls.
     */
    @Headers("Content-Type: application/json")
    @POST("CandLoginSet")
    Call<String> loginCand(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("CandPrefSaveSet")
    Call<String> saveCandPref(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    /**
     * resetCandPassword and changePassword post to different paths with identical signatures, so
     * calling the wrong one still compiles.
     */
    @Headers("Content-Type: application/json")
    @POST("CandPwdResetSet")
    Call<String> resetCandPassword(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("CandRegisterSet")
    Call<String> registerCand(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    /**
     * submitCesAnswer and submitAnswer share a signature but target different paths,
     * CesAnsSubmitSet and JioSubmitAnsSet.
     */
    @Headers("Content-Type: application/json")
    @POST("CesAnsSubmitSet")
    Call<String> submitCesAnswer(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("ChangePasswordSet")
    Call<String> changePassword(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    /**
     * Methods named get or fetch here are still POSTs like the rest and need a body string; only
     * query, login and logout use GET.
     */
    @Headers("Content-Type: application/json")
    @POST("DashboardStatusSet")
    Call<String> getDashboardStatus(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("EndTestSet")
    Call<String> endTest(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("GenerateTestSet")
    Call<String> generateTest(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("GetQuestionSet")
    Call<String> getQuestion(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("GetSheetTextSet")
    Call<String> getSheetText(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("JioCandLogonSet")
    Call<String> logonCand(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("JioCandTestSet")
    Call<String> getCandTest(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("JioSubmitAnsSet")
    Call<String> submitAnswer(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("JobApplySet")
    Call<String> applyJob(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("JoinSubmitSet")
    Call<String> submitJoin(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("JoiningExpSet")
    Call<String> saveJoiningExp(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    /**
     * The PB-prefixed methods each post to their own path; savePbBg, savePbBgEdu and savePbBgDecl
     * share only a prefix, not an endpoint.
     */
    @Headers("Content-Type: application/json")
    @POST("PBBGDeclSaveSet")
    Call<String> savePbBgDecl(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("PBBGSaveEduSet")
    Call<String> savePbBgEdu(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("PBBGSaveSet")
    Call<String> savePbBg(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("PBDeclDetailsSet")
    Call<String> setPbDeclDetails(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    /**
     * Despite the count in its name, the reply is a String like every other, so the caller must
     * parse any number out of the body.
     */
    @Headers("Content-Type: application/json")
    @POST("PBDomRetCountSet")
    Call<String> getPbDomRetCount(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("PBEmpSaveSet")
    Call<String> savePbEmp(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("PBFamilyDetailsSaveSet")
    Call<String> savePbFamilyDetails(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("PBMedDocDeleteSet")
    Call<String> deletePbMedDoc(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("PBPassVisaSaveSet")
    Call<String> savePbPassVisa(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("PBPriorAssociationSet")
    Call<String> setPbPriorAssociation(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("PBSubmitSet")
    Call<String> submitPb(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("PBAddInfoSaveSet")
    Call<String> savePbAddInfo(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("GarvaNiaSet")
    Call<String> getGarvaNia(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("PreIndQuizSaveSet")
    Call<String> savePreIndQuiz(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("PreIndQuizSet")
    Call<String> getPreIndQuiz(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("PreIndVideosSet")
    Call<String> getPreIndVideos(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("PreIndWatchedVidSet")
    Call<String> getPreIndWatchedVideos(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("PreVideoSeenSet")
    Call<String> preVideoSeenSet(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("PresInfoSaveSet")
    Call<String> savePresInfo(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("ReferenceSubmitSet")
    Call<String> submitReference(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("ResendOtpSet")
    Call<String> resendOtp(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("SelfECGenerateSet")
    Call<String> generateSelfEc(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    /**
     * Like submitTestImage and uploadDoc, this takes its payload as a String, so any image or file
     * data must already be encoded as text inside the JSON body.
     */
    @Headers("Content-Type: application/json")
    @POST("SelfImageSaveSet")
    Call<String> saveSelfImage(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    /**
     * checkSession and validateSession post to different paths with identical parameters, so
     * mixing them up still compiles and still sends a well-formed request.
     */
    @Headers("Content-Type: application/json")
    @POST("SessionCheckSet")
    Call<String> checkSession(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("SessionValidateSet")
    Call<String> validateSession(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("StartTestSet")
    Call<String> startTest(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("SubmitTestImgSet")
    Call<String> submitTestImage(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    @Headers("Content-Type: application/json")
    @POST("UploadDocSet")
    Call<String> uploadDoc(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    /**
     * A GET with no body; the whole target comes from the path argument (an OData query such as
     * "StateF4Set(Country='IN')?$expand=StateF4ToList"), resolved against the base URL when
     * relative.
     */
    @Headers("Content-Type: application/json")
    @GET
    Call<String> query(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Url String path);

    @Headers("Content-Type: application/json")
    @POST("NGP")
    Call<String> getNgp(@Header("Authorization") String authToken);

    /**
     * Login service: the app access token for HTTP Basic credentials. The reply carries the token
     * in its body and the ril-correlation-id and Set-Cookie headers.
     */
    @GET("login")
    @Headers("Content-Type: application/json")
    Call<String> login(@Header("Authorization") String authorization);

    /**
     * Common service: checks a domain user's credentials. The reply is a plain object, not the
     * message/data wrapper of the SAP service.
     */
    @Headers("Content-Type: application/json")
    @POST("domainlogin")
    Call<String> getServerMessages(@Header("Authorization") String authToken, @Header("ril-correlation-id") String correlationId, @Body String body);

    /**
     * Only the Cookie header goes with this request; no Authorization token or correlation id is
     * sent, so the cookie value is its only credential.
     */
    @GET("logout")
    @Headers("Content-Type: application/json")
    Call<String> logout(@Header("Cookie") String cookie);
}
