/*
 * Covers the first half of pre-boarding: the section grid with its progress and terms link, the
 * video gate, and the My Profile views. It also covers the bank, address, preference, passport and
 * additional-info forms, the external links and the final submission. Each test signs in an
 * account chosen for its stored state and, for profile sections, opens My Profile first, then
 * drives steps and reads the screen text. Requests appear in that text too, so a refused save is
 * shown to send nothing by the absence of the request's name.
 */
package com.vallelia.jiocandidate.views.onBoarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vallelia.velbeno.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import start.Backend;
import start.Driver;

/** Pre-boarding, part 1: the section grid, the video's seen mark, "My profile", bank details, submit for review. */
@RunWith(RobolectricTestRunner.class)
public class PreboardingTest {

    /** Asserts that the screen (texts, dialog, snackbar, requests since the last look) contains the text. */
    private static void assertShows(Driver driver, String text) {
        String screen = driver.screen();
        assertTrue(screen, screen.contains(text));
    }

    private Driver signIn(String email) throws Exception {
        Driver driver = new Driver(Backend.start());
        driver.launch();
        driver.step("type \"Email\" " + email);
        driver.step("type \"Password\" Pass@1234");
        driver.step("click \"Login\"");
        // The first sign-in of a run can take longer than one quiet spell.
        for (int i = 0; i < 10 && !(driver.activity() instanceof OnBoardingDashboard); i++) {
            driver.settle(1);
        }
        driver.settle(3);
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
    public void theTermsLinkOpensTheDocumentOnce() throws Exception {
        Driver driver = signIn("pbgrid@example.com");
        Activity grid = driver.activity();
        ShadowActivity shadow = Shadows.shadowOf(grid);
        while (shadow.getNextStartedActivity() != null) ;
        grid.findViewById(R.id.tvTc).performClick();
        // The click must start an activity whose data ends with the terms PDF path, and the null
        // check that follows rules out a second start.
        assertTrue(shadow.getNextStartedActivity().getDataString().endsWith("/files/bgv-terms.pdf"));
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void theVideoIsConfirmedOnceWatchedAndTheGridOpens() throws Exception {
        Driver driver = signIn("pbvideo@example.com");
        assertShows(driver, "fragment: app.galdelix.GaldeLixVideoFragment");
        // Until the video has played to its end the poster takes no click.
        driver.step("click ivComplete");
        String screen = driver.screen();
        // The seen request is missing from the screen, so the early click sent nothing.
        assertTrue(screen, !screen.contains("PreVideoSeenSet"));
        // The time step advances playback, and the player's position text is checked before the
        // poster is clicked again.
        driver.step("time 4");
        assertShows(driver, "exo_position 00:02");
        driver.step("click ivComplete");
        assertShows(driver, "Thank you for watching the pre-boarding video");
        driver.step("dialog \"OK\"");
        assertShows(driver, "fragment: app.galdelix.GaldeLixFragment");
    }

    @Test
    public void myProfileShowsTheStoredProfile() throws Exception {
        Driver driver = signIn("pbgrid@example.com");
        driver.step("click \"My Profile\"");
        driver.settle(3);
        driver.step("click tvPersonalInfo");
        String screen = driver.screen();
        assertTrue(screen, screen.contains("GaldeLixMyProfileFragment"));
        assertTrue(screen, screen.contains("Gita Grid"));
        assertTrue(screen, screen.contains("Pune, Maharashtra, India"));
        // the edit icon has a picture; under Additional info each text stands under its label, its code hidden
        assertNotNull(((android.widget.ImageView) driver.activity().findViewById(com.vallelia.velbeno.R.id.ivPersonalInfo)).getDrawable());
        driver.step("click tvAdditionalInfo");
        screen = driver.screen();
        // Each value is expected on its own line beneath its label, for example "- Title" followed
        // by "  - Ms".
        assertTrue(screen, screen.contains("- Title\n  - Ms\n") && screen.contains("- Religion\n  - Hindu\n"));
    }

    @Test
    public void aBankAccountIsSavedAfterTheIfscLookupAndAWrongIfscShowsTheServersMessage() throws Exception {
        Driver driver = signIn("pbbank@example.com");
        driver.step("click \"My Profile\"");
        driver.settle(3);
        driver.step("click ivBankInfo");
        driver.settle(3);
        // A bank is chosen first so the IFSC code has a bank to check against, and a code for
        // another bank brings up the server's refusal in a dialog that must be closed.
        driver.step("select spinnerBankName \"HDFC Bank\"");
        driver.step("type \"IFSC code\" SBIN0000300");
        assertShows(driver, "IFSC code SBIN0000300 does not belong to HDFC Bank");
        driver.step("dialog \"OK\"");
        driver.step("type \"IFSC code\" HDFC0000001");
        // A matching code looks up the branch, whose name must appear before the account numbers
        // are typed.
        assertShows(driver, "Mumbai Fort");
        driver.step("type \"Bank A/C number\" 123456789012");
        driver.step("type \"Re-enter bank A/C number\" 123456789012");
        driver.step("click btnSave");
        assertShows(driver, "Bank details saved successfully");
    }

    @Test
    public void oneTapOnTheEyeIconShowsTheAccountNumber() throws Exception {
        Driver driver = signIn("pbgrid@example.com");
        driver.step("click \"My Profile\"");
        driver.settle(3);
        driver.step("click ivBankInfo");
        driver.settle(3);
        android.view.View eye = driver.activity().findViewById(com.vallelia.velbeno.R.id.ivBankVisibility);
        android.view.ViewGroup row = (android.view.ViewGroup) eye.getParent();
        // The account field is taken to be the eye icon's previous sibling in the same row, so
        // this depends on that layout order.
        android.widget.EditText account = (android.widget.EditText) row.getChildAt(row.indexOfChild(eye) - 1);
        long t = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same instant and point make one tap, sent straight to the icon.
        eye.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        eye.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        // After one tap the field must be plain text with the visible-password variation, so the
        // digits show.
        assertEquals(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, account.getInputType());
    }

    @Test
    public void anAccountNumberThatDoesNotMatchIsNotSent() throws Exception {
        Driver driver = signIn("pbgrid@example.com");
        driver.step("click \"My Profile\"");
        driver.settle(3);
        driver.step("click ivBankInfo");
        driver.settle(3);
        driver.step("type \"Bank A/C number\" 123456789012");
        // The two entries differ only in the last digit, 2 against 3, and that alone must refuse
        // the save without sending the bank request.
        driver.step("type \"Re-enter bank A/C number\" 123456789013");
        driver.step("click btnSave");
        String screen = driver.screen();
        assertTrue(screen, screen.contains("Bank A/C Number does not match"));
        assertTrue(screen, !screen.contains("BankUserInfoSet"));
    }

    @Test
    public void theSavedBranchNameStandsUnderItsLabel() throws Exception {
        Driver driver = signIn("pbrefuse@example.com");
        driver.step("click \"My Profile\"");
        driver.settle(3);
        driver.step("click ivBankInfo");
        driver.settle(3);
        assertShows(driver, "- Branch name\n  - Pune Main\n");
    }

    @Test
    public void theSavedBankDetailsStayAfterTheDeviceTurns() throws Exception {
        Driver driver = signIn("pbrefuse@example.com");
        driver.step("click \"My Profile\"");
        driver.settle(3);
        driver.step("click ivBankInfo");
        driver.settle(3);
        // Rotation recreates the screen, and the saved holder name, account number, IFSC code and
        // branch must all reappear in their places.
        driver.step("rotate");
        driver.step("wait");
        String screen = driver.screen();
        assertTrue(screen, screen.contains("- Ravi Refuse\n") && screen.contains("- [field] 30001234568\n")
                && screen.contains("- [field] SBIN0000300\n") && screen.contains("- Branch name\n  - Pune Main\n"));
    }

    @Test
    public void submittingWithASectionStillOpenIsRefused() throws Exception {
        Driver driver = signIn("pbrefuse@example.com");
        driver.step("check cbDeclaration");
        driver.step("click btnSave");
        driver.step("dialog \"OK\"");
        String screen = driver.screen();
        // This account still has its documents section open, so the confirmed declaration names
        // that section instead of submitting.
        assertTrue(screen, screen.contains("Complete these sections before you submit: DOCUMENTS"));
    }

    @Test
    public void submittingWithEverySectionReadyIsAccepted() throws Exception {
        Driver driver = signIn("pbsubmit@example.com");
        driver.step("check cbDeclaration");
        driver.step("click btnSave");
        driver.step("dialog \"OK\"");
        assertShows(driver, "Pre-boarding submitted for review");
        driver.step("dialog \"OK\"");
        // An accepted submission ends on the login screen, which is checked through the class
        // name.
        assertEquals("com.vallelia.jiocandidate.views.login.LoginActivity", driver.activity().getClass().getName());
    }

    /**
     * Shared by the profile-section tests below: sign in, open My Profile and wait for it to load.
     */
    private Driver myProfile(String email) throws Exception {
        Driver driver = signIn(email);
        driver.step("click \"My Profile\"");
        driver.settle(3);
        return driver;
    }

    @Test
    public void aPresentAddressIsAddedAndShownInTheContactSummary() throws Exception {
        Driver driver = myProfile("pbcontact@example.com");
        driver.step("click ivContactInfo");
        driver.settle(3);
        android.widget.ImageView addPresent = driver.activity().findViewById(com.vallelia.velbeno.R.id.ivAddPresent);
        // The add icon must have a picture and a laid-out width before it is tapped.
        assertTrue(addPresent.getDrawable() != null && addPresent.getWidth() > 0);
        driver.step("click ivAddPresent");
        driver.settle(3);
        driver.step("type tvBuilding 5 Hill Road");
        driver.step("type tvLandmark Opp Bank");
        driver.step("type tvCity Pune");
        driver.step("type tvDistrict Pune");
        driver.step("type tvPincode 411002");
        driver.step("click etState");
        driver.step("click \"Karnataka\"");
        driver.step("click btnSave");
        assertShows(driver, "Address details saved successfully");
        driver.step("dialog \"OK\"");
        driver.settle(3);
        // The contact summary reloads with the saved address.
        assertTrue(driver.screen(), driver.screen().contains("tvPresentAddr 5 Hill Road"));
        driver.step("back");
        driver.settle(3);
        driver.step("click tvContactInfo");
        String screen = driver.screen();
        assertTrue(screen, screen.contains("GaldeLixMyProfileFragment"));
        // The summary joins building, landmark, city, district, state, country and pincode with
        // uneven separators, and the match must follow them exactly.
        assertTrue(screen, screen.contains("tvPresentAddr 5 Hill Road, Opp Bank,Pune,Pune, Karnataka,India,411002"));
    }

    @Test
    public void anAddressWithAShortPincodeIsNotSent() throws Exception {
        Driver driver = myProfile("pbgrid@example.com");
        driver.step("click ivContactInfo");
        driver.settle(3);
        driver.step("click ivAddPresent");
        driver.settle(3);
        driver.step("type tvBuilding 5 Hill Road");
        driver.step("type tvLandmark Opp Bank");
        driver.step("type tvCity Pune");
        driver.step("type tvDistrict Pune");
        // "4110" has only four digits, so the form refuses it and no address request appears.
        driver.step("type tvPincode 4110");
        driver.step("click etState");
        driver.step("click \"Karnataka\"");
        driver.step("click btnSave");
        String screen = driver.screen();
        assertTrue(screen, screen.contains("Please enter a valid pincode"));
        assertTrue(screen, !screen.contains("CandAddrSaveSet"));
    }

    @Test
    public void preferencesAreSavedOnceThePanMatchesTheFormsRule() throws Exception {
        Driver driver = myProfile("pbprefs@example.com");
        driver.step("click ivPreferences");
        driver.settle(3);
        // The stored functional area and "willing to relocate" come preselected.
        assertShows(driver, "Interest group\n  text1 Engineering\n  - Willingness to relocate\n  text1 Yes");
        // The PAN standard is five letters, four digits and a letter. ABCDE12345 ends in a digit,
        // so it is refused with nothing sent, while ABCPE1234F fits and is posted.
        driver.step("type \"PAN number\" ABCDE12345");
        driver.step("click btnSave");
        String screen = driver.screen();
        assertTrue(screen, screen.contains("PAN format is invalid"));
        assertTrue(screen, !screen.contains("CandPrefSaveSet"));
        driver.step("type \"PAN number\" ABCPE1234F");
        driver.step("click btnSave");
        screen = driver.screen();
        assertTrue(screen, screen.contains("POST /sap/CandPrefSaveSet"));
        assertTrue(screen, screen.contains("Preferences saved successfully"));
    }

    @Test
    public void passportAndVisaAreSaved() throws Exception {
        Driver driver = myProfile("pbpass@example.com");
        driver.step("click ivPassport");
        driver.settle(3);
        // Only the passport is answered Yes, and the save succeeds with just its number and dates
        // filled in.
        driver.step("select spinnerValidPassport \"Yes\"");
        driver.step("select spinnerValidVisa \"No\"");
        driver.step("type \"Passport number\" K1234567");
        driver.step("date \"Passport issue date\" 2020-01-15");
        driver.step("date \"Passport expiry date\" 2030-01-14");
        driver.step("click \"Save\"");
        assertShows(driver, "Passport and visa details saved successfully");
    }

    @Test
    public void additionalInfoIsSaved() throws Exception {
        Driver driver = myProfile("pbaddinfo@example.com");
        driver.step("click ivAdditionalInfo");
        driver.settle(3);
        // the stored state, place, height, weight and PAN are filled in; the first missing answer is named
        driver.step("click \"Save\"");
        String screen = driver.screen();
        // The first save stops at the missing identification mark while the stored PAN already
        // fills its field, and choosing a mark and its location lets the second save succeed.
        assertTrue(screen, screen.contains("Please enter the identification mark") && screen.contains("etPanCard [field] ABCDE1234F"));
        driver.step("select spinnerIdmark \"Mole\"");
        driver.step("select spinnerIdmarkLocation \"Left hand\"");
        driver.step("click \"Save\"");
        assertShows(driver, "Additional information saved successfully");
    }

    @Test
    public void theUanPanAndAadhaarLinksOpenTheBrowser() throws Exception {
        Driver driver = myProfile("pbgrid@example.com");
        driver.step("click tvAdditionalInfo");
        // Each link must fire a view intent for its public site, and the Aadhaar link sits under
        // Preferences, so that section is opened before it.
        driver.step("click tvApplyUAN");
        assertShows(driver, "act=android.intent.action.VIEW dat=https://unifiedportal-mem.epfindia.gov.in/");
        driver.step("click tvApplyPAN");
        assertShows(driver, "act=android.intent.action.VIEW dat=https://www.onlineservices.nsdl.com/");
        driver.step("click tvPreferences");
        driver.step("click tvEnrollAadhar");
        assertShows(driver, "act=android.intent.action.VIEW dat=https://appointments.uidai.gov.in/");
    }
}
