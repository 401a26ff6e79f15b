/*
 * Drives the candidate registration screen end to end through Driver, against the shared backend
 * that Backend.start returns, and judges each step by the text that Driver.screen prints. One test
 * opens the country picker, rotates the device and checks that the picker still takes a tap and
 * then closes. The other test fills the form with a bad email and then a mismatched confirmation,
 * and checks that each is refused before any registration request reaches the backend. It then
 * corrects both fields, registers, and signs in with the new account.
 */
package com.vallelia.jiocandidate.views.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.jiocandidate.views.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Backend;
import start.Driver;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Test
    public void theCountryPickerKeepsItsCountriesAcrossARotation() throws Exception {
        Driver driver = new Driver(Backend.start());
        driver.launch();
        driver.step("click \"Register\"");
        driver.step("click \"India\"");
        driver.step("rotate");
        driver.step("click \"United Arab Emirates\"");
        String screen = driver.screen();
        // The chosen country shows in a view without an id, which screen prints as "-". The
        // absence of a "dialog:" section means the picker closed after the tap.
        assertTrue(screen, screen.contains("- United Arab Emirates") && !screen.contains("dialog:"));
    }

    @Test
    public void theFormRefusesMistakesThenTheNewAccountSignsIn() throws Exception {
        Driver driver = new Driver(Backend.start());
        driver.launch();
        driver.step("click \"Register\"");
        driver.step("type \"First name\" Nina");
        driver.step("type \"Last name\" New");
        driver.step("type \"Email ID\" nina@example");
        driver.step("type \"Phone number\" 9876543210");
        driver.step("type \"Password\" Nina@2024");
        driver.step("type \"Confirm password\" Nina@2025");
        driver.step("click \"India\"");
        // Reaches past the Driver to the picker dialog that the previous click opened. Its close
        // icon must have an image and must have been laid out with a width.
        android.widget.ImageView close = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.vallelia.velbeno.R.id.iv_close);
        assertTrue(close.getDrawable() != null && close.getWidth() > 0);
        driver.step("click \"United States\"");
        driver.step("date \"Date of birth\" 1995-04-12");
        driver.step("click \"Save\"");
        String refused = driver.screen();
        // screen appends the backend's logged requests, so the missing CandRegisterSet line shows
        // that the refused form sent nothing.
        assertTrue(refused, refused.contains("Please enter a valid email") && !refused.contains("CandRegisterSet"));

        driver.step("type \"Email ID\" nina@example.com");
        driver.step("click \"Save\"");
        refused = driver.screen();
        // With the email corrected, the next refusal is the password mismatch, so the form reports
        // one mistake per Save, email before password.
        assertTrue(refused, refused.contains("The passwords do not match") && !refused.contains("CandRegisterSet"));

        driver.step("type \"Confirm password\" Nina@2024");
        driver.step("click \"Save\"");
        // The registration request appears only after Save and then Agree.
        driver.step("click \"Agree\"");
        String registered = driver.screen();
        assertTrue(registered, registered.contains("Registration complete") && registered.contains("POST /sap/CandRegisterSet"));
        driver.step("dialog \"OK\"");
        // Closing the completion dialog leaves the login screen on top.
        assertTrue(driver.activity() instanceof LoginActivity);

        driver.step("type \"Email\" nina@example.com");
        driver.step("type \"Password\" Nina@2024");
        driver.step("click \"Login\"");
        // Allows up to five seconds for the login request and any screens it starts. settle
        // returns earlier once the app is quiet.
        driver.settle(5);
        // assertEquals on the class demands exactly MainActivity, where instanceof would also
        // accept a subclass.
        assertEquals(MainActivity.class, driver.activity().getClass());
    }
}
