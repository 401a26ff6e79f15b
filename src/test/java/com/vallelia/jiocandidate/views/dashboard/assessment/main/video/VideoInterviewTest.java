/*
 * Drives the video interviews on the assessment tab: the pending list, the tips and instructions
 * pager, the question list, recording, retake and upload. Each test gets one backend, shared with
 * its Driver, so it can compare the bytes it recorded with what the server stored. A recording is
 * made by clicking btnStartStop and then picking a file from the temporary folder. Upload keys end
 * in the question id, so the tests that upload sign in as different candidates and read different
 * keys.
 */
package com.vallelia.jiocandidate.views.dashboard.assessment.main.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallelia.velbeno.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import start.Backend;
import start.Driver;
import stubs.backend.BackendServer;

/** The pending video interviews on the assessment tab, and recording, retaking and uploading an answer. */
@RunWith(RobolectricTestRunner.class)
public class VideoInterviewTest {
    /**
     * The question text the tests click on and look for in the screen dump.
     */
    private static final String QUESTION = "Introduce yourself and your experience.";

    /**
     * Holds the files picked as recordings; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit 4 makes a new instance for each test method, so each test starts its own backend here
     * and passes it to its Driver.
     */
    private final BackendServer backend = Backend.start();

    /** Signs in, opens the assessment tab and the first pending interview, and goes on to its questions. */
    private Driver openQuestions(String email) throws Exception {
        Driver driver = new Driver(backend);
        driver.launch();
        driver.step("type \"Email\" " + email);
        driver.step("type \"Password\" Pass@1234");
        driver.step("click \"Login\"");
        driver.step("click nav_assessment");
        driver.step("click \"Video interviews\"");
        driver.step("click \"Retail Sales Associate\"");
        driver.step("click \"Next\"");
        driver.step("click \"Proceed\"");
        return driver;
    }

    @Test
    public void aPendingInterviewOpensOnItsTipsInstructionsAndQuestions() throws Exception {
        Driver driver = new Driver(backend);
        driver.launch();
        driver.step("type \"Email\" video@example.com");
        driver.step("type \"Password\" Pass@1234");
        driver.step("click \"Login\"");
        driver.step("click nav_assessment");
        driver.step("click \"Video interviews\"");
        String screen = driver.screen();
        // The pending list is fetched with a filter on NAOBJID.
        assertTrue(screen, screen.contains("GET /sap/VidIntPendIntSet?$filter=NAOBJID eq '50000030'"));
        assertTrue(screen, screen.contains("tvRole Retail Sales Associate"));
        // Both of the interview's two questions are still unanswered.
        assertTrue(screen, screen.contains("tvWatched Pending : 2 / 2"));

        driver.step("click \"Retail Sales Associate\"");
        screen = driver.screen();
        assertTrue(screen, screen.contains("carousel.CarouselFragment"));
        assertTrue(screen, screen.contains("Sit in a quiet, well-lit place."));
        // the pager leaves room for its buttons
        assertTrue(driver.activity().findViewById(R.id.btn_next).getHeight() > 0);
        assertTrue(driver.activity().findViewById(R.id.btn_skip).getHeight() > 0);
        driver.step("click \"Next\"");
        screen = driver.screen();
        assertTrue(screen, screen.contains("You can review and retake an answer before you upload it."));

        driver.step("click \"Proceed\"");
        screen = driver.screen();
        assertTrue(screen, screen.contains("VideoInterviewQuestionsFragment"));
        assertTrue(screen, screen.contains("tvQuestion " + QUESTION));
        // The question list shows each question's allowed answer time.
        assertTrue(screen, screen.contains("tvDuration Duration : 90 sec"));
    }

    @Test
    public void anAnswerIsRecordedRetakenAndUploaded() throws Exception {
        Driver driver = openQuestions("videoupload@example.com");
        driver.step("click \"" + QUESTION + "\"");
        driver.step("click \"Proceed\"");
        driver.step("allow");
        // the camera's surface leaves room for the buttons under it
        assertTrue(driver.activity().findViewById(R.id.btnStartStop).getHeight() > 0);
        assertTrue(driver.activity().findViewById(R.id.btnCancel).getHeight() > 0);
        // empty.mp4 has no bytes. answer.mp4 gets 3000 bytes from Random(9), so the exact content
        // can be compared after upload.
        File empty = folder.newFile("empty.mp4");
        File video = folder.newFile("answer.mp4");
        byte[] bytes = new byte[3000];
        new Random(9).nextBytes(bytes);
        Files.write(video.toPath(), bytes);

        // an empty recording is refused: nothing to review or upload
        driver.step("click btnStartStop");
        driver.step("pick " + empty.getPath());
        String screen = driver.screen();
        assertTrue(screen, screen.contains("VideoRecordingFragment"));
        // Picking the empty file ends the recording with nothing to keep, so the app stays on the
        // recorder and says so.
        assertTrue(screen, screen.contains("No video was recorded"));

        driver.step("click btnStartStop");
        driver.step("pick " + video.getPath());
        assertTrue(driver.screen().contains("RecordedInterviewFragment"));
        // the player leaves room for the buttons under it
        assertTrue(driver.activity().findViewById(R.id.btnSubmit).getHeight() > 0);
        assertTrue(driver.activity().findViewById(R.id.btnRetake).getHeight() > 0);
        driver.step("click btnRetake");
        driver.step("dialog \"Ok\"");
        assertTrue(driver.screen().contains("VideoRecordingFragment"));
        // After Ok confirms the retake, the app returns to the recorder and the saved answer file
        // video_VQ1.mp4 is gone from the app's files.
        assertFalse(new File(driver.activity().getFilesDir(), "video_VQ1.mp4").exists());

        driver.step("click btnStartStop");
        driver.step("pick " + video.getPath());
        // Submit, once confirmed with Ok, posts the file to the upload endpoint and returns to the
        // question list.
        driver.step("click btnSubmit");
        driver.step("dialog \"Ok\"");
        screen = driver.screen();
        assertTrue(screen, screen.contains("POST /objectstoragevideo/v1/uploadvideo"));
        assertTrue(screen, screen.contains("VideoInterviewQuestionsFragment"));
        // The server holds exactly the bytes that were picked.
        assertArrayEquals(bytes, backend.stored("videos/50000031_VQ1.mp4"));

        // the question shows as done and no longer opens
        Activity activity = driver.activity();
        // The status strip is found through the parent row of the question's text.
        View row = (View) findText(activity.getWindow().getDecorView(), QUESTION).getParent();
        int color = ((ColorDrawable) row.findViewById(R.id.viewStatus).getBackground()).getColor();
        // Once uploaded, the strip's background must be the color_39_115_208 resource.
        assertEquals(activity.getColor(R.color.color_39_115_208), color);
        driver.step("click \"" + QUESTION + "\"");
        // Clicking the answered question leaves the question list on screen.
        assertTrue(driver.screen().contains("VideoInterviewQuestionsFragment"));

        driver.step("back");
        driver.step("back");
        driver.step("click \"Video interviews\"");
        screen = driver.screen();
        // One of the two questions is now answered, so 1 / 2 remain pending and the interview is
        // 50% complete.
        assertTrue(screen, screen.contains("tvWatched Pending : 1 / 2"));
        assertTrue(screen, screen.contains("tvPercentComplete 50% Complete"));
    }

    @Test
    public void refusingTheCameraPermissionLeavesTheStartScreen() throws Exception {
        Driver driver = openQuestions("video@example.com");
        driver.step("click \"" + QUESTION + "\"");
        driver.step("click \"Proceed\"");
        String[] asked = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_IMAGES"};
        int denied = PackageManager.PERMISSION_DENIED;
        // The result is delivered straight to the activity with request code 1 and all three
        // permissions denied, instead of through the allow step.
        driver.activity().onRequestPermissionsResult(1, asked, new int[] {denied, denied, denied});
        driver.settle(3);
        String screen = driver.screen();
        // Denial returns to the question list.
        assertTrue(screen, screen.contains("VideoInterviewQuestionsFragment"));
    }

    @Test
    public void theStartScreenKeepsItsQuestionWhenTheDeviceTurns() throws Exception {
        Driver driver = openQuestions("video@example.com");
        driver.step("click \"" + QUESTION + "\"");
        driver.step("click \"Proceed\"");
        driver.step("allow");
        driver.step("back");
        // Back leaves the recorder for the start screen. Rotating there must keep the question, so
        // Proceed reopens the recorder with it.
        driver.step("rotate");
        driver.step("click \"Proceed\"");
        String screen = driver.screen();
        assertTrue(screen, screen.contains("VideoRecordingFragment"));
        assertTrue(screen, screen.contains(QUESTION));
    }

    @Test
    public void theRecordingAndReviewScreensKeepTheirQuestionWhenTheDeviceTurns() throws Exception {
        Driver driver = openQuestions("videoturn@example.com");
        driver.step("click \"" + QUESTION + "\"");
        driver.step("click \"Proceed\"");
        driver.step("allow");
        driver.step("rotate");
        String screen = driver.screen();
        assertTrue(screen, screen.contains(QUESTION));
        // After rotating, the recorder still shows its question and its 60 sec limit.
        assertTrue(screen, screen.contains("60 sec"));

        File video = folder.newFile("answer.mp4");
        byte[] bytes = new byte[3000];
        new Random(9).nextBytes(bytes);
        Files.write(video.toPath(), bytes);
        driver.step("click btnStartStop");
        driver.step("pick " + video.getPath());
        driver.step("rotate");
        // The rotation on RecordedInterviewFragment must keep the recorded file, so Submit uploads
        // the same bytes.
        driver.step("click btnSubmit");
        driver.step("dialog \"Ok\"");
        screen = driver.screen();
        assertTrue(screen, screen.contains("POST /objectstoragevideo/v1/uploadvideo"));
        assertArrayEquals(bytes, backend.stored("videos/50000032_VQ1.mp4"));
    }

    /**
     * Depth-first search for the first TextView whose text has exactly these characters.
     * contentEquals compares any CharSequence, so styled text with the same characters also
     * matches. Returns null when nothing matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
