/*
 * Drives the session-code flow against a backend started for each test. It covers a wrong code, a
 * closed session, a refusal for low storage, the personal details form, and entering and resending
 * the OTP, both with and without a rotation. The two static helpers are shared with the other
 * assessment tests: assessmentTab signs in and stops on the session-code form, and steps runs
 * driver steps while gathering every screen along the way. Assertions search that text for
 * messages, fragment class names and the request lines the backend logged.
 */
package app.assessment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.assessment2.AssessmentTestListFragment;
import app.assessment3.PersonalDetailsFragment;
import assessment.verify.VerifyOtpFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Backend;
import start.Driver;
import stubs.backend.BackendServer;

/** Entering an assessment session code, giving personal details, and verifying the session's OTP. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentSessionTest {

    /**
     * Every account here signs in with the same password, so only the email chooses the backend's
     * candidate. The driver is returned standing on the session-code form.
     */
    static Driver assessmentTab(BackendServer backend, String email) throws Exception {
        Driver driver = new Driver(backend);
        driver.launch();
        steps(driver, "type \"Email\" " + email, "type \"Password\" Pass@1234", "click \"Login\"", "wait",
                "click \"Assessment\"", "click \"Session code\"");
        return driver;
    }

    /**
     * Appends driver.screen() after every step, not just the last one. An assertion can therefore
     * find a snackbar or dialog text even after a later step such as "wait" or "dialog" has
     * cleared it. With no steps, the result is the empty string.
     */
    static String steps(Driver driver, String... steps) throws Exception {
        String screen = "";
        for (String step : steps) {
            driver.step(step);
            screen += driver.screen();
        }
        return screen;
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() throws Exception {
        Driver driver = assessmentTab(Backend.start(), "main@example.com");
        String screen = steps(driver, "type \"Session code\" XX999", "click btnSubmit", "wait");
        // The snackbar text comes from the server's reply to the SessionCheckSet POST, not from a
        // local check.
        assertTrue(screen, screen.contains("snackbar_text Session code XX999 is not valid"));
        assertTrue(screen, screen.contains("POST /sap/SessionCheckSet"));
    }

    @Test
    public void aClosedSessionOrLowStorageIsRefused() throws Exception {
        Driver driver = assessmentTab(Backend.start(), "main@example.com");
        String screen = steps(driver, "type \"Session code\" AS0999", "click btnSubmit", "wait");
        assertTrue(screen, screen.contains("Session AS0999 is closed"));

        // Free storage is set to 1 before the code is submitted, so the refusal has to come from
        // the app's own storage check.
        screen = steps(driver, "storage 1", "type \"Session code\" AS1001", "click btnSubmit", "wait");
        assertTrue(screen, screen.contains("snackbar_text Not enough free storage space"));
        // Only the set name is searched, not a method, so no request of any kind to it may appear
        // once storage is low.
        assertFalse(screen, screen.contains("SessionCheckSet"));
        steps(driver, "storage 16");
    }

    @Test
    public void personalDetailsThenAWrongAResentAndTheRightOtp() throws Exception {
        BackendServer backend = Backend.start();
        Driver driver = assessmentTab(backend, "otp@example.com");
        String screen = steps(driver, "type \"Session code\" AS1001", "click btnSubmit", "wait");
        assertTrue(screen, screen.contains("fragment: " + PersonalDetailsFragment.class.getName()));

        // Only the IFSC code is filled at first, so submitting stops at the father's name message.
        screen = steps(driver, "type \"Ifsc code\" SBIN0001234", "click \"Submit\"");
        assertTrue(screen, screen.contains("Please enter Father's Name"));
        screen = steps(driver, "type \"Fathers name\" Ade Otp", "type \"Bank name\" State Bank",
                "type \"Bank ac no\" 1234567890", "click \"Submit\"", "wait");
        assertTrue(screen, screen.contains("An OTP has been sent to +91 98200 00081"));
        // The OTP is read from the backend after the send. The SMS line on screen must carry the
        // same digits.
        String first = backend.otp("otp@example.com");
        assertTrue(screen, screen.contains("SMS to +91 98200 00081: " + first));

        screen = steps(driver, "dialog \"OK\"");
        assertTrue(screen, screen.contains("fragment: " + VerifyOtpFragment.class.getName()));
        // The wrong code is chosen to differ from the real one: if the first OTP is 000000, then
        // 111111 is typed instead. "allow" answers the permission prompt that the submit brings
        // up.
        screen = steps(driver, "type \"Enter text\" " + (first.equals("000000") ? "111111" : "000000"),
                "click btnSubmit", "allow", "wait");
        assertTrue(screen, screen.contains("snackbar_text The OTP is not valid"));

        screen = steps(driver, "click tvResendOtp", "wait");
        assertTrue(screen, screen.contains("A new OTP has been sent to +91 98200 00081"));
        String second = backend.otp("otp@example.com");
        // A resend must produce a different OTP, otherwise the old-code check below would prove
        // nothing.
        assertNotEquals(first, second);

        // The first OTP is still posted to authenticateUser, but no test set is loaded afterwards.
        // This shows the replaced code is refused.
        screen = steps(driver, "dialog \"OK\"", "type \"Enter text\" " + first, "click btnSubmit", "wait");
        assertTrue(screen, screen.contains("POST /sap/authenticateUser"));
        assertFalse(screen, screen.contains("JioCandTestSet"));
        screen = steps(driver, "type \"Enter text\" " + second, "click btnSubmit", "wait");
        assertTrue(screen, screen.contains("fragment: " + AssessmentTestListFragment.class.getName()));
        assertTrue(screen, screen.contains("Aptitude test"));
    }

    @Test
    public void personalDetailsKeepTheSessionWhenTheDeviceTurns() throws Exception {
        Driver driver = assessmentTab(Backend.start(), "otp@example.com");
        // The rotation falls between the session check and filling in the form. The session
        // therefore has to survive the activity being recreated for the OTP to be sent.
        String screen = steps(driver, "type \"Session code\" AS1001", "click btnSubmit", "wait", "rotate",
                "type \"Ifsc code\" SBIN0001234", "type \"Fathers name\" Ade Otp", "type \"Bank name\" State Bank",
                "type \"Bank ac no\" 1234567890", "click \"Submit\"", "wait");
        assertTrue(screen, screen.contains("An OTP has been sent to +91 98200 00081"));
    }

    @Test
    public void theOtpScreenKeepsTheSessionWhenTheDeviceTurns() throws Exception {
        BackendServer backend = Backend.start();
        Driver driver = assessmentTab(backend, "exam@example.com");
        steps(driver, "type \"Session code\" AS1002", "click btnSubmit", "wait", "dialog \"OK\"", "rotate");
        // Only the screen after the rotation is read, so the OTP message must be shown again by
        // the recreated screen.
        String screen = driver.screen();
        assertTrue(screen, screen.contains("An OTP has been sent to +91 98200 00082"));
        screen = steps(driver, "type \"Enter text\" " + backend.otp("exam@example.com"), "click btnSubmit", "allow", "wait");
        assertTrue(screen, screen.contains("fragment: " + AssessmentTestListFragment.class.getName()));
    }
}
