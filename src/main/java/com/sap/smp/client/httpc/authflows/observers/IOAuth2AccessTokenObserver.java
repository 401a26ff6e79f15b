package com.sap.smp.client.httpc.authflows.observers;

import com.sap.smp.client.httpc.authflows.oauth2.OAuth2Config;
import com.sap.smp.client.httpc.observers.IObserver;

import java.net.URL;

/**
 * Observer for updating or storing the access token needed for OAuth.
 * <p>
 * It can be used, for example, to store the current username/password and OAuth configuration with the associated
 * access token for later reuse, or to be able to present to the users this information so that they can be reused by
 * another service calls.
 */
public interface IOAuth2AccessTokenObserver extends IObserver {

    /**
     * Observes a credentials update
     * 
     * @param cookie
     *            Cookie value
     * @param csrf
     *            CSRF token value
     * @param url
     *            URL value
     * @param oauthConfig
     *            OAuth configuration (grant and oauth endpoints)
     * @param accessToken
     *            raw access token set as credentials
     */
    void observeCredentials(String cookie, String csrf, URL url, OAuth2Config oauthConfig, String accessToken);
}
