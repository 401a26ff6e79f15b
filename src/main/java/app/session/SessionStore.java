/*
 * Session contract adding clearing and a logged-in check to TestApi.
 */
package app.session;

import app.assessment.wrapper.TestApi;

public interface SessionStore extends TestApi
{
    void clear();
    boolean isLoggedIn();
}
