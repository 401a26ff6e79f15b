/*
 * Signs in with an account the backend knows, opens the change-password screen from the
 * dashboard's options menu, and checks the form's two refusals. A mismatched confirmation is
 * refused before any request is sent. A wrong current password is refused with a message and no
 * dialog. The right password changes what the backend stores, which the test reads back through
 * BackendServer.password. It then signs in again with the new password.
 */
package com.vallelia.jiocandidate.views.resetpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vallelia.jiocandidate.views.login.LoginActivity;
import com.vallelia.jiocandidate.views.onBoarding.OnBoardingDashboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Backend;
import start.Driver;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Test
    public void theDashboardMenuChangesThePasswordOfTheSignedInCandidate() throws Exception {
        // The server is kept in a variable here so that its stored password can be read at the
        // end.
        BackendServer backend = Backend.start();
        Driver driver = new Driver(backend);
        driver.launch();
        driver.step("type \"Email\" change@example.com");
        driver.step("type \"Password\" Pass@1234");
        driver.step("click \"Login\"");
        driver.settle(5);
        assertEquals(OnBoardingDashboard.class, driver.activity().getClass());

        // menu_change_pwd is a resource id name. Driver resolves it and clicks the menu item
        // through the activity's shadow, without opening the menu.
        driver.step("menu menu_change_pwd");
        driver.step("type \"Current password\" Pass@1234");
        driver.step("type \"New password\" Next@2024");
        driver.step("type \"Confirm new password\" Next@2025");
        driver.step("click \"Submit\"");
        String refused = driver.screen();
        assertTrue(refused, refused.contains("The passwords do not match") && !refused.contains("ChangePasswordSet"));

        driver.step("type \"Confirm new password\" Next@2024");
        // The confirmation is fixed first, so the only mistake left is the current password.
        driver.step("type \"Current password\" Wrong@1111");
        driver.step("click \"Submit\"");
        String wrong = driver.screen();
        // The wrong-password message must show while no dialog is open.
        assertTrue(wrong, wrong.contains("The old password is not correct") && !wrong.contains("dialog:"));
        driver.step("type \"Current password\" Pass@1234");
        driver.step("click \"Submit\"");
        driver.settle(5);
        // Checked before the success dialog is dismissed: the backend already holds the new
        // password.
        assertEquals("Next@2024", backend.password("change@example.com"));
        driver.step("dialog \"OK\"");
        assertTrue(driver.activity() instanceof LoginActivity);

        driver.step("type \"Email\" change@example.com");
        driver.step("type \"Password\" Next@2024");
        driver.step("click \"Login\"");
        driver.settle(5);
        // The new password leads to the same dashboard as the first sign-in.
        assertEquals(OnBoardingDashboard.class, driver.activity().getClass());
    }
}
