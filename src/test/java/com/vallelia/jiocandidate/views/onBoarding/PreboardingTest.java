package com.vallelia.jiocandidate.views.onBoarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Backend;
import start.Driver;

/** Pre-boarding, part 1: the section grid, the video's seen mark, "My profile", bank details, submit for review. */
@RunWith(RobolectricTestRunner.class)
public class PreboardingTest {

    private Driver signIn(String email) throws Exception {
        Driver driver = new Driver(Backend.start());
        driver.launch();
        driver.step("type \"Email\" " + email);
        driver.step("type \"Password\" Pass@1234");
        driver.step("click \"Login\"");
        driver.settle(5);
        return driver;
    }

    @Test
    public void theSectionGridShowsTheProgressOfTheCompletedSections() throws Exception {
        Driver driver = signIn("pbgrid@example.com");
        String screen = driver.screen();
        assertTrue(screen, screen.contains("fragment: app.galdelix.GaldeLixFragment"));
        // Two of the eight sections are ready to submit.
        assertTrue(screen, screen.contains("25%"));
        assertTrue(screen, screen.contains("My Profile"));
    }

    @Test
    public void confirmingTheVideoMarksItSeenAndOpensTheGrid() throws Exception {
        Driver driver = signIn("pbvideo@example.com");
        driver.step("menu go_to_video");
        driver.settle(3);
        assertTrue(driver.screen(), driver.screen().contains("GaldeLixVideoFragment"));
        driver.step("click ivComplete");
        String screen = driver.screen();
        assertTrue(screen, screen.contains("Thank you for watching the pre-boarding video"));
        driver.step("dialog \"OK\"");
        assertTrue(driver.screen(), driver.screen().contains("fragment: app.galdelix.GaldeLixFragment"));
    }

    @Test
    public void myProfileShowsTheStoredProfile() throws Exception {
        Driver driver = signIn("pbgrid@example.com");
        driver.step("click \"My Profile\"");
        driver.settle(3);
        String screen = driver.screen();
        assertTrue(screen, screen.contains("GaldeLixMyProfileFragment"));
        assertTrue(screen, screen.contains("Gita Grid"));
        assertTrue(screen, screen.contains("Pune, Maharashtra, India"));
    }

    @Test
    public void aBankAccountIsSavedAfterTheIfscLookupAndAWrongIfscShowsTheServersMessage() throws Exception {
        Driver driver = signIn("pbbank@example.com");
        driver.step("click \"My Profile\"");
        driver.settle(3);
        driver.step("click ivBankInfo");
        driver.settle(3);
        driver.step("select spinnerBankName \"HDFC Bank\"");
        driver.step("type \"Second\" SBIN0000300");
        assertTrue(driver.screen(), driver.screen().contains("IFSC code SBIN0000300 does not belong to HDFC Bank"));
        driver.step("dialog \"OK\"");
        driver.step("type \"Second\" HDFC0000001");
        assertTrue(driver.screen(), driver.screen().contains("Mumbai Fort"));
        driver.step("type \"First\" 123456789012");
        driver.step("type \"Third\" 123456789012");
        driver.step("click btnSave");
        assertTrue(driver.screen(), driver.screen().contains("Bank details saved successfully"));
    }

    @Test
    public void anAccountNumberThatDoesNotMatchIsNotSent() throws Exception {
        Driver driver = signIn("pbgrid@example.com");
        driver.step("click \"My Profile\"");
        driver.settle(3);
        driver.step("click ivBankInfo");
        driver.settle(3);
        driver.step("type \"First\" 123456789012");
        driver.step("type \"Third\" 123456789013");
        driver.step("click btnSave");
        String screen = driver.screen();
        assertTrue(screen, screen.contains("Bank A/C Number does not match"));
        assertTrue(screen, !screen.contains("BankUserInfoSet"));
    }

    @Test
    public void submittingWithASectionStillOpenIsRefused() throws Exception {
        Driver driver = signIn("pbrefuse@example.com");
        driver.step("check cbDeclaration");
        driver.step("click btnSave");
        driver.step("dialog \"OK\"");
        String screen = driver.screen();
        assertTrue(screen, screen.contains("Complete these sections before you submit: DOCUMENTS"));
    }

    @Test
    public void submittingWithEverySectionReadyIsAccepted() throws Exception {
        Driver driver = signIn("pbsubmit@example.com");
        driver.step("check cbDeclaration");
        driver.step("click btnSave");
        driver.step("dialog \"OK\"");
        assertTrue(driver.screen(), driver.screen().contains("Pre-boarding submitted for review"));
        driver.step("dialog \"OK\"");
        assertEquals("com.vallelia.jiocandidate.views.login.LoginActivity", driver.activity().getClass().getName());
    }
}
