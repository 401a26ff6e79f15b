/*
 * Four callbacks for login success, failure, logout and retry.
 */
package app.login;

public interface LoginEvents {
    void onLoginSuccess();

    void onLoginFailure();

    void onLogout();

    void onRetry();
}
