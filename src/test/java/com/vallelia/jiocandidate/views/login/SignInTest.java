/*
 * Signs in with email and password and checks where each kind of candidate lands, which accounts
 * are refused and with what message, logout, and the login restored on the next start. The helper
 * starts a fresh backend, launches, fills the form and waits, and each test then inspects the
 * resulting activity or screen. The destination depends only on the account, so the email in each
 * test is what selects the case.
 */
package com.vallelia.jiocandidate.views.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vallelia.jiocandidate.views.candidateExperienceSurvey.CESDashboard;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.jiocandidate.views.experienceSurvey.ExperienceDashboard;
import com.vallelia.jiocandidate.views.onBoarding.OnBoardingDashboard;
import com.vallelia.jiocandidate.views.resetpassword.ResetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Backend;
import start.Driver;

/** Signing in with a password against the stand-in backend, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Each call starts its own backend and driver, and settle(5) lets the sign-in finish before
     * the caller inspects the activity.
     */
    private Driver signIn(String email, String password) throws Exception {
        Driver driver = new Driver(Backend.start());
        driver.launch();
        driver.step("type \"Email\" " + email);
        driver.step("type \"Password\" " + password);
        driver.step("click \"Login\"");
        driver.settle(5);
        return driver;
    }

    @Test
    public void aCandidateWithAProfileReachesTheJobDashboard() throws Exception {
        assertEquals(MainActivity.class, signIn("main@example.com", "Pass@1234").activity().getClass());
    }

    @Test
    public void aSurveyCandidateReachesTheSurveyDashboard() throws Exception {
        assertEquals(CESDashboard.class, signIn("survey@example.com", "Pass@1234").activity().getClass());
    }

    @Test
    public void onboardingCandidatesReachPreboarding() throws Exception {
        assertEquals(OnBoardingDashboard.class, signIn("onboarding@example.com", "Pass@1234").activity().getClass());
    }

    @Test
    public void joiningFeedbackOpensTheExperienceDashboard() throws Exception {
        assertEquals(ExperienceDashboard.class, signIn("feedback@example.com", "Pass@1234").activity().getClass());
    }

    @Test
    public void aTemporaryPasswordMustBeChanged() throws Exception {
        // The reset account signs in with its own temporary password and, on a match, ends on the
        // change-password screen instead of a dashboard.
        assertEquals(ResetPasswordActivity.class, signIn("reset@example.com", "Temp@1234").activity().getClass());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        Driver driver = signIn("main@example.com", "wrong");
        assertTrue(driver.activity() instanceof LoginActivity);
        String screen = driver.screen();
        assertTrue(screen, screen.contains("Invalid user name or password"));
        // The same driver is reused on the login screen: the fields are retyped, and a blocked
        // account with a correct password still stays on login, with its reason shown.
        driver.step("type \"Email\" blocked@example.com");
        driver.step("type \"Password\" Pass@1234");
        driver.step("click \"Login\"");
        String blocked = driver.screen();
        assertTrue(blocked, driver.activity() instanceof LoginActivity && blocked.contains("The account blocked@example.com is blocked"));
    }

    @Test
    public void loggingOutReturnsToTheLoginScreen() throws Exception {
        Driver driver = signIn("main@example.com", "Pass@1234");
        // Logout asks for confirmation first, then the logout request shows on the screen, and a
        // second OK is needed before the login screen returns.
        driver.step("menu menu_logout");
        driver.step("dialog \"OK\"");
        String screen = driver.screen();
        assertTrue(screen, screen.contains("GET /login/logout"));
        driver.step("dialog \"OK\"");
        Activity back = driver.activity();
        // Passing the activity as the message makes a failure name the screen that was reached
        // instead.
        assertTrue(String.valueOf(back), back instanceof LoginActivity);
    }

    @Test
    public void theNextStartRestoresTheSavedLogin() throws Exception {
        // The first sign-in only has to complete; it is what leaves a saved login behind.
        signIn("main@example.com", "Pass@1234").screen();
        // A second driver on a new backend is launched in the same test, so the prefilled email
        // and password can only come from what the app saved, and the login request shows it
        // signing in again straight away.
        Driver again = new Driver(Backend.start());
        again.launch();
        String screen = again.screen();
        assertTrue(screen, screen.contains("[field] main@example.com") && screen.contains("[field] Pass@1234"));
        assertTrue(screen, screen.contains("GET /login/login"));
    }
}
