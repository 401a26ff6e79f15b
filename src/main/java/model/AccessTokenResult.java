package model;

/**
 * The app access token from the login service, with the correlation id and the cookies that
 * came with it. Built only for a 2xx response.
 */
public class AccessTokenResult {
    private final boolean successful;
    private final String message;
    private final int code;
    private final String accessToken;
    private final String correlationId;
    private final String cookies;

    public AccessTokenResult(boolean successful, String message, int code, String accessToken, String correlationId, String cookies) {
        this.successful = successful;
        this.message = message;
        this.code = code;
        this.accessToken = accessToken;
        this.correlationId = correlationId;
        this.cookies = cookies;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public String getCookies() {
        return cookies;
    }
}
