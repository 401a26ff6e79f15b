/*
 * Exercises the second half of the pre-boarding forms: education, employment, family, medical
 * uploads, background verification and the My Profile background answer. Each test signs in a
 * dedicated account whose stored data sets up the case. It then feeds the driver scripted steps
 * such as click, type, select, date, check, rotate and pick, and reads the screen text. A missing
 * request name in that text proves a refused save sent nothing. A rotate followed by a wait checks
 * that the entry on show survives the screen being recreated.
 */
package com.vallelia.jiocandidate.views.onBoarding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.widget.ImageView;

import com.vallelia.velbeno.R;

import start.Backend;
import start.Driver;
import stubs.backend.BackendServer;

/** Pre-boarding, part 2: education, employment, family, medical documents, background verification. */
@RunWith(RobolectricTestRunner.class)
public class PreboardingPart2Test {

    /**
     * The rule gives each test its own folder for the picked image and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit 4 creates a new instance for each test method, so every test gets its own backend,
     * shared by the sign-in helper and the assertions on stored files.
     */
    private final BackendServer backend = Backend.start();

    /**
     * All accounts here use the same password, so only the email selects the case, and settle(5)
     * lets the sign-in reach the dashboard.
     */
    private Driver signIn(String email) throws Exception {
        Driver driver = new Driver(backend);
        driver.launch();
        driver.step("type \"Email\" " + email);
        driver.step("type \"Password\" Pass@1234");
        driver.step("click \"Login\"");
        driver.settle(5);
        return driver;
    }

    private static void steps(Driver driver, String... lines) throws Exception {
        // Steps run in the order given, and the first one that throws ends the test.
        for (String line : lines) driver.step(line);
    }

    /** The control has a size a finger can find. */
    private static void assertShows(Driver driver, int id) {
        View view = driver.activity().findViewById(id);
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
    }

    private static void assertHasPicture(Driver driver, int id) {
        // The cast fails if the id names something other than an ImageView, and a null drawable
        // means the icon would be blank.
        assertNotNull(((ImageView) driver.activity().findViewById(id)).getDrawable());
    }

    @Test
    public void anEducationEntryIsAddedAndEdited() throws Exception {
        Driver driver = signIn("pbedu@example.com");
        steps(driver, "click \"Education/Training\"", "click tvEducation",
                "type tvInstituteName Pune University", "select spinnerDegree \"Bachelor of Engineering\"",
                "select spinnerCourse \"Full time\"", "date tvStartDate 2013-07-01", "date tvEndDate 2017-05-31",
                "select spinnerBranch \"Computer Science\"", "type tvScore 78", "click btnSave");
        assertTrue(driver.screen(), driver.screen().contains("Education details saved successfully"));
        driver.step("dialog \"OK\"");
        String screen = driver.screen();
        // The institute typed as "Pune University" comes back listed as "Pune university", and the
        // later checks and the delete target use that listed form.
        assertTrue(screen, screen.contains("Pune university") && screen.contains("Bachelor of Engineering"));
        // The edit screen opens with the stored entry; the new degree replaces the old one.
        steps(driver, "click ivEducation", "select spinnerDegree \"Master of Engineering\"", "click btnSave", "dialog \"OK\"");
        screen = driver.screen();
        // The dates entered as 2013-07-01 and 2017-05-31 are listed by month and year only, and
        // the old degree must be gone, not kept beside the new one.
        assertTrue(screen, screen.contains("Master of Engineering") && screen.contains("Jul 2013 - May 2017"));
        assertFalse(screen, screen.contains("Bachelor of Engineering"));
        // Delete sends the row's own values with "D", and the row disappears.
        steps(driver, "click \"Delete\" \"Pune university\"", "dialog \"OK\"", "dialog \"OK\"");
        assertFalse(driver.screen(), driver.screen().contains("Pune university"));
    }

    @Test
    public void anEmploymentEntryIsAddedAndEditedToACurrentJob() throws Exception {
        Driver driver = signIn("pbemp@example.com");
        driver.step("click \"Employment\"");
        assertShows(driver, R.id.nonExperiencedContainer);
        steps(driver, "click nonExperiencedContainer",
                "type tvCompanyName Acme Retail", "select spinnerIndustry \"Retail\"", "select spinnerDesignation \"Developer\"",
                "date tvStartDate 2017-07-01", "date tvEndDate 2020-06-30", "click etState", "click \"Maharashtra\"",
                "type etCity Pune", "click btnSave");
        assertTrue(driver.screen(), driver.screen().contains("Employment details saved successfully"));
        driver.step("dialog \"OK\"");
        // This list keeps the day: 2017-07-01 to 2020-06-30 shows as "01 Jul 2017 - 30 Jun 2020".
        assertTrue(driver.screen(), driver.screen().contains("01 Jul 2017 - 30 Jun 2020"));
        // In the employment list, ivEducation is the edit icon used below, and both row icons must
        // carry pictures.
        assertHasPicture(driver, R.id.ivEducation);
        assertHasPicture(driver, R.id.ivDelete);
        // A current job is saved without an end date of its own.
        steps(driver, "click ivEducation", "select spinnerDesignation \"Manager\"", "check cbCurrentWorking",
                "click btnSave", "dialog \"OK\"");
        String screen = driver.screen();
        // The end shown becomes 31 Dec 9999, and the new designation replaces the old one.
        assertTrue(screen, screen.contains("Manager") && screen.contains("01 Jul 2017 - 31 Dec 9999"));
        assertFalse(screen, screen.contains("Developer"));
    }

    @Test
    public void theEmploymentAndEducationListsStayAfterTheDeviceTurns() throws Exception {
        // This account already holds employment and education entries, so rotating right after
        // each list opens checks that the recreated screen still shows them. The trailing newline
        // makes the company name match exactly.
        Driver driver = signIn("pbbgv@example.com");
        steps(driver, "click \"Employment\"", "rotate", "wait");
        assertTrue(driver.screen(), driver.screen().contains("tvCompany Acme Retail\n"));
        steps(driver, "back", "click \"Education/Training\"", "rotate", "wait");
        assertTrue(driver.screen(), driver.screen().contains("Pune university"));
    }

    @Test
    public void aFamilyMemberIsAddedEditedAndDeleted() throws Exception {
        Driver driver = signIn("pbfamily@example.com");
        driver.step("click \"Family Details\"");
        assertHasPicture(driver, R.id.ivFamily);
        assertHasPicture(driver, R.id.ivEdit);
        steps(driver, "click ivFamily", "select spinnerFamilyMember \"Spouse\"",
                "type tvFirstName Sunil", "type tvLastName Family", "select spinnerGender \"Male\"", "date tvDob 1994-02-14",
                "select spinnerDependent \"Yes\"", "select spinnerNationality \"India\"", "click btnSave");
        assertTrue(driver.screen(), driver.screen().contains("Family member added successfully"));
        driver.step("dialog \"OK\"");
        // The listed member joins first and last name with two spaces, and the check keeps both.
        assertTrue(driver.screen(), driver.screen().contains("Sunil  Family"));
        // The father (a mandatory member) can be edited, not deleted: the first delete icon is the spouse's.
        steps(driver, "click ivEdit", "type tvFirstName Rameshwar", "click btnSave");
        assertTrue(driver.screen(), driver.screen().contains("Family member updated successfully"));
        steps(driver, "dialog \"OK\"", "click ivDelete", "dialog \"OK\"");
        assertTrue(driver.screen(), driver.screen().contains("Family member deleted successfully"));
        driver.step("dialog \"OK\"");
        String screen = driver.screen();
        assertTrue(screen, screen.contains("Rameshwar  Family"));
        assertFalse(screen, screen.contains("Sunil"));
    }

    @Test
    public void theFamilyMemberBeingEditedStaysAfterTheDeviceTurns() throws Exception {
        Driver driver = signIn("pbfamily@example.com");
        // Editing the first member opens the stored father, whose first name and birth date must
        // refill the form after rotation, with the date shown as "10 Mar 1965".
        steps(driver, "click \"Family Details\"", "click ivEdit", "rotate", "wait");
        String screen = driver.screen();
        assertTrue(screen, screen.contains("tvFirstName [field] Ramesh\n") && screen.contains("tvDob 10 Mar 1965"));
    }

    @Test
    public void aMedicalDocumentIsUploadedViewedAndDeleted() throws Exception {
        File picture = folder.newFile("report.jpg");
        // A real 40 by 30 JPEG is written so the picked file has valid image bytes to upload and
        // compare.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        Driver driver = signIn("pbmedical@example.com");
        driver.step("click \"Medical\"");
        assertShows(driver, R.id.llUpload);
        // The upload goes through the gallery option, a permission grant and then the pick of the
        // file's path.
        steps(driver, "click llUpload", "click \"Choose From Gallery\"", "allow",
                "pick " + picture.getPath());
        String screen = driver.screen();
        assertTrue(screen, screen.contains("report.jpg uploaded successfully"));
        String path = "medical/50150004/501500040001-report.jpg";
        // The backend must hold exactly the file's bytes under the expected storage path, and
        // viewing later fetches that same path.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), backend.stored(path));
        driver.step("dialog \"OK\"");
        // The listed name starts with a capital letter, unlike the uploaded file name.
        assertTrue(driver.screen(), driver.screen().contains("Report.jpg"));
        assertHasPicture(driver, R.id.ivView);
        assertHasPicture(driver, R.id.ivEdit);
        // Viewing fetches the stored bytes and hands them to a viewer.
        driver.step("click ivView");
        screen = driver.screen();
        assertTrue(screen, screen.contains("GET /storage/" + path) && screen.contains("act=android.intent.action.VIEW"));
        // In this list ivEdit acts as the delete control: clicking it and confirming removes the
        // document.
        steps(driver, "click ivEdit", "dialog \"OK\"");
        assertTrue(driver.screen(), driver.screen().contains("Document deleted successfully"));
        driver.step("dialog \"OK\"");
        assertFalse(driver.screen(), driver.screen().contains("Report.jpg"));
    }

    @Test
    public void consentWaitsForTheBgvDetailsAndTheTickedTerms() throws Exception {
        Driver driver = signIn("pbbgv@example.com");
        steps(driver, "click \"Background\"", "select spinnerBank \"State Bank of India\"", "check cbTermNCondition",
                "click btnSave");
        String screen = driver.screen();
        // The bank and ticked terms are not enough: without background education details the
        // consent save is refused and no declaration request appears.
        assertTrue(screen, screen.contains("Please add your education"));
        assertFalse(screen, screen.contains("PBBGDeclSaveSet"));
        // The roll number, institute address and pincode fields are found by their hint texts on
        // the stored education entry.
        steps(driver, "click tvEducation", "click ivEducation", "type \"Roll no\" PU-2013-778",
                "type \"Institute address\" Ganeshkhind Road, Pune", "type \"Pincode\" 411007", "click btnSave");
        assertTrue(driver.screen(), driver.screen().contains("Background verification education details saved successfully"));
        steps(driver, "dialog \"OK\"", "click tvExperience", "click ivEducation", "type etEmployeeCode AR-1044",
                "type etDesignation Developer", "type etAnnualCTC 600000", "type etReason Growth",
                "type etEmployeeAddress 5 FC Road, Pune", "type etContactPerson Anil Mehta",
                "type etEmailId anil@acme.example", "type etContactNumber 9876543210", "click btnSave");
        assertTrue(driver.screen(), driver.screen().contains("Background verification employment details saved successfully"));
        // Unticked terms stop the save; ticked, the consent is sent with the bank.
        steps(driver, "dialog \"OK\"", "select spinnerBank \"State Bank of India\"", "click btnSave");
        screen = driver.screen();
        assertTrue(screen, screen.contains("Please accept the terms and conditions"));
        assertFalse(screen, screen.contains("PBBGDeclSaveSet"));
        steps(driver, "check cbTermNCondition", "click btnSave");
        screen = driver.screen();
        assertTrue(screen, screen.contains("Background verification consent saved successfully"));
        driver.step("dialog \"OK\"");
        // Closing the consent dialog returns to the section grid.
        assertTrue(driver.screen(), driver.screen().contains("fragment: app.galdelix.GaldeLixFragment"));
        // The saved employment entry reopens with its country and that country's dialling code.
        steps(driver, "click \"Background\"", "click tvExperience", "click ivEducation");
        screen = driver.screen();
        // The dialling code shows as "+ 91" with a space, and the trailing newlines make both
        // matches exact.
        assertTrue(screen, screen.contains("tvCountry India\n") && screen.contains("tvCountryCode + 91\n"));
    }

    @Test
    public void theBgvEducationBeingEditedStaysAfterTheDeviceTurns() throws Exception {
        Driver driver = signIn("pbbgv@example.com");
        steps(driver, "click \"Background\"", "click tvEducation", "click ivEducation", "rotate", "wait");
        String screen = driver.screen();
        // The institute of the entry being edited must still fill its field after the screen is
        // recreated.
        assertTrue(screen, screen.contains("tvInstituteName Pune University\n"));
    }

    @Test
    public void theBgvEmploymentBeingEditedStaysAfterTheDeviceTurns() throws Exception {
        Driver driver = signIn("pbbgv@example.com");
        steps(driver, "click \"Background\"", "click tvExperience", "click ivEducation", "rotate", "wait");
        String screen = driver.screen();
        // The organization of the entry being edited must still show after the rotation.
        assertTrue(screen, screen.contains("tvOrganization Acme Retail\n"));
    }

    @Test
    public void myProfilesBackgroundAnswerOtherThanNoNeedsItsDetails() throws Exception {
        Driver driver = signIn("pbbginfo@example.com");
        // Any answer other than No needs details, so this first save is refused and no background
        // request appears.
        steps(driver, "click \"My Profile\"", "click ivBackgroundInfo", "select spinnerBganswer \"Yes\"", "click btnSave");
        String screen = driver.screen();
        assertTrue(screen, screen.contains("Please enter the details"));
        assertFalse(screen, screen.contains("PBBGSaveSet"));
        // The details field is found by its hint, and the second save goes through.
        steps(driver, "type \"Give the details\" Traffic fine in 2019, paid", "click btnSave");
        assertTrue(driver.screen(), driver.screen().contains("Background information saved successfully"));
        steps(driver, "dialog \"OK\"", "click tvBackgroundInfo");
        screen = driver.screen();
        // Opening the summary shows the profile fragment with the saved details in it.
        assertTrue(screen, screen.contains("GaldeLixMyProfileFragment") && screen.contains("Traffic fine in 2019, paid"));
    }
}
