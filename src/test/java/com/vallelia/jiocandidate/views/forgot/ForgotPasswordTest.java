/*
 * Walks one account through a full password reset. An empty submit is refused without a request,
 * and the emailed temporary password is read back from the backend. Signing in with that password
 * forces the change-password screen, and the new password then reaches the onboarding dashboard.
 * Each stage depends on the state the one before leaves behind, so the steps must stay in this
 * order.
 */
package com.vallelia.jiocandidate.views.forgot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vallelia.jiocandidate.views.login.LoginActivity;
import com.vallelia.jiocandidate.views.onBoarding.OnBoardingDashboard;
import com.vallelia.jiocandidate.views.resetpassword.ResetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Backend;
import start.Driver;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Test
    public void aResetByEmailSendsATemporaryPasswordThatMustBeChanged() throws Exception {
        BackendServer backend = Backend.start();
        Driver driver = new Driver(backend);
        driver.launch();
        driver.step("click \"Forgot password?\"");
        driver.step("click \"Submit\"");
        String refused = driver.screen();
        // The screen text also lists the requests made, so the missing reset request name proves
        // the empty form never reached the backend.
        assertTrue(refused, refused.contains("Please enter a valid username") && !refused.contains("CandPwdResetSet"));

        driver.step("type \"Email\" forgot@example.com");
        driver.step("click \"Submit\"");
        String sent = driver.screen();
        assertTrue(sent, sent.contains("A temporary password has been sent to forgot@example.com"));
        // A successful request ends back on the login screen, which is why the next steps can type
        // credentials without navigating.
        assertTrue(driver.activity() instanceof LoginActivity);

        // The backend generates the temporary password, so it is read from there instead of being
        // typed from a constant.
        String temporary = backend.password("forgot@example.com");
        driver.step("type \"Email\" forgot@example.com");
        driver.step("type \"Password\" " + temporary);
        driver.step("click \"Login\"");
        driver.settle(5);
        assertEquals(ResetPasswordActivity.class, driver.activity().getClass());

        driver.step("type \"Current password\" " + temporary);
        driver.step("type \"New password\" New@12345");
        driver.step("type \"Confirm new password\" New@12345");
        driver.step("click \"Submit\"");
        driver.settle(5);
        String changed = driver.screen();
        assertTrue(changed, changed.contains("Password changed successfully"));
        // Checking the backend as well as the message shows the new password was actually stored,
        // and the final sign-in relies on it.
        assertEquals("New@12345", backend.password("forgot@example.com"));

        driver.step("dialog \"OK\"");
        // Dismissing the success dialog is what brings back the login screen.
        assertTrue(driver.activity() instanceof LoginActivity);
        driver.step("type \"Email\" forgot@example.com");
        driver.step("type \"Password\" New@12345");
        driver.step("click \"Login\"");
        driver.settle(5);
        assertEquals(OnBoardingDashboard.class, driver.activity().getClass());
    }
}
