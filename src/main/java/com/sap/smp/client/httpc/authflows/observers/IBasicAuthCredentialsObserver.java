package com.sap.smp.client.httpc.authflows.observers;

import com.sap.smp.client.httpc.authflows.UsernamePasswordToken;
import com.sap.smp.client.httpc.observers.IObserver;

import java.net.URL;

/**
 * Observer example for updating credetials needed for Basic Authentication.
 * <p>
 * It can be used, for example, to store the current username/password for later
 * reuse, or to be able to present to the users this information so that they
 * can be reused by another service calls.
 */
public interface IBasicAuthCredentialsObserver extends IObserver {

    /**
     * Observes a credentials update
     * 
     * @param cookie
     *            Cookie value
     * @param csrf
     *            CSRF Token value
     * @param url
     *            URL value
     * @param credentials
     *            Username and password set as credentials
     */
    void observeCredentials(String cookie, String csrf, URL url, UsernamePasswordToken credentials);
}
