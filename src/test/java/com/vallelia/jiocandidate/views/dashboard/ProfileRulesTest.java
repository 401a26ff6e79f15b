/*
 * Checks the validation on the profile edit screens, which runs before any request is sent. Each
 * test opens the profile through ProfileTabTest.openProfile and enters input that breaks one rule,
 * then saves or picks a file. It asserts both the message shown and that the matching request name
 * never appears in the screen text.
 */
package com.vallelia.jiocandidate.views.dashboard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Driver;

/** The rules the profile edit screens check before anything is sent; nothing here is saved. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {

    @Test
    public void personalInfoWantsAnAboutTextOverAHundredCharactersAndWellFormedLinks() throws Exception {
        Driver driver = ProfileTabTest.openProfile("info@example.com");
        driver.step("click ivPersonalInfo");
        driver.step("type etAbout I like building apps.");
        // The about text is too short, so saving stops at the length rule.
        driver.step("click btnSave");
        String screen = driver.screen();
        assertTrue(screen, screen.contains("Please write something about yourself"));

        // This about text passes the length rule, so the next check reached is the Facebook link,
        // and a link to another host is rejected.
        driver.step("type etAbout I build Android apps in Java and Kotlin, and keep their data in SQL databases on the Linux servers we run.");
        driver.step("type tvFacebook https://www.example.com/ines");
        driver.step("click btnSave");
        screen = driver.screen();
        assertTrue(screen, screen.contains("Please enter a valid Facebook URL"));
        assertFalse(screen, screen.contains("PresInfoSaveSet"));
    }

    @Test
    public void aResumeOverTwoMegabytesIsRefused() throws Exception {
        File big = File.createTempFile("resume", ".pdf");
        big.deleteOnExit();
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // The file is one byte over 2 MiB: 2*1024*1024+1 = 2,097,153 bytes. This tests the
            // boundary of the size check; only the length is set, and the contents play no part.
            file.setLength(2 * 1024 * 1024 + 1);
        }
        Driver driver = ProfileTabTest.openProfile("main@example.com");
        driver.step("click ivPersonalInfo");
        driver.step("click tvResume");
        driver.step("allow");
        driver.step("pick " + big.getAbsolutePath());
        String screen = driver.screen();
        assertTrue(screen, screen.contains("Only doc, docx, pdf files are allowed upto 2MB file size"));
        assertFalse(screen, screen.contains("UploadDocSet"));
    }

    @Test
    public void aSixthSkillIsRefused() throws Exception {
        Driver driver = ProfileTabTest.openProfile("main@example.com");
        driver.step("click ivPreferences");
        driver.settle(5);
        driver.step("click tvSkillText");
        driver.step("click \"Android\"");
        driver.step("click \"Kotlin\"");
        driver.step("click \"SAP\"");
        String screen = driver.screen();
        // The candidate already holds two skills, so three picks reach the limit of five.
        assertTrue(screen, screen.contains("Skill Selected: 5"));
        driver.step("click \"Linux\"");
        screen = driver.screen();
        // A sixth pick shows the limit message and leaves the count at five.
        assertTrue(screen, screen.contains("Max Skill Reached") && screen.contains("Skill Selected: 5"));
    }

    @Test
    public void theTwoReferencesMustDiffer() throws Exception {
        Driver driver = ProfileTabTest.openProfile("main@example.com");
        driver.step("click ivAdditionalInfo");
        driver.step("click tvReferences");
        driver.step("type etReferenceName Asha Rao");
        driver.step("type etContactNumber 9812345670");
        driver.step("type etEmailId asha.rao@example.com");
        driver.step("type etReference2Name Vikram Shah");
        // The second contact number repeats the first, which is enough to trip the rule even
        // though the names and emails differ.
        driver.step("type etContact2Number 9812345670");
        driver.step("type etEmailId2 vikram.shah@example.com");
        driver.step("click btnSave");
        String screen = driver.screen();
        assertTrue(screen, screen.contains("The two references must be different"));
        assertFalse(screen, screen.contains("ReferenceSubmitSet"));
    }
}
