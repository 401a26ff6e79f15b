package app.network;

import android.os.Handler;
import android.os.Looper;

import app.network2.PlainTextConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The Retrofit services of the three backends: the login service (app access token, logout),
 * the SAP service (candidate OData sets) and the common service. All of them, and the fixed
 * Google sign-in and video-upload hosts, hang off one base URL: the system property
 * "jiocandidate.backend" when set, else http://127.0.0.1:8089/, or whatever setBaseUrl was last
 * given. Each service is built on first use.
 */
public abstract class ApiClients {
    public static final String BASE_URL_PROPERTY = "jiocandidate.backend";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089/";

    private static String baseUrl;
    private static OkHttpClient client;
    private static ApiService loginService;
    private static ApiService sapService;
    private static ApiService commonService;

    /**
     * Points every service at another backend. The URL must end with "/". Services built before
     * are dropped.
     */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        loginService = null;
        sapService = null;
        commonService = null;
    }

    public static synchronized String getBaseUrl() {
        if (baseUrl == null) {
            baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        }
        return baseUrl;
    }

    /**
     * The Google sign-in endpoint.
     */
    public static String getGoogleSignInUrl() {
        return getBaseUrl() + "oauth2/google/signin";
    }

    /**
     * The base URL of the video-upload service.
     */
    public static String getVideoUploadUrl() {
        return getBaseUrl() + "objectstoragevideo/v1/";
    }

    public static synchronized ApiService getLoginService() {
        if (loginService == null) {
            loginService = create(getBaseUrl() + "login/");
        }
        return loginService;
    }

    public static synchronized ApiService getSapService() {
        if (sapService == null) {
            sapService = create(getBaseUrl() + "sap/");
        }
        return sapService;
    }

    public static synchronized ApiService getCommonService() {
        if (commonService == null) {
            commonService = create(getBaseUrl() + "common/");
        }
        return commonService;
    }

    private static ApiService create(String url) {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new DeviceInfoInterceptor())
                    .build();
        }
        // Callbacks run on the main thread, as Retrofit does on Android (its parsers set LiveData values).
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(new PlainTextConverterFactory())
                .build()
                .create(ApiService.class);
    }
}
