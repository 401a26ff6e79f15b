/*
 * Exercises the profile tab through Driver steps and the screen text, which also lists the backend
 * request names. Where text is not enough, it looks views up by R.id to check drawables, widths
 * and accessibility text. Most saves end in a confirmation dialog that must be closed with dialog
 * "OK" before the next step. The summary is read again after back, or after a section header is
 * clicked, which triggers a fresh CandGetProfileSet request. openProfile is package-visible and
 * ProfileRulesTest reuses it.
 */
package com.vallelia.jiocandidate.views.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.vallelia.velbeno.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Backend;
import start.Driver;
import stubs.backend.BackendServer;

/**
 * The profile tab of the jobs dashboard against the stand-in backend: the summary and each edit
 * screen, every save read back on the next view of the summary. Each editing test signs in as a
 * seeded candidate of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {

    /**
     * Calls settle only once, after the Profile tab is clicked, so the summary has loaded before
     * the caller's first step. Each call goes through Backend.start().
     */
    static Driver openProfile(String email) throws Exception {
        Driver driver = new Driver(Backend.start());
        driver.launch();
        driver.step("type \"Email\" " + email);
        driver.step("type \"Password\" Pass@1234");
        driver.step("click \"Login\"");
        driver.step("click \"Profile\"");
        driver.settle(5);
        return driver;
    }

    /**
     * Checks each text on its own, so a failure names the first missing text and prints the whole
     * dump.
     */
    private static void assertShows(String screen, String... texts) {
        for (String text : texts) {
            assertTrue(text + " missing in:\n" + screen, screen.contains(text));
        }
    }

    @Test
    public void theSummaryShowsTheSavedProfile() throws Exception {
        Driver driver = openProfile("main@example.com");
        for (String header : new String[] {"tvContactInfo", "tvPreferences", "tvEducation", "tvExperience", "tvAdditionalInfo"}) {
            // Each header click expands its section, which puts that section's content into the
            // screen dump.
            driver.step("click " + header);
        }
        String screen = driver.screen();
        assertShows(screen, "POST /sap/CandGetProfileSet", "Maya Main", "3 Year 6 Month", "Java", "SQL", "30 days",
                "Bachelor of Engineering", "City college", "Acme Telecom", "01 Jul 2016 - 31 Jan 2020",
                "Hill Road, Bandra,Mumbai,Mumbai, Maharashtra,India,400050", "Ravi Kumar, 9876543210, Manager");
        // The address must appear as the item right after the permanent address label, not just
        // somewhere on the screen.
        assertTrue(screen, screen.contains("- Permanent address\n  tvPermanentAddr Hill Road"));
        // The preferences edit icon must have a drawable, not just exist as a view.
        assertNotNull(((android.widget.ImageView) driver.activity().findViewById(com.vallelia.velbeno.R.id.ivPreferences)).getDrawable());
    }

    /** A section header tells a screen reader the action it now offers: collapse once open. */
    @Test
    public void aSectionHeaderSpeaksCollapseWhenOpenAndExpandWhenClosed() throws Exception {
        Driver driver = openProfile("main@example.com");
        android.view.View header = driver.activity().findViewById(R.id.tvContactInfo);
        driver.step("click tvContactInfo");
        android.view.accessibility.AccessibilityNodeInfo info = android.view.accessibility.AccessibilityNodeInfo.obtain();
        // The same node info is filled once after each click, so each read reflects the header's
        // state at that moment.
        header.onInitializeAccessibilityNodeInfo(info);
        assertTrue(String.valueOf(info.getText()), String.valueOf(info.getText()).contains("Collapse section"));
        driver.step("click tvContactInfo");
        header.onInitializeAccessibilityNodeInfo(info);
        assertTrue(String.valueOf(info.getText()), String.valueOf(info.getText()).contains("Expand section"));
    }

    @Test
    public void aPickedImageBecomesTheProfilePhoto() throws Exception {
        // The test calls Backend.start() itself so it can read the uploaded bytes from
        // backend.stored after openProfile.
        BackendServer backend = Backend.start();
        Driver driver = openProfile("photo@example.com");
        driver.step("click ivProfilePic");
        driver.step("click \"Select from gallery\"");
        driver.step("allow");
        driver.step("pick src/test/resources/profile/photo.png");
        driver.settle(5);
        assertShows(driver.screen(), "POST /sap/UploadDocSet", "ProfilePic.jpg uploaded");
        byte[] stored = backend.stored("profile/50100013/0015/ProfilePic.jpg");
        assertNotNull(stored);
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the picked PNG is stored as a JPEG under
        // the name ProfilePic.jpg.
        assertEquals((byte) 0xFF, stored[0]);
        assertEquals((byte) 0xD8, stored[1]);
    }

    @Test
    public void anUploadedResumeIsListedAndOpensThroughTheFileProvider() throws Exception {
        Driver driver = openProfile("resume@example.com");
        driver.step("click ivPersonalInfo");
        driver.step("click tvResume");
        driver.step("allow");
        driver.step("pick src/test/resources/profile/resume.pdf");
        driver.settle(5);
        assertShows(driver.screen(), "POST /sap/UploadDocSet", "resume.pdf uploaded");
        // Going back shows the personal info summary, which lists the uploaded file by name.
        driver.step("back");
        driver.settle(5);
        assertShows(driver.screen(), "tvViewResume resume.pdf");
        driver.step("click tvViewResume");
        // Opening the resume asks for permission again. The file is fetched from /storage and
        // handed to a VIEW intent with a content URI from the app's provider authority and the
        // type application/pdf.
        driver.step("allow");
        driver.settle(5);
        assertShows(driver.screen(), "GET /storage/profile/50100012/0012/resume.pdf",
                "act=android.intent.action.VIEW dat=content://com.vallelia.velbeno.provider/", "typ=application/pdf");
    }

    @Test
    public void personalInfoIsSavedAndReadBack() throws Exception {
        Driver driver = openProfile("info@example.com");
        driver.step("click ivPersonalInfo");
        driver.step("select etGender \"Female\"");
        driver.step("date tvDob 1996-02-03");
        // On this screen, clicking tvEducation opens the country list.
        driver.step("click tvEducation");
        driver.step("click \"United Arab Emirates\"");
        // The state list follows the chosen country, so Dubai is on offer once the Emirates are
        // picked.
        driver.step("click etState");
        driver.step("click \"Dubai\"");
        driver.step("type etCity Dubai Marina");
        driver.step("type tvFacebook https://www.facebook.com/ines-info");
        driver.step("type tvLinkedin https://www.linkedin.com/in/ines-info");
        driver.step("type tvGithub https://github.com/inesinfo");
        driver.step("click btnSave");
        driver.settle(5);
        assertShows(driver.screen(), "POST /sap/PresInfoSaveSet", "Personal information saved");
        driver.step("dialog \"OK\"");
        driver.settle(5);
        driver.step("click ivPersonalInfo");
        // Fields are found again by their view ids, and [field] marks editable fields in the dump.
        // The date of birth comes back in day, short month, year form.
        assertShows(driver.screen(), "text1 Female", "tvDob 03 Feb 1996", "tvEducation United Arab Emirates",
                "etState [field] Dubai", "etCity [field] Dubai Marina", "https://www.facebook.com/ines-info",
                "tvLinkedin [field] https://www.linkedin.com/in/ines-info", "tvGithub [field] https://github.com/inesinfo");
    }

    @Test
    public void preferencesAreSavedAndReadBack() throws Exception {
        Driver driver = openProfile("prefs@example.com");
        driver.step("click ivPreferences");
        driver.settle(5);
        driver.step("select spinnerEduLevel \"Post graduate\"");
        driver.step("select spinnerInterestGrp \"Technology\"");
        driver.step("select spinnerWillToRel \"Yes\"");
        driver.step("type tvWillToTrav 40");
        driver.step("select spinnerNoticePeriod \"60 days\"");
        driver.step("click tvSkillText");
        driver.step("click \"Android\"");
        driver.step("click \"SQL\"");
        driver.step("click \"Kotlin\"");
        driver.step("click \"Linux\"");
        // five chips wrap onto a second line: each remove button keeps its size
        android.view.ViewGroup skills = driver.activity().findViewById(R.id.llSkill);
        // Four picks give five chips, so the candidate started with one skill; the read-back below
        // finds Java among the skills.
        assertEquals(5, skills.getChildCount());
        for (int i = 0; i < skills.getChildCount(); i++) {
            assertTrue("chip " + i, skills.getChildAt(i).findViewById(R.id.delete_button).getWidth() > 0);
        }
        driver.step("select spinnerAadhar \"No\"");
        driver.step("select spinnerPan \"No\"");
        driver.step("select spinnerWorkedBefore \"No\"");
        driver.step("check cbDeclaration");
        driver.step("click btnSave");
        driver.settle(5);
        assertShows(driver.screen(), "POST /sap/CandPrefSaveSet", "Preferences saved");
        driver.step("dialog \"OK\"");
        driver.settle(5);
        driver.step("click tvPreferences");
        // The travel value comes back as a percentage, 40%.
        assertShows(driver.screen(), "Post graduate", "Technology", "40%", "60 days", "- Java", "- Android", "- SQL",
                "2 Year 0 Month");
    }

    @Test
    public void theExperiencePickerConfirmedAsOpenedKeepsTheShownExperience() throws Exception {
        Driver driver = openProfile("main@example.com");
        driver.step("click ivPreferences");
        driver.settle(5);
        // the wheels can't be turned by a step: the field holds what an earlier OK wrote
        driver.step("type tvTotalExp 5 Years / 3 Months");
        driver.step("click tvTotalExp");
        // Pressing OK without turning the wheels must leave the field reading the value that was
        // typed into it.
        driver.step("dialog \"OK\"");
        assertShows(driver.screen(), "tvTotalExp 5 Years / 3 Months");
    }

    @Test
    public void aTickedSkillCanBeRemovedAtTheLimitOfFive() throws Exception {
        Driver driver = openProfile("main@example.com");
        driver.step("click ivPreferences");
        driver.settle(5);
        driver.step("click tvSkillText");
        // The candidate starts with two skills, so these three picks reach the limit of five.
        driver.step("click \"Android\"");
        driver.step("click \"Kotlin\"");
        driver.step("click \"Linux\"");
        android.view.ViewGroup skills = driver.activity().findViewById(R.id.llSkill);
        assertEquals(5, skills.getChildCount());
        // Clicking a ticked skill again unticks it, and this must still work at the limit, leaving
        // four chips.
        driver.step("click \"Kotlin\"");
        assertEquals(4, skills.getChildCount());
    }

    @Test
    public void anEducationIsAddedEditedAndDeleted() throws Exception {
        Driver driver = openProfile("edu@example.com");
        driver.step("click ivEducation");
        driver.step("click tvEducation");
        driver.step("type tvInstituteName State University");
        driver.step("select spinnerDegree \"Master of Business Administration\"");
        driver.step("select spinnerCourse \"Part time\"");
        driver.step("date tvStartDate 2017-07-01");
        driver.step("date tvEndDate 2019-05-31");
        driver.step("select spinnerBranch \"Electronics\"");
        driver.step("type tvScore 7.5");
        driver.step("click btnSave");
        driver.step("dialog \"OK\"");
        driver.settle(5);
        // The summary shows the institute name with only its first letter capitalised, and the
        // duration as a range of month and year.
        assertShows(driver.screen(), "tvUniversity State university", "tvCourse Master of Business Administration",
                "tvDuration Jul 2017 - May 2019");

        // On the summary, ivEducation opens the saved entry for editing; the experience test below
        // uses the same id.
        driver.step("click ivEducation");
        driver.step("type tvInstituteName State Business School");
        driver.step("click btnSave");
        driver.step("dialog \"OK\"");
        driver.settle(5);
        String edited = driver.screen();
        assertShows(edited, "tvUniversity State business school");
        // The edit must replace the entry, not add a second one.
        assertTrue(edited, !edited.contains("State university"));

        // Deleting asks for confirmation and then reports the result, so two OK dialogs follow.
        driver.step("click ivDelete");
        driver.step("dialog \"OK\"");
        driver.step("dialog \"OK\"");
        driver.settle(5);
        assertTrue(driver.screen(), !driver.screen().contains("tvUniversity"));
    }

    @Test
    public void anExperienceIsAddedEditedAndDeleted() throws Exception {
        Driver driver = openProfile("exp@example.com");
        driver.step("click ivExperience");
        driver.step("click tvExperience");
        driver.step("check cbCurrentWorking");
        // Checking cbCurrentWorking hides the end date and checking it again shows it. It is left
        // unchecked so that an end date can be entered.
        assertTrue(!driver.activity().findViewById(R.id.tvEndDate).isShown());
        driver.step("check cbCurrentWorking");
        assertTrue(driver.activity().findViewById(R.id.tvEndDate).isShown());
        driver.step("type tvCompanyName Globex Networks");
        driver.step("select spinnerIndustry \"Telecom\"");
        driver.step("select spinnerDesignation \"Tester\"");
        driver.step("date tvStartDate 2019-06-01");
        driver.step("date tvEndDate 2021-12-31");
        driver.step("click etState");
        driver.step("click \"Karnataka\"");
        driver.step("type etCity Bengaluru");
        driver.step("click btnSave");
        driver.step("dialog \"OK\"");
        driver.settle(5);
        // The experience duration keeps the full day, month and year, unlike the education
        // duration.
        assertShows(driver.screen(), "tvDesignation Tester", "tvCompany Globex Networks",
                "tvDuration 01 Jun 2019 - 31 Dec 2021");

        // The edit icon for an experience entry also carries the ivEducation id.
        driver.step("click ivEducation");
        driver.step("type tvCompanyName Globex Labs");
        driver.step("click btnSave");
        driver.step("dialog \"OK\"");
        driver.settle(5);
        String edited = driver.screen();
        assertShows(edited, "tvCompany Globex Labs");
        assertTrue(edited, !edited.contains("Globex Networks"));

        driver.step("click ivDelete");
        driver.step("dialog \"OK\"");
        driver.step("dialog \"OK\"");
        driver.settle(5);
        assertTrue(driver.screen(), !driver.screen().contains("tvCompany"));
    }

    @Test
    public void addressesAreSavedWithSameAsPermanent() throws Exception {
        Driver driver = openProfile("addr@example.com");
        driver.step("click ivContactInfo");
        android.widget.ImageView addPresent = driver.activity().findViewById(R.id.ivAddPresent);
        // The add icon for the present address must have a drawable and a non-zero width before it
        // is clicked.
        assertTrue(addPresent.getDrawable() != null && addPresent.getWidth() > 0);
        driver.step("click ivAddPresent");
        driver.step("type tvBuilding 4 Lake View");
        driver.step("type tvLandmark Near the park");
        driver.step("click etState");
        driver.step("click \"Karnataka\"");
        driver.step("type tvCity Bengaluru");
        driver.step("type tvDistrict Bengaluru Urban");
        driver.step("type tvPincode 560001");
        driver.step("click btnSave");
        driver.step("dialog \"OK\"");
        // Once the present address is saved, the edit icon ivPresent takes the add icon's place
        // and must also render.
        android.widget.ImageView editPresent = driver.activity().findViewById(R.id.ivPresent);
        assertTrue(editPresent.getDrawable() != null && editPresent.getWidth() > 0);
        // Ticking cbPermanent and saving again copies the present address as the permanent one, so
        // the read-back expects the same text for both.
        driver.step("check cbPermanent");
        driver.step("click btnSave");
        driver.step("dialog \"OK\"");
        driver.step("click ivContactInfo");
        driver.step("click ivAddEmergency");
        driver.step("type tvBuilding 9 Hill Road");
        driver.step("type tvLandmark Opposite the school");
        driver.step("click etState");
        driver.step("click \"Maharashtra\"");
        driver.step("type tvCity Mumbai");
        driver.step("type tvDistrict Mumbai Suburban");
        driver.step("type tvPincode 400050");
        driver.step("click btnSave");
        driver.step("dialog \"OK\"");
        driver.step("back");
        driver.settle(5);
        driver.step("click tvContactInfo");
        // The address line joins building, landmark, city, district, state, country and pincode
        // with commas, and the exact spacing is part of the check.
        String lakeView = "4 Lake View, Near the park,Bengaluru,Bengaluru Urban, Karnataka,India,560001";
        assertShows(driver.screen(), "POST /sap/CandGetProfileSet", "tvPresentAddr " + lakeView,
                "tvPermanentAddr " + lakeView,
                "tvEmergencyAddr 9 Hill Road, Opposite the school,Mumbai,Mumbai Suburban, Maharashtra,India,400050");
    }

    @Test
    public void theStatePickerKeepsItsStatesAcrossARotation() throws Exception {
        Driver driver = openProfile("main@example.com");
        driver.step("click ivContactInfo");
        driver.step("click ivAddPresent");
        driver.step("click etState");
        // The rotation happens while the state picker is open, so its list must be restored before
        // Gujarat can be picked.
        driver.step("rotate");
        driver.step("click \"Gujarat\"");
        assertShows(driver.screen(), "etState Gujarat");
    }

    @Test
    public void theCountryPickerKeepsItsCountriesAcrossARotation() throws Exception {
        Driver driver = openProfile("main@example.com");
        driver.step("click ivContactInfo");
        driver.step("click ivAddPresent");
        driver.step("click etCountry");
        // The rotation happens while the country picker is open, so its list must come back after
        // the activity is recreated.
        driver.step("rotate");
        driver.step("click \"United Arab Emirates\"");
        assertShows(driver.screen(), "etCountry United Arab Emirates");
    }

    @Test
    public void theTwoReferencesAreSaved() throws Exception {
        Driver driver = openProfile("ref@example.com");
        driver.step("click ivAdditionalInfo");
        driver.step("click tvReferences");
        driver.step("type etReferenceName Asha Rao");
        driver.step("type etContactNumber 9812345670");
        driver.step("type etEmailId asha.rao@example.com");
        driver.step("type etReference2Name Vikram Shah");
        driver.step("type etContact2Number 9898989898");
        driver.step("type etEmailId2 vikram.shah@example.com");
        driver.step("click btnSave");
        driver.step("dialog \"OK\"");
        driver.step("back");
        driver.settle(5);
        driver.step("click tvAdditionalInfo");
        // Both references come back from a fresh profile request, each shown as name, number and
        // email.
        assertShows(driver.screen(), "POST /sap/CandGetProfileSet", "tvReference1 Asha Rao, 9812345670, asha.rao@example.com",
                "tvReference2 Vikram Shah, 9898989898, vikram.shah@example.com");
    }
}
