/*
 * Implements CandidateRepository by turning each candidate operation into a cold RxJava 2 Single.
 * The SingleOnSubscribe callback builds and starts the request, so nothing is sent until
 * subscription, and every new subscription sends the request again. Most methods enqueue a
 * Retrofit call on the SAP service from ApiClients. On a 2xx reply they put the top-level
 * "message" string into a ValueHolder's text and the result of a ResponseParser method, fed the
 * same raw body, into its value. OData reads build their path with String.format after doubling
 * single quotes through odataString, then rewrite spaces as %20. Login uses HTTP Basic and reduces
 * Set-Cookie headers to name=value pairs, Google sign-in and file upload run synchronously through
 * ApiClient, and the injected SessionStore holds session state that fetchProfile reads and
 * clearData or a successful logout clears.
 */
package app.json;

import android.content.Context;
import android.util.Base64;

import app.network.ApiClients;

import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.common.ApiConstants;
import app.common.FileUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import model.AccessTokenResult;

import network.ApiClient;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.session.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Repository that turns each candidate operation into one HTTP call, wrapped in a Single built from
 * a SingleOnSubscribe callback. Every method takes its token bare and sends it as "Bearer " +
 * token. The cookie string is forwarded unchanged. Results and failures go out only through the
 * SingleEmitter passed to that callback.
 */
public class CandidateApiRepository implements CandidateRepository {
    private final Context appContext;
    /**
     * Session store used by three methods only: fetchProfile reads isLoggedIn, clearData calls
     * clearSession, and logout calls clear after a 2xx reply. Every other method ignores it, so a
     * token or cookie returned by the server is not saved here, and callers pass them back in on
     * each call.
     */
    private final SessionStore sessionStore;

    /**
     * Both references are stored as given, with no null checks. A null store surfaces only when
     * clearData, logout or a fetchProfile subscription first reaches it.
     */
    public CandidateApiRepository(Context context, SessionStore sessionStore) {
        this.appContext = context;
        this.sessionStore = sessionStore;
    }

    /**
     * Passes whatever ApiClient.downloadFile returns for this url and file straight to
     * emitter.onSuccess. No status check or error mapping happens here.
     */
    private static void sendFileUpload(String url, File file, SingleEmitter emitter) {
        // The call runs synchronously on whatever thread subscribes, so the caller's subscribeOn
        // decides where the transfer blocks. Whatever downloadFile returns is emitted as is. Under
        // RxJava 2 a null return turns into onError with a NullPointerException, and a runtime
        // exception thrown by downloadFile is caught by Single.create and delivered through
        // onError as well.
        emitter.onSuccess(ApiClient.downloadFile(url, file));
    }

    /**
     * Signs in by posting the id token to the Google sign-in endpoint of ApiClients. The call and
     * the status check run inside the SingleOnSubscribe callback, so nothing is sent until that
     * callback runs.
     */
    private static void authenticateWithGoogle(String idToken, Context context, SingleEmitter emitter) throws IOException {
        // A fresh ApiClient is built on every subscription instead of being kept in a field, so
        // repeated sign-ins share no client instance through this class.
        ApiClient client = new ApiClient();
        // post blocks on the subscribing thread, unlike the enqueued Retrofit calls elsewhere. An
        // IOException it throws leaves this method through the throws clause, and Single.create
        // delivers that original exception through onError rather than the localized message.
        okhttp3.Response response = client.post(ApiClients.getGoogleSignInUrl(), idToken);
        // Success means exactly 201. A 200 or 204 reply takes the else branch and is reported as a
        // failure, while a 201 body is emitted as whatever getResponseBody returns.
        if (client.getResponseCode(response) == 201) {
            emitter.onSuccess(client.getResponseBody(response));
        } else {
            // Every non-201 status maps to the same localized not-connected text. A subscriber
            // therefore cannot tell a rejected token from a server error by the message, and the
            // status code itself is not passed on.
            emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
        }
    }

    /**
     * Clears the session on the calling thread with no network call and no Single, so it takes
     * effect at once. It calls clearSession, whereas logout calls clear after a successful reply.
     */
    @Override
    public void clearData() {
        sessionStore.clearSession();
    }

    /**
     * Signs out through the login service rather than the SAP service. The token reaches logout
     * exactly as given, with no Bearer prefix added. For any HTTP reply the Single succeeds with a
     * Boolean: TRUE after a 2xx, once the store has been cleared, and FALSE for anything else,
     * with the stored session left in place. Only a transport failure reaches onError.
     */
    @Override
    public Single logout(Context context, String token) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getLoginService().logout(token).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        Boolean result;
                        if (apiResponse.isSuccessful()) {
                            // clear runs before onSuccess, so a subscriber reacting to TRUE
                            // already sees the emptied store. Moving it after the emission could
                            // let that subscriber observe the old session.
                            sessionStore.clear();
                            result = Boolean.TRUE;
                        } else {
                            // A rejected sign-out such as 401 or 500 is not treated as an error.
                            // FALSE is emitted and the session is kept, so a caller that wants
                            // local state gone regardless needs clearData.
                            result = Boolean.FALSE;
                        }
                        emitter.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        // The original throwable is only printed. Subscribers get a new Exception
                        // carrying the localized not-connected text. Retrofit also routes
                        // request-building and response-conversion failures to onFailure, so those
                        // read as connectivity problems too.
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * Exchanges user name and password for a token using HTTP Basic auth. A value is emitted only
     * for a 2xx response whose body parses as JSON with "message" and "data.token". Other
     * statuses, parse errors and transport failures go to onError.
     */
    @Override
    public Single fetchAccessToken(String userName, String password) {
        // Each subscription builds the Authorization header afresh and enqueues a new login call.
        // The credentials are captured from the method arguments, so a resubscribe or retry
        // repeats the same sign-in.
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // The Basic credentials are the user name, a colon and the password,
                // Base64-encoded from the platform default charset, which is UTF-8 on Android.
                // NO_WRAP keeps the value on one line, as a header requires. For example, user and
                // pass give Basic dXNlcjpwYXNz.
                String authorization = "Basic " + Base64.encodeToString((userName + ":" + password).getBytes(), Base64.NO_WRAP);
                ApiClients.getLoginService().login(authorization).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        if (apiResponse.isSuccessful()) {
                            try {
                                // The cast needs the service's converter to deliver the body as a
                                // String. The body is parsed once, and a missing message string or
                                // data object throws JSONException before any result is built.
                                JSONObject jsonObject = new JSONObject((String) apiResponse.body());
                                String message = jsonObject.getString("message");
                                JSONObject data = jsonObject.getJSONObject("data");
                                // This branch runs only when isSuccessful is true, so code is
                                // always between 200 and 299 here, for example 200 or 201.
                                int code = apiResponse.code();
                                // data must hold token. If it is absent, getString throws
                                // JSONException and the catch reports its text, such as No value
                                // for token.
                                String token = data.getString("token");
                                // OkHttp matches header names case-insensitively, so any casing of
                                // ril-correlation-id is found. When the header is absent this is
                                // null, and it is passed into the result as null.
                                String correlationId = apiResponse.headers().get("ril-correlation-id");
                                Headers headers = apiResponse.headers();
                                StringBuilder builder = new StringBuilder();
                                // cookies is assigned on both branches below, so it is never null
                                // when the result is built.
                                String cookies;
                                // Keep only the name=value part of each Set-Cookie header, joined by ';'
                                if (headers != null && headers.toMultimap().get("set-cookie") != null) {
                                    // toMultimap lowercases header names, which is why the
                                    // lowercase key finds Set-Cookie headers. Each header line
                                    // becomes one list entry, in the order the headers arrived.
                                    for (String cookie : headers.toMultimap().get("set-cookie")) {
                                        // Splitting on ';' and taking index 0 keeps the part
                                        // before the first semicolon. For example, a=1; Path=/;
                                        // HttpOnly yields a=1, and a header without any semicolon
                                        // is kept whole.
                                        builder.append(cookie.split(";")[0]);
                                        builder.append(";");
                                    }
                                    // Drops the trailing separator: headers a=1; Path=/ and b=2;
                                    // HttpOnly build a=1;b=2; and end as a=1;b=2. A key present in
                                    // toMultimap always has a non-empty list, so the loop appends
                                    // at least one ';' and deleteCharAt never sees an empty
                                    // builder.
                                    cookies = builder.deleteCharAt(builder.toString().length() - 1).toString();
                                } else {
                                    // With no Set-Cookie header the result carries an empty string
                                    // rather than null, so callers can forward cookies without a
                                    // null check.
                                    cookies = "";
                                }
                                // The leading true is fixed. Failed logins never construct an
                                // AccessTokenResult and reach subscribers only through onError.
                                emitter.onSuccess(new AccessTokenResult(true, message, code, token, correlationId, cookies));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Only the parser's message text survives, such as No value for
                                // data. The exception type and stack are printed but not passed
                                // on.
                                emitter.onError(new Exception(e.getMessage()));
                            }
                        } else {
                            // A non-2xx status, such as 401 for wrong credentials, carries only
                            // the HTTP reason phrase. That phrase is empty over HTTP/2, which has
                            // no reason phrases.
                            emitter.onError(new Exception(apiResponse.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        // Unlike every other enqueued call in this class, the throwable goes to
                        // subscribers unchanged. Subscribers can therefore inspect its type, for
                        // example an IOException subclass for a timeout, instead of a localized
                        // string.
                        emitter.onError(throwable);
                    }
                });
            }
        });
    }

    /**
     * Emits the value held in sessionStore when the SingleOnSubscribe callback runs, without any
     * network call.
     */
    @Override
    public Single fetchProfile() {
        // Reading is deferred to subscription, so a Single created before login and subscribed
        // afterwards reports the later state. Each subscription reads the store again, and no
        // request is made.
        return Single.create(emitter -> emitStoredSession(emitter));
    }

    /**
     * OData GET for dropdown values filtered by user name. A non-2xx status goes to onError with
     * the reason phrase. A body that is not JSON or lacks "message" goes to onError with the
     * parser's message.
     */
    @Override
    public Single fetchSectionStates(Context context, String token, String cookie, String userName) {
        // Every subscription enqueues a new GET. The path is rebuilt inside subscribe from the
        // userName captured when fetchSectionStates was called.
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // odataString doubles quotes before formatting, then every space in the finished
                // path becomes %20. For userName o'neil the path starts
                // CandDropDownSet?$filter=Uname%20eq%20'o''neil'. Only spaces are rewritten, and a
                // null userName is formatted as the text null.
                String path = String.format("CandDropDownSet?$filter=Uname eq '%s'&$expand=CandDropDownDet", odataString(userName)).replace(" ", "%20");
                // query is the OData GET entry point shared by every path-built method in this
                // class. Only the path differs between them, while token and cookie travel as
                // separate arguments.
                ApiClients.getSapService().query("Bearer " + token, cookie, path).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        // The try spans both branches, yet only the success branch can throw
                        // JSONException, from the message lookup or from the parser.
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                // The body is parsed here only to read the top-level message, and
                                // the parser on the next line parses it again. If message is
                                // missing, the parser never runs and the half-filled ValueHolder
                                // is discarded.
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseDropDowns((String) apiResponse.body()));
                                // Emitted only after both text and value are set, so subscribers
                                // never receive a holder with a value but no text.
                                emitter.onSuccess(valueHolder);
                            } else {
                                // A non-2xx status carries only the reason phrase, such as Not
                                // Found for 404. The status code and the error body are not passed
                                // on.
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Wrapping keeps only the message string of the JSONException, so
                            // subscribers see a plain Exception, not the JSON exception type.
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        // A transport failure, or a conversion failure that Retrofit reports here,
                        // becomes the localized not-connected text. In this method the context
                        // argument is read only for this string.
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body unchanged through getCandProfile and parses a 2xx reply with parseProfile. There
     * are three outcomes: a ValueHolder for 2xx, onError with the reason phrase for any status
     * other than 401, and no emission at all for 401. In that last case the Single neither
     * succeeds nor fails, and a subscriber keeps waiting unless it applies its own timeout.
     */
    @Override
    public Single fetchCandidateProfile(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().getCandProfile("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                // setText runs before the parser, so a body lacking message throws
                                // before parseProfile is reached, and the only emission is the
                                // error.
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseProfile((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else if (apiResponse.code() != 401) {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // JSON errors still terminate the Single here, even on the path where
                            // a 401 would not.
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        // Network errors never reach the 401 check. A timeout or refused
                        // connection always ends in onError with the not-connected text, even in
                        // methods that stay silent on 401.
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * Wraps authenticateWithGoogle in the lambda, so the blocking post runs once per subscription
     * on the subscribing thread, and a thrown IOException becomes onError. Only a 201 reply emits,
     * carrying whatever ApiClient returns as the body. The idToken is passed to post without any
     * prefix or wrapping.
     */
    @Override
    public Single verifyCredentials(Context context, String idToken) {
        return Single.create(emitter -> authenticateWithGoogle(idToken, context, emitter));
    }

    /**
     * POST parsed by parseMessageResponse. Only a 2xx response produces a value. Other statuses
     * go to onError with the reason phrase. A JSONException becomes onError with its message.
     */
    @Override
    public Single requestForgotPassword(Context context, String token, String cookie, String body) {
        // Each subscription posts body to resetCandPassword once more, so a retry operator or a
        // second subscriber sends the request again.
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().resetCandPassword("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseMessageResponse receives the raw body string, not the
                                // JSONObject built one line earlier.
                                valueHolder.setValue(ResponseParser.parseMessageResponse((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                // This return keeps the two outcomes exclusive. Without it, the
                                // onError below would run after onSuccess, and RxJava 2 would hand
                                // that undeliverable error to RxJavaPlugins.onError.
                                return;
                            }
                            // Reached for every non-2xx status, including 401, so this method has
                            // no silent case.
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        // printStackTrace writes to standard error, which Android forwards to
                        // logcat. Subscribers only ever see the localized string.
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * OData GET for one job's details, filtered by Flag 'J' plus job id, alias and user id. It
     * expands details, returns, functional areas, screening questions and screening instructions.
     * Only 2xx with valid JSON emits. Other statuses go to onError.
     * JSON errors go to onError.
     */
    @Override
    public Single fetchCategory(Context context, String token, String cookie, String jobId, String alias, String userId) {
        // Each subscription formats a new path from the captured jobId, alias and userId and
        // enqueues a fresh GET.
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // Arguments are escaped and placed in parameter order: jobId, then alias, then
                // userId. With J1, a1 and u1 the filter becomes
                // Flag%20eq%20'J'%20and%20Jobid%20eq%20'J1'%20and%20alias%20eq%20'a1'%20and%20UserId%20eq%20'u1',
                // followed by the unchanged expand list. The commas in that list are left as
                // written.
                String path = String.format("JobSearchSet?$filter=Flag eq 'J' and Jobid eq '%s' and alias eq '%s' and UserId eq '%s'&$expand=JobSearchToDet,JobSearchToRet,JobSearchToFuncArea,JobSearchToScreenQue,JobSearchToScreeningIns", odataString(jobId), odataString(alias), odataString(userId)).replace(" ", "%20");
                ApiClients.getSapService().query("Bearer " + token, cookie, path).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseJobSearchDetail reads the expanded sections from the same
                                // raw body the message was read from.
                                valueHolder.setValue(ResponseParser.parseJobSearchDetail((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else {
                                // Any non-2xx reply, 401 included, ends the Single with the reason
                                // phrase.
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through saveCandPref and parses a 2xx reply with parseCandPrefSave. A 401 emits
     * nothing, so the Single stays pending, and every other non-2xx status goes to onError with
     * the reason phrase.
     */
    @Override
    public Single saveQualification(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().saveCandPref("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // A parse failure here is reported even though the save request
                                // itself was accepted with a 2xx.
                                valueHolder.setValue(ResponseParser.parseCandPrefSave((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else if (apiResponse.code() != 401) {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * OData GET on CesQbankListSet filtered by alias and user id, with no expand clause. A 2xx
     * reply is parsed by parseQuizQuestions, other statuses and JSON errors go to onError, and
     * transport failures become the not-connected text.
     */
    @Override
    public Single getSurveyQuestions(Context context, String token, String cookie, String alias, String userId) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // With alias a b and userId u1 the path is
                // CesQbankListSet?$filter=alias%20eq%20'a%20b'%20and%20UserId%20eq%20'u1'. The
                // space inside the value is rewritten together with the ones in the fixed text.
                String path = String.format("CesQbankListSet?$filter=alias eq '%s' and UserId eq '%s'", odataString(alias), odataString(userId)).replace(" ", "%20");
                ApiClients.getSapService().query("Bearer " + token, cookie, path).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseQuizQuestions gets the body as a string, so it parses the
                                // reply a second time after the message lookup above.
                                valueHolder.setValue(ResponseParser.parseQuizQuestions((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POST parsed by parseMedDocDeleteResult. It follows the same status rules as
     * fetchCandidateProfile: 2xx emits, 401 is silent, other codes and JSON errors go to onError.
     */
    @Override
    public Single getSessionData(Context context, String token, String cookie, String body) {
        // The anonymous SingleOnSubscribe holds this repository and the captured token, cookie and
        // body for as long as the Single is referenced.
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // Same service call and parser as deleteDocument. The two differ only in that this
                // method stays silent on 401, while deleteDocument reports it through onError.
                ApiClients.getSapService().deletePbMedDoc("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseMedDocDeleteResult((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else if (apiResponse.code() != 401) {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * OData GET of the country and functional-area lists with fixed keys. Only 2xx with valid JSON
     * emits. JSON errors go to onError. Other statuses go to onError.
     */
    @Override
    public Single fetchCompanyList(Context context, String token, String cookie) {
        // Nothing in the request depends on this method's arguments apart from the token and
        // cookie, so every subscription sends the identical GET.
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // With no format arguments and no percent sign in the template, format returns the
                // text unchanged. The template also has no spaces, so the path goes out exactly as
                // written, with its fixed keys.
                String path = String.format("CountryFuncareaF4Set(ICountry='X',IFuncarea='')?$expand=CountryF4,FuncareaF4", new Object[0]).replace(" ", "%20");
                ApiClients.getSapService().query("Bearer " + token, cookie, path).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // Only the body string is handed to parseCountries. No argument of
                                // this method influences the parse.
                                valueHolder.setValue(ResponseParser.parseCountries((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * GET whose path comes whole from ApiConstants.buildJobCountUrl. This method applies neither
     * odataString nor the space rewrite, so any escaping rests with that builder. A 2xx reply is
     * parsed by parseJobCategories together with a flag from FileUtils.isBlank(functionalArea),
     * and other statuses and JSON errors go to onError.
     */
    @Override
    public Single getJobInfo(Context context, String token, String cookie, String alias, String userId, String functionalArea, String location, String fromDate, String freeText) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // The six filter values are passed in the same order as the parameters. searchJobs
                // passes the same six to buildJobUrl.
                String path = ApiConstants.buildJobCountUrl(alias, userId, functionalArea, location, fromDate, freeText);
                ApiClients.getSapService().query("Bearer " + token, cookie, path).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // The flag is computed when the reply arrives, from the same
                                // captured functionalArea that built the path, so the parse
                                // follows the request that was sent.
                                valueHolder.setValue(ResponseParser.parseJobCategories((String) apiResponse.body(), FileUtils.isBlank(functionalArea)));
                                emitter.onSuccess(valueHolder);
                                // Ends the success path so the onError below cannot fire after
                                // onSuccess on the same emitter.
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through savePbAddInfo and parses a 2xx reply with parseAddInfoResult. A 401 is
     * silent and leaves the Single pending, while other statuses reach onError with the reason
     * phrase.
     */
    @Override
    public Single postCandidateProfile(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().savePbAddInfo("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseAddInfoResult runs only after the message lookup has
                                // succeeded on the same body.
                                valueHolder.setValue(ResponseParser.parseAddInfoResult((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else if (apiResponse.code() != 401) {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POST parsed by parseBankInfo. Same status rules as fetchCandidateProfile: a 401 produces no
     * callback at all.
     */
    @Override
    public Single postBankInfo(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // The body string is sent as given. Building and validating it is left to the
                // caller.
                ApiClients.getSapService().setBankUserInfo("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseBankInfo receives the raw reply; the message was already
                                // read from it into the holder's text.
                                valueHolder.setValue(ResponseParser.parseBankInfo((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else if (apiResponse.code() != 401) {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through startTest and parses a 2xx reply with parseTestTiming. Like the other
     * save-style calls, a 401 produces no emission, while other statuses and JSON errors go to
     * onError.
     */
    @Override
    public Single getTestReference(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().startTest("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // The value is whatever parseTestTiming builds from the raw reply.
                                // The text comes from the message key read just above.
                                valueHolder.setValue(ResponseParser.parseTestTiming((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else if (apiResponse.code() != 401) {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * OData GET of family details. Only 2xx with valid JSON emits. Other statuses and JSON errors
     * go to onError.
     */
    @Override
    public Single fetchCompanies(Context context, String token, String cookie, String objectId, String alias, String userId) {
        // Each subscription rebuilds the filter from the captured objectId, alias and userId.
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // The placeholders are filled objectId, userId, alias, which differs from the
                // parameter order objectId, alias, userId. The values pair with ImNaobjid,
                // ImUserid and ImAlias, and swapping the last two arguments would filter on the
                // wrong fields without any error.
                String path = String.format("PBGetFamilyDetailsSet?$filter=ImNaobjid eq '%s'and ImUserid eq '%s' and ImAlias eq '%s'&$expand=PBGetFamilyDetailsToList,PBGetFamilyDetailsToRet", odataString(objectId), odataString(userId), odataString(alias)).replace(" ", "%20");
                ApiClients.getSapService().query("Bearer " + token, cookie, path).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseFamilyDetails reads the expanded list and return sections
                                // from the same body string.
                                valueHolder.setValue(ResponseParser.parseFamilyDetails((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POST parsed by parseStatusResponse2. Only a 2xx response emits. Other statuses go to
     * onError. JSON errors go to onError.
     */
    @Override
    public Single getTaskInfo(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // Posted through submitTestImage with the body unchanged. The reply is parsed by
                // parseStatusResponse2, not parseStatusResponse, which saveDetails uses.
                ApiClients.getSapService().submitTestImage("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseStatusResponse2((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            // Any non-2xx status, 401 included, ends here with the reason phrase.
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POST parsed by parseMessageResponse, the same parser requestForgotPassword uses. Only 2xx
     * emits. JSON errors go to onError.
     */
    @Override
    public Single getSocialProfile(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // Posted through changePassword. Because the parser is shared with
                // requestForgotPassword, both place the same kind of parsed value in the
                // ValueHolder.
                ApiClients.getSapService().changePassword("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseMessageResponse((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            // Reached for every non-2xx status. Unlike fetchCandidateProfile, 401
                            // is reported here.
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * Wraps sendFileUpload, so each subscription runs the transfer again, synchronously on the
     * subscribing thread. No token or cookie is involved, and the result is not wrapped in a
     * ValueHolder.
     */
    @Override
    public Single uploadFile(String url, File file) {
        return Single.create(emitter -> sendFileUpload(url, file, emitter));
    }

    /**
     * POSTs body through getGarvaNia and passes both the raw reply and the type argument to
     * parsePreBoard, so the parse depends on type as well as on the body. Only 2xx emits, while
     * other statuses, 401 included, and JSON errors go to onError.
     */
    @Override
    public Single postSurveyResponse(Context context, String token, String cookie, String body, String type) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().getGarvaNia("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // type is captured when postSurveyResponse is called and read only
                                // when the reply arrives.
                                valueHolder.setValue(ResponseParser.parsePreBoard((String) apiResponse.body(), type));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * OData GET of family-member dropdown values for one object id. Only 2xx with valid JSON
     * emits. Other statuses and JSON errors go to onError.
     */
    @Override
    public Single fetchPersons(Context context, String token, String cookie, String objectId) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // With objectId 5 the path becomes
                // PBFamilyMemberDDSet?$filter=ImNaobjid%20eq%20'5'&$expand=PBFamilyDDToRet,PBFamilyToDropdown.
                // An objectId containing a quote, such as a'b, is sent as 'a''b'.
                String path = String.format("PBFamilyMemberDDSet?$filter=ImNaobjid eq '%s'&$expand=PBFamilyDDToRet,PBFamilyToDropdown", odataString(objectId)).replace(" ", "%20");
                ApiClients.getSapService().query("Bearer " + token, cookie, path).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseFamilyDropdown receives the body string; the message lookup
                                // above has already checked that it is a JSON object.
                                valueHolder.setValue(ResponseParser.parseFamilyDropdown((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through setPbPriorAssociation and parses a 2xx reply with
     * parsePriorAssociateResponse. A 401 leaves the Single without any terminal event, and other
     * statuses and JSON errors reach onError.
     */
    @Override
    public Single savePriorAssociation(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().setPbPriorAssociation("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // The value is set only after the message lookup succeeded, so the
                                // two fields come from the same reply.
                                valueHolder.setValue(ResponseParser.parsePriorAssociateResponse((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else if (apiResponse.code() != 401) {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POST parsed by parseTestList. Only 2xx emits. Non-2xx statuses go to onError.
     * JSON errors go to onError.
     */
    @Override
    public Single fetchCandidateTests(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // Posted through getCandTest with the body unchanged. Each subscription posts
                // again.
                ApiClients.getSapService().getCandTest("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseTestList((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            // Reached for every non-2xx status, 401 included.
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * OData GET of job counts with fixed flags, count 'X' and Flag 'J', filtered by alias and user
     * id and expanding details, returns and functional areas. parseFunctionalAreas reads a 2xx
     * reply. In this signature alias and userId come before token and cookie, the reverse of most
     * methods here, so positional calls must follow it.
     */
    @Override
    public Single getJobCategories(Context context, String alias, String userId, String token, String cookie) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // With alias a1 and userId u1 the filter reads
                // count%20eq%20'X'%20and%20Flag%20eq%20'J'%20and%20alias%20eq%20'a1'%20and%20UserId%20eq%20'u1'.
                // Unlike fetchCategory, it carries no job id and expands no screening sections.
                String path = String.format("JobSearchSet?$filter=count eq 'X' and Flag eq 'J' and alias eq '%s' and UserId eq '%s'&$expand=JobSearchToDet,JobSearchToRet,JobSearchToFuncArea", odataString(alias), odataString(userId)).replace(" ", "%20");
                ApiClients.getSapService().query("Bearer " + token, cookie, path).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // Only the functional-area parser runs on this reply. The text is
                                // still the top-level message.
                                valueHolder.setValue(ResponseParser.parseFunctionalAreas((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through registerCand and parses a 2xx reply with parseRegisterResult. Non-2xx
     * statuses, 401 included, and JSON errors go to onError.
     */
    @Override
    public Single getSkills(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().registerCand("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseRegisterResult works on the raw string. If the body lacks
                                // message, this line is never reached.
                                valueHolder.setValue(ResponseParser.parseRegisterResult((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                // Stops the success path; without it the onError below would
                                // follow onSuccess on a finished emitter.
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through getPreIndVideos and parses a 2xx reply with parseVideos. It overloads the
     * nine-argument searchJobs, which sends a GET, so the argument count alone decides which
     * request goes out.
     */
    @Override
    public Single searchJobs(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().getPreIndVideos("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseVideos receives the same body that supplied the message
                                // text.
                                valueHolder.setValue(ResponseParser.parseVideos((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through savePreIndQuiz and parses a 2xx reply with parseQuizSave. Every non-2xx
     * status, 401 included, reaches onError with the reason phrase.
     */
    @Override
    public Single submitQuizAnswers(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().savePreIndQuiz("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // The parsed save result goes into the value, and the server's
                                // message into the text.
                                valueHolder.setValue(ResponseParser.parseQuizSave((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through submitAnswer and parses a 2xx reply with parseStatusResponse. Other
     * statuses, 401 included, and JSON errors go to onError.
     */
    @Override
    public Single saveDetails(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().submitAnswer("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseStatusResponse is a different parser from
                                // parseStatusResponse2, which getTaskInfo uses. Keep each method
                                // with its own parser.
                                valueHolder.setValue(ResponseParser.parseStatusResponse((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through setPbDeclDetails and parses a 2xx reply with parseDeclarationDetails. A
     * 401 is silent, and other statuses and JSON errors reach onError.
     */
    @Override
    public Single fetchPriorAssociation(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().setPbDeclDetails("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseDeclarationDetails((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else if (apiResponse.code() != 401) {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through saveCandEdu and parses a 2xx reply with parseCandEduSaveResult. Every
     * non-2xx status, 401 included, goes to onError.
     */
    @Override
    public Single saveEducation(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().saveCandEdu("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseCandEduSaveResult((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                // The early return is what separates success from the error call
                                // below. Both sit in one try block.
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through generateTest and parses a 2xx reply with parseTestRef. Other statuses and
     * JSON errors go to onError.
     */
    @Override
    public Single fetchTestReference(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().generateTest("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseTestRef sees the raw reply; a JSON error from it ends the
                                // Single through the catch below.
                                valueHolder.setValue(ResponseParser.parseTestRef((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * OData GET of the whole AttTxtSet entity set, with no filter or expand. Only 2xx with valid
     * JSON emits. Other statuses and JSON errors go to onError.
     */
    @Override
    public Single getAttachmentText(Context context, String token, String cookie) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // There are no arguments or placeholders, so the path is exactly AttTxtSet. The
                // format and replace calls leave it unchanged.
                String path = String.format("AttTxtSet", new Object[0]).replace(" ", "%20");
                ApiClients.getSapService().query("Bearer " + token, cookie, path).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseAttributes reads the whole entity set returned for that
                                // path.
                                valueHolder.setValue(ResponseParser.parseAttributes((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through saveJoiningExp and parses a 2xx reply with parseInterviewerDetails.
     * Non-2xx statuses, 401 included, and JSON errors go to onError.
     */
    @Override
    public Single fetchState(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().saveJoiningExp("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // The value comes from parseInterviewerDetails even though the
                                // service call is saveJoiningExp. The pairing is fixed here.
                                valueHolder.setValue(ResponseParser.parseInterviewerDetails((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through saveCandExp and parses a 2xx reply with parseExpSaveResult. Non-2xx
     * statuses and JSON errors go to onError.
     */
    @Override
    public Single saveExperience(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().saveCandExp("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // The reply is parsed twice: once for message above and once here
                                // for the save result.
                                valueHolder.setValue(ResponseParser.parseExpSaveResult((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POST parsed by parseBgDeclSaveResponse. 2xx emits, 401 is silent, other statuses and JSON
     * errors go to onError.
     */
    @Override
    public Single postBackgroundDeclaration(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // Posted through savePbBgDecl with the body unchanged.
                ApiClients.getSapService().savePbBgDecl("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseBgDeclSaveResponse((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else if (apiResponse.code() != 401) {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * OData GET of the bank list and guideline text with no filter. Only 2xx with valid JSON
     * emits. Other statuses and JSON errors go to onError.
     */
    @Override
    public Single fetchBankList(Context context, String token, String cookie) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // No placeholders and no spaces, so the path is sent as written. Both expanded
                // navigations come back in one reply.
                String path = String.format("BankInfoSet?$expand=BankF4,BankGuideline", new Object[0]).replace(" ", "%20");
                ApiClients.getSapService().query("Bearer " + token, cookie, path).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseBanks receives the full body, including the guideline
                                // section from the expand.
                                valueHolder.setValue(ResponseParser.parseBanks((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through logonCand and parses a 2xx reply with parseCandidateSession. Nothing from
     * the reply is stored in sessionStore here; keeping the session is up to the subscriber.
     * Non-2xx statuses and JSON errors go to onError.
     */
    @Override
    public Single authenticate(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().logonCand("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // The parsed session goes into the value. The token and cookie
                                // used for this request are not replaced.
                                valueHolder.setValue(ResponseParser.parseCandidateSession((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through getPreIndWatchedVideos and parses a 2xx reply with parseWatchedVideo.
     * Other statuses and JSON errors go to onError.
     */
    @Override
    public Single fetchFilteredJobs(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().getPreIndWatchedVideos("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseWatchedVideo gets the raw reply, parsed again after the
                                // message lookup.
                                valueHolder.setValue(ResponseParser.parseWatchedVideo((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through authenticateUser and parses a 2xx reply with parseLoginResult. As with
     * authenticate, nothing is written to sessionStore here. Non-2xx statuses and JSON errors go
     * to onError.
     */
    @Override
    public Single postOtpVerify(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().authenticateUser("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // The login result is handed on inside the ValueHolder; persisting
                                // it is left to the subscriber.
                                valueHolder.setValue(ResponseParser.parseLoginResult((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * OData GET of scheduled tests for an object id and user name. A non-2xx status goes to onError.
     * A JSON error goes to onError.
     */
    @Override
    public Single fetchReferences(Context context, String token, String cookie, String objectId, String userName) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // The placeholders are filled in parameter order: objectId for NAOBJID, then
                // userName for UNAME. With objectId 7 and userName ab the filter is
                // NAOBJID%20eq%20'7'%20and%20UNAME%20eq%20'ab'.
                String path = String.format("ScheduledTestSet?$filter=NAOBJID eq '%s' and UNAME eq '%s'&$expand=ScheduledTestToRet,ScheduledTestToDet", odataString(objectId), odataString(userName)).replace(" ", "%20");
                ApiClients.getSapService().query("Bearer " + token, cookie, path).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseScheduledTests reads the expanded return and detail
                                // sections from the body.
                                valueHolder.setValue(ResponseParser.parseScheduledTests((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through getPbDomRetCount and parses a 2xx reply with parseExStatus. A 401
     * produces no emission, and other statuses and JSON errors reach onError.
     */
    @Override
    public Single postDomainMail(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().getPbDomRetCount("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseExStatus((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else if (apiResponse.code() != 401) {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * OData GET of the candidate profile with seven expanded sections, parsed by
     * parseCandidateProfile. Parameters arrive as userId then alias, but the filter consumes alias
     * first and userId second, matching Alias and UserId. Non-2xx statuses and JSON errors go to
     * onError.
     */
    @Override
    public Single fetchDocumentStatus(Context context, String token, String cookie, String userId, String alias) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // With alias a1 and userId u1 the filter is
                // Alias%20eq%20'a1'%20and%20UserId%20eq%20'u1', followed by the expand list, which
                // has no spaces and stays as written.
                String path = String.format("CandGetProfileSet?$filter=Alias eq '%s' and UserId eq '%s'&$expand=CandGetProfileToPref,CandGetProfileToAddr,CandGetProfileToExpe,CandGetProfileToEdu,CandGetProfileToRef,CandGetProfileToDocDet,CandProfToSMLink", odataString(alias), odataString(userId)).replace(" ", "%20");
                ApiClients.getSapService().query("Bearer " + token, cookie, path).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseCandidateProfile reads all expanded sections from this one
                                // reply.
                                valueHolder.setValue(ResponseParser.parseCandidateProfile((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through validateSession and parses a 2xx reply with parseValidation. Non-2xx
     * statuses, 401 included, and JSON errors go to onError.
     */
    @Override
    public Single savePanBankDetails(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().validateSession("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // The value comes from parseValidation, while the text still comes
                                // from the message key.
                                valueHolder.setValue(ResponseParser.parseValidation((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through generateSelfEc and parses a 2xx reply with parseEcResult. Other statuses
     * and JSON errors go to onError.
     */
    @Override
    public Single getCourses(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().generateSelfEc("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseEcResult receives the body string unchanged.
                                valueHolder.setValue(ResponseParser.parseEcResult((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through the service method of the same name and parses a 2xx reply with
     * parseJoinSubmit. Every non-2xx status goes to onError.
     */
    @Override
    public Single submitJoin(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().submitJoin("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // The join result and the message come from the same reply.
                                valueHolder.setValue(ResponseParser.parseJoinSubmit((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * OData GET of GetFreshnessSet with no filter. Only 2xx with valid JSON emits. Other statuses
     * and JSON errors go to onError.
     */
    @Override
    public Single getFreshnessOptions(Context context, String token, String cookie) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // There are no placeholders, so the path is always GetFreshnessSet.
                String path = String.format("GetFreshnessSet", new Object[0]).replace(" ", "%20");
                ApiClients.getSapService().query("Bearer " + token, cookie, path).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseStextList reads the whole set returned for that fixed path.
                                valueHolder.setValue(ResponseParser.parseStextList((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * OData GET on PBDocGetListSet. Parameters come as reqId, userId, alias, candidacyId, but the
     * filter consumes alias, userId, reqId, candidacyId to match Alias, UserId, ReqId and CdcyId,
     * so keep that pairing when editing. parseDocumentList reads a 2xx reply, and other statuses
     * and JSON errors go to onError.
     */
    @Override
    public Single fetchMedicalDetails(Context context, String token, String cookie, String reqId, String userId, String alias, String candidacyId) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // With alias a1, userId u1, reqId r1 and candidacyId d1 the filter is
                // Alias%20eq%20'a1'%20and%20UserId%20eq%20'u1'%20and%20ReqId%20eq%20'r1'%20and%20CdcyId%20eq%20'd1'.
                String path = String.format("PBDocGetListSet?$filter=Alias eq '%s' and UserId eq '%s' and ReqId eq '%s' and CdcyId eq '%s'&$expand=PBDocGetListToList", odataString(alias), odataString(userId), odataString(reqId), odataString(candidacyId)).replace(" ", "%20");
                ApiClients.getSapService().query("Bearer " + token, cookie, path).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseDocumentList((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * OData GET on DocumentGetSet with placeholders filled in parameter order: objectId for
     * NAOBJID, alias, then userId. parseDocumentList2 reads a 2xx reply, and other statuses and
     * JSON errors go to onError.
     */
    @Override
    public Single fetchOfferDetails(Context context, String token, String cookie, String objectId, String alias, String userId) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // An empty alias yields alias%20eq%20'' in the path; the filter is still sent.
                String path = String.format("DocumentGetSet?$filter=NAOBJID eq '%s' and alias eq '%s' and UserId eq '%s'&$expand=DocumentToList", odataString(objectId), odataString(alias), odataString(userId)).replace(" ", "%20");
                ApiClients.getSapService().query("Bearer " + token, cookie, path).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseDocumentList2 is a different parser from parseDocumentList,
                                // which fetchMedicalDetails uses for its own entity set.
                                valueHolder.setValue(ResponseParser.parseDocumentList2((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * Uses the same service call (applyJob) and the same parser as applyForJob below. Only
     * 2xx emits. JSON errors go to onError.
     */
    @Override
    public Single getOnboardingInfo(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // The request and parser also match applyJob, so subscribing to getOnboardingInfo,
                // applyForJob or applyJob with the same arguments sends the same POST.
                ApiClients.getSapService().applyJob("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseLaunchTest((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through submitPb and parses a 2xx reply with parseSubmitResult. A 401 emits
     * nothing, and other statuses and JSON errors go to onError.
     */
    @Override
    public Single submitForReview(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().submitPb("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseSubmitResult((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else if (apiResponse.code() != 401) {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through saveSelfImage and parses a 2xx reply with parseImageResult. Non-2xx
     * statuses, 401 included, and JSON errors go to onError.
     */
    @Override
    public Single getReferences(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().saveSelfImage("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // The image data travels inside body. Only the parsed reply comes
                                // back in the value.
                                valueHolder.setValue(ResponseParser.parseImageResult((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through getDashboardStatus and parses a 2xx reply with parseDashboard. A 401
     * leaves the Single pending, and other statuses and JSON errors reach onError.
     */
    @Override
    public Single fetchSummary(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().getDashboardStatus("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseDashboard((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else if (apiResponse.code() != 401) {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through savePbBgEdu and parses a 2xx reply with parseEduSaveResult. A 401 emits
     * nothing, and other statuses and JSON errors go to onError.
     */
    @Override
    public Single postBackgroundEducation(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().savePbBgEdu("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseEduSaveResult differs from parseCandEduSaveResult, which
                                // saveEducation uses for saveCandEdu.
                                valueHolder.setValue(ResponseParser.parseEduSaveResult((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else if (apiResponse.code() != 401) {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * OData GET of medical documents for a candidate, user, alias and candidacy. Placeholders are
     * filled in the same order as the parameters. Only 2xx with valid JSON emits. Other statuses
     * and JSON errors go to onError.
     */
    @Override
    public Single fetchMedicalSummary(Context context, String token, String cookie, String candidateId, String userId, String alias, String candidacyId) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // With candidateId c1, userId u1 and alias a1 the filter begins
                // Candid%20eq%20'c1'%20and%20ImUserid%20eq%20'u1'%20and%20ImAlias%20eq%20'a1',
                // followed by the candidacy clause and the expand list.
                String path = String.format("PBMedDocListSet?$filter=Candid eq '%s' and ImUserid eq '%s' and ImAlias eq '%s' and Cdcyid eq'%s'&$expand=PBMedDocToCandAtt,PBMedDocToRet", odataString(candidateId), odataString(userId), odataString(alias), odataString(candidacyId)).replace(" ", "%20");
                ApiClients.getSapService().query("Bearer " + token, cookie, path).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseAttachmentResponse reads the candidate attachment and
                                // return sections named in the expand.
                                valueHolder.setValue(ResponseParser.parseAttachmentResponse((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through savePbEmp and parses a 2xx reply with parseEmpSaveResult. A 401 is
     * silent, and other statuses and JSON errors go to onError.
     */
    @Override
    public Single postBackgroundEmployment(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().savePbEmp("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseEmpSaveResult((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else if (apiResponse.code() != 401) {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * The only call here on the common service rather than the SAP service. It follows the same
     * status rules as fetchCandidateProfile.
     */
    @Override
    public Single postDomainLogin(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // Sent through getCommonService with the same Bearer token and cookie arguments
                // that the SAP calls receive.
                ApiClients.getCommonService().getServerMessages("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                // JSON keys are case-sensitive, and this reply's text is read from
                                // Message with a capital M. A body carrying only message fails
                                // with JSONException and reaches onError.
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("Message"));
                                // parseEmployeeInfo receives the raw body; the Message lookup
                                // above must succeed first.
                                valueHolder.setValue(ResponseParser.parseEmployeeInfo((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else if (apiResponse.code() != 401) {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * OData GET of states for one country, parsed by parseStates. The escaped country becomes the
     * entity key, so country C1 gives StateF4Set(Country='C1')?$expand=StateF4ToList. No space
     * rewrite is applied; the fixed text has no spaces, so only a space inside country would be
     * left as is.
     */
    @Override
    public Single getListData(Context context, String token, String cookie, String country) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // A null country is formatted as the text null, giving Country='null'.
                String path = String.format("StateF4Set(Country='%s')?$expand=StateF4ToList", odataString(country));
                ApiClients.getSapService().query("Bearer " + token, cookie, path).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseStates reads the expanded list from the reply for that
                                // single key.
                                valueHolder.setValue(ResponseParser.parseStates((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through getPreIndQuiz and parses a 2xx reply with parseQuiz. Non-2xx statuses and
     * JSON errors go to onError.
     */
    @Override
    public Single fetchQuizQuestions(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().getPreIndQuiz("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseQuiz differs from parseQuizQuestions, which
                                // getSurveyQuestions uses for its own entity set.
                                valueHolder.setValue(ResponseParser.parseQuiz((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * OData GET of pre-boarding video URLs with IFlag 'X'. A non-2xx status goes to onError. A JSON
     * error goes to onError.
     */
    @Override
    public Single fetchSections(Context context, String token, String cookie, String alias, String userId) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // The resulting path is the same for every call, with IFlag fixed to X and spaces
                // rewritten as %20.
                String path = String.format("PreBoardVUrlSet?$filter=IFlag eq 'X'&$expand=PreVUrlToRet,PreVUrlToVideoUrl", alias, userId).replace(" ", "%20");
                ApiClients.getSapService().query("Bearer " + token, cookie, path).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseVideoUrls reads the return and video-URL sections from the
                                // reply.
                                valueHolder.setValue(ResponseParser.parseVideoUrls((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POST parsed by parseProfile2. Only 2xx with valid JSON emits. Other statuses and JSON errors
     * go to onError.
     */
    @Override
    public Single submitProfile(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // Posted through fetchCandProfile with the body unchanged. fetchCandidateProfile
                // uses a different service method, getCandProfile, and a different parser.
                ApiClients.getSapService().fetchCandProfile("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseProfile2 is not parseProfile; each stays tied to its own
                                // service call.
                                valueHolder.setValue(ResponseParser.parseProfile2((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through submitCesAnswer and parses a 2xx reply with parseAnswerSubmit. Non-2xx
     * statuses, 401 included, and JSON errors go to onError.
     */
    @Override
    public Single submitSurveyAnswers(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().submitCesAnswer("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // The submit result goes in the value and the server message in
                                // the text.
                                valueHolder.setValue(ResponseParser.parseAnswerSubmit((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POST parsed by parseSaveResult. Only 2xx emits. JSON errors go to onError.
     */
    @Override
    public Single saveSocialMedia(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // Posted through savePresInfo with the body unchanged.
                ApiClients.getSapService().savePresInfo("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseSaveResult((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            // Every non-2xx status ends here, 401 included.
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * OData GET of pending video interviews, expanding list, returns, questions, instructions and
     * tips. A non-2xx status goes to onError. A JSON error goes to onError.
     */
    @Override
    public Single fetchSecondaryReferences(Context context, String token, String cookie, String objectId, String userName) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // The placeholders are filled in parameter order: objectId for NAOBJID, then
                // userName for UNAME. This is the same filter shape as fetchReferences, but on
                // VidIntPendIntSet with five expanded sections.
                String path = String.format("VidIntPendIntSet?$filter=NAOBJID eq '%s' and UNAME eq '%s'&$expand=VidIntPendIntToList,VidIntPendIntToRet,VidIntPendIntToQues,VidIntPendIntToInstr,VidIntPendIntToTips", odataString(objectId), odataString(userName)).replace(" ", "%20");
                ApiClients.getSapService().query("Bearer " + token, cookie, path).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseVideoPendingList reads those five sections from one body.
                                valueHolder.setValue(ResponseParser.parseVideoPendingList((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through applyJob and parses a 2xx reply with parseLaunchTest. Request and
     * handling are identical to getOnboardingInfo and applyJob, so all three behave the same for
     * the same arguments. Non-2xx statuses, 401 included, and JSON errors go to onError.
     */
    @Override
    public Single applyForJob(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().applyJob("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseLaunchTest receives the raw reply string.
                                valueHolder.setValue(ResponseParser.parseLaunchTest((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through resendOtp and parses a 2xx reply with parseResendOtpResult. Each
     * subscription sends another request, so a resubscribe or retry triggers another send. Non-2xx
     * statuses and JSON errors go to onError.
     */
    @Override
    public Single resendOtp(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().resendOtp("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // The parsed result and the message both come from this one reply.
                                valueHolder.setValue(ResponseParser.parseResendOtpResult((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through savePbFamilyDetails and parses a 2xx reply with parseFamilySaveResponse.
     * A 401 is silent, and other statuses and JSON errors go to onError.
     */
    @Override
    public Single postFamilyMembers(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().savePbFamilyDetails("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseFamilySaveResponse((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else if (apiResponse.code() != 401) {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * OData GET of joining information. The filter consumes alias, userId, candidateId, reqId,
     * candidacyId, which is not the parameter order. Keep the arguments paired with ALIAS,
     * USER_ID, CANDID, REQID and CDCYID. A non-2xx status goes to onError. A JSON error goes to
     * onError.
     */
    @Override
    public Single fetchDetails(Context context, String token, String cookie, String alias, String candidateId, String reqId, String candidacyId, String userId) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // With alias a1, userId u1, candidateId c1, reqId r1 and candidacyId d1 the filter
                // is
                // ALIAS%20eq%20'a1'%20and%20USER_ID%20eq%20'u1'%20and%20CANDID%20eq%20'c1'%20and%20REQID%20eq%20'r1'%20and%20CDCYID%20eq%20'd1'.
                String path = String.format("JoiningInfoSet?$filter=ALIAS eq '%s' and USER_ID eq '%s' and CANDID eq '%s' and REQID eq '%s' and CDCYID eq '%s'&$expand=JoiningToInfo,JoiningInfoToRet", odataString(alias), odataString(userId), odataString(candidateId), odataString(reqId), odataString(candidacyId)).replace(" ", "%20");
                ApiClients.getSapService().query("Bearer " + token, cookie, path).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseJoiningDetails reads both expanded sections from the reply.
                                valueHolder.setValue(ResponseParser.parseJoiningDetails((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through getQuestion and parses a 2xx reply with parseQuestions. Non-2xx statuses
     * and JSON errors go to onError.
     */
    @Override
    public Single fetchAssessment(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().getQuestion("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseQuestions works on the raw reply, after the message lookup
                                // has succeeded.
                                valueHolder.setValue(ResponseParser.parseQuestions((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * OData GET of joining tasks for an alias and user id. A non-2xx status goes to onError. A JSON
     * error goes to onError.
     */
    @Override
    public Single fetchOptions(Context context, String token, String cookie, String alias, String userId) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // With alias a1 and userId u1 the filter is
                // ALIAS%20eq%20'a1'%20and%20USER_ID%20eq%20'u1', followed by the unchanged expand
                // list.
                String path = String.format("JoinTaskSet?$filter=ALIAS eq '%s' and USER_ID eq '%s'&$expand=JoiningTaskToRet,JoiningToTasks", odataString(alias), odataString(userId)).replace(" ", "%20");
                ApiClients.getSapService().query("Bearer " + token, cookie, path).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseJoiningTasks reads the task and return sections from one
                                // body.
                                valueHolder.setValue(ResponseParser.parseJoiningTasks((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POSTs body through endTest and parses a 2xx reply with parseTypeResponse. Non-2xx statuses,
     * 401 included, and JSON errors go to onError.
     */
    @Override
    public Single submitAnswers(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                ApiClients.getSapService().endTest("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // The parsed end-of-test result goes in the value and the message
                                // in the text.
                                valueHolder.setValue(ResponseParser.parseTypeResponse((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * GET whose path comes from ApiConstants.buildJobUrl, built from the same six filter values
     * that getJobInfo passes to buildJobCountUrl. No escaping or space rewrite happens here. Token
     * and cookie come last in this signature, after the filter values, and a 2xx reply is parsed
     * by parseJobList, while other statuses and JSON errors go to onError.
     */
    @Override
    public Single searchJobs(Context context, String alias, String userId, String functionalArea, String location, String fromDate, String freeText, String token, String cookie) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // The path from buildJobUrl is used exactly as returned.
                String path = ApiConstants.buildJobUrl(alias, userId, functionalArea, location, fromDate, freeText);
                ApiClients.getSapService().query("Bearer " + token, cookie, path).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseJobList differs from parseJobCategories, which reads the
                                // count query in getJobInfo.
                                valueHolder.setValue(ResponseParser.parseJobList((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POST parsed by parseSessionInfo. Only 2xx emits. JSON errors go to onError.
     */
    @Override
    public Single getSessionName(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // Posted through checkSession with the body unchanged.
                ApiClients.getSapService().checkSession("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseSessionInfo reads the reply, and nothing is written to
                                // sessionStore here.
                                valueHolder.setValue(ResponseParser.parseSessionInfo((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POST parsed by parseAddrSaveResult. 2xx emits, 401 is silent, other statuses and JSON
     * errors go to onError.
     */
    @Override
    public Single saveAddress(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // Posted through saveCandAddr with the body unchanged.
                ApiClients.getSapService().saveCandAddr("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseAddrSaveResult((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else if (apiResponse.code() != 401) {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POST parsed by parseLaunchTest. Only 2xx emits. Non-2xx statuses go to
     * onError. JSON errors go to onError.
     */
    @Override
    public Single applyJob(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // Same request as applyForJob and getOnboardingInfo. Nothing caches the reply, so
                // each of them contacts the service separately.
                ApiClients.getSapService().applyJob("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseLaunchTest((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            // Reached for every non-2xx status, 401 included.
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * OData GET on PBBGGetDetailsSet expanding education and employment. Parameters arrive as
     * userId then alias, but the filter consumes alias first, matching Alias and UserId.
     * parseBackgroundCheck reads a 2xx reply, and other statuses and JSON errors go to onError.
     */
    @Override
    public Single fetchVerificationDetails(Context context, String token, String cookie, String userId, String alias) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // With alias a1 and userId u1 the filter is
                // Alias%20eq%20'a1'%20and%20UserId%20eq%20'u1'.
                String path = String.format("PBBGGetDetailsSet?$filter=Alias eq '%s' and UserId eq '%s'&$expand=PBBGGetToEdu,PBBGGetToEmp", odataString(alias), odataString(userId)).replace(" ", "%20");
                ApiClients.getSapService().query("Bearer " + token, cookie, path).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parseBackgroundCheck reads both expanded sections from one body.
                                valueHolder.setValue(ResponseParser.parseBackgroundCheck((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POST parsed by parseBgSaveResult. 2xx emits, 401 is silent, other statuses and JSON
     * errors go to onError.
     */
    @Override
    public Single postUserDetails(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // Posted through savePbBg with the body unchanged.
                ApiClients.getSapService().savePbBg("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseBgSaveResult((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else if (apiResponse.code() != 401) {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POST parsed by parseStatus. 2xx emits, 401 is silent, other statuses and JSON
     * errors go to onError.
     */
    @Override
    public Single saveReferences(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // Posted through submitReference with the body unchanged.
                ApiClients.getSapService().submitReference("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseStatus((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else if (apiResponse.code() != 401) {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POST parsed by parseTypeMessage. Only 2xx emits. JSON errors go to onError.
     */
    @Override
    public Single postAttachment(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // The document travels inside the body string. This call is separate from
                // uploadFile, which sends a File through ApiClient.
                ApiClients.getSapService().uploadDoc("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseTypeMessage((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            // Reached for every non-2xx status, including 401.
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POST parsed by parseMedDocDeleteResult. Only 2xx emits. JSON errors go to onError.
     */
    @Override
    public Single deleteDocument(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // Same service call and parser as getSessionData, but here a 401 is reported
                // through onError instead of staying silent.
                ApiClients.getSapService().deletePbMedDoc("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseMedDocDeleteResult((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            // Every non-2xx status ends here, so this Single always terminates for
                            // any HTTP reply.
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POST parsed by parsePreVideoSeen. Only 2xx emits. JSON errors go to onError.
     */
    @Override
    public Single fetchDetails(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // Posted through preVideoSeenSet. This overload of fetchDetails sends a POST,
                // while the seven-argument version sends a GET, so the argument count decides
                // which request goes out.
                ApiClients.getSapService().preVideoSeenSet("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                // parsePreVideoSeen receives the raw reply after the message
                                // lookup.
                                valueHolder.setValue(ResponseParser.parsePreVideoSeen((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POST parsed by parseVisaSaveResult. Only 2xx emits. JSON errors go to onError.
     */
    @Override
    public Single postPassportVisa(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // Posted through savePbPassVisa with the body unchanged.
                ApiClients.getSapService().savePbPassVisa("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseVisaSaveResult((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                                return;
                            }
                            // Reached for every non-2xx status, 401 included.
                            emitter.onError(new Exception(apiResponse.message()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POST parsed by parseIfscDetail. Same status rules as fetchCandidateProfile: a 401 produces no
     * callback at all.
     */
    @Override
    public Single postIfscDetails(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // Posted through getBankIfscDetails with the body unchanged.
                ApiClients.getSapService().getBankIfscDetails("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseIfscDetail((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else if (apiResponse.code() != 401) {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * POST parsed by parseInstructions. Same status rules as fetchCandidateProfile: a 401 produces
     * no callback at all.
     */
    @Override
    public Single getAssessmentInstructions(Context context, String token, String cookie, String body) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                // Posted through getSheetText with the body unchanged.
                ApiClients.getSapService().getSheetText("Bearer " + token, cookie, body).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call apiCall, Response apiResponse) {
                        try {
                            if (apiResponse.isSuccessful()) {
                                ValueHolder valueHolder = new ValueHolder();
                                valueHolder.setText(new JSONObject((String) apiResponse.body()).getString("message"));
                                valueHolder.setValue(ResponseParser.parseInstructions((String) apiResponse.body()));
                                emitter.onSuccess(valueHolder);
                            } else if (apiResponse.code() != 401) {
                                emitter.onError(new Exception(apiResponse.message()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call apiCall, Throwable throwable) {
                        throwable.printStackTrace();
                        emitter.onError(new Exception(context.getString(R.string.error_internet_not_connected)));
                    }
                });
            }
        });
    }

    /**
     * Reached only through fetchProfile. It emits isLoggedIn at the moment of subscription and
     * completes within subscribe, without network I/O.
     */
    private void emitStoredSession(SingleEmitter emitter) {
        emitter.onSuccess(sessionStore.isLoggedIn());
    }

    // Quotes inside an OData string literal are written as two single quotes.
    private static String odataString(String value) {
        // Doubles every single quote so a value cannot end the OData string literal early. For
        // example, o'neil becomes o''neil, and '' becomes ''''. A null input stays null, which
        // String.format then renders as the text null inside the quotes.
        return value == null ? null : value.replace("'", "''");
    }
}
