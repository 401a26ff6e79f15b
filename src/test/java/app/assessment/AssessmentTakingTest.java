/*
 * Takes an assessment from the OTP-verified test list through the instructions, the questions, the
 * summary and submission. testList reuses AssessmentSessionTest's helpers to reach the list for
 * session AS1002. The timer test swaps RxJava's computation scheduler for a TestScheduler, so the
 * countdown moves only when the test advances that clock. realClock resets the RxJava plugins
 * after each test so that no later test inherits the fake clock.
 */
package app.assessment;

import static app.assessment.AssessmentSessionTest.assessmentTab;
import static app.assessment.AssessmentSessionTest.steps;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.dashboard.SessionDashboardFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Backend;
import start.Driver;
import stubs.backend.BackendServer;

/** The assigned tests, their instructions, and taking a test: answers, review marks, the summary, the timer, submitting. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentTakingTest {

    /** Signs in, opens session AS1002 (no personal details asked) and verifies its OTP: the test list. */
    private static Driver testList(BackendServer backend, String email) throws Exception {
        Driver driver = assessmentTab(backend, email);
        steps(driver, "type \"Session code\" AS1002", "click btnSubmit", "wait", "dialog \"OK\"");
        // The OTP is read only after the session was submitted and its dialog dismissed, because
        // the submit is what sends it.
        steps(driver, "type \"Enter text\" " + backend.otp(email), "click btnSubmit", "allow", "wait");
        return driver;
    }

    @After
    public void realClock() {
        // Restores the default scheduler handlers; without this, a TestScheduler set in one test
        // would freeze timers in the next.
        RxJavaPlugins.reset();
    }

    @Test
    public void listTheTestsAndAcceptTheInstructions() throws Exception {
        Driver driver = testList(Backend.start(), "list@example.com");
        String screen = driver.screen();
        assertTrue(screen, screen.contains("Aptitude test") && screen.contains("Reasoning test"));

        screen = steps(driver, "click \"Aptitude test\"", "wait");
        assertTrue(screen, screen.contains("The test has 3 questions and lasts 10 minutes."));
        screen = steps(driver, "click \"Submit\"");
        assertTrue(screen, screen.contains("snackbar_text Please accept the instructions"));
        // Submitting without accepting the instructions must not send the start request.
        assertFalse(screen, screen.contains("StartTestSet"));

        screen = steps(driver, "check cbInstructions", "click \"Submit\"", "wait");
        assertTrue(screen, screen.contains("fragment: " + QuestionAnswerFragment.class.getName()));
        assertTrue(screen, screen.contains("tvTimer 10:00"));
        assertTrue(screen, screen.contains("tvQuestionText What is 7 x 8?"));
    }

    @Test
    public void answerMarkForReviewSeeTheSummaryAndSubmit() throws Exception {
        Driver driver = testList(Backend.start(), "exam@example.com");
        steps(driver, "click \"Aptitude test\"", "wait", "check cbInstructions", "click \"Submit\"", "wait");
        // The first question is answered 56 and marked for review; on the second, "2" and then "7"
        // are clicked; the third is passed with Next. The summary therefore holds one entry of
        // each status.
        steps(driver, "click \"56\"", "click \"Mark for review\"", "click \"Next\"", "click \"2\"", "click \"7\"",
                "click \"Next\"", "click \"Next\"");
        String screen = driver.screen();
        assertTrue(screen, screen.contains("Marked for review\n") && screen.contains("Attempted\n")
                && screen.contains("Skipped\n"));
        // The summary lists its groups in this order: marked for review, attempted, skipped.
        assertTrue(screen, screen.indexOf("Marked for review\n") < screen.indexOf("Attempted\n")
                && screen.indexOf("Attempted\n") < screen.indexOf("Skipped\n"));

        screen = steps(driver, "click \"Submit\"", "dialog \"OK\"", "wait");
        assertTrue(screen, screen.contains("POST /sap/JioSubmitAnsSet") && screen.contains("POST /sap/EndTestSet"));
        assertTrue(screen, screen.contains("Test submitted. Your score: 2 of 3"));
        screen = steps(driver, "dialog \"OK\"");
        assertTrue(screen, screen.contains("fragment: " + SessionDashboardFragment.class.getName()));
    }

    @Test
    public void aQuestionOpenedFromTheSummaryLinksBackAndTheTimerSubmitsWhenTimeIsUp() throws Exception {
        Driver driver = testList(Backend.start(), "exam@example.com");
        TestScheduler clock = new TestScheduler();
        // Installed before the test is started, so the countdown created on start runs on this
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        steps(driver, "click \"Reasoning test\"", "wait", "check cbInstructions", "click \"Submit\"", "wait");
        String screen = steps(driver, "click \"Next\"");
        // The reasoning test starts at 05:00. A single Next already reaches the summary, with its
        // question listed as skipped.
        assertTrue(screen, screen.contains("tvTimer 05:00") && screen.contains("Skipped\n"));

        screen = steps(driver, "click \"Skipped\"");
        assertTrue(screen, screen.contains("tvMoveToSummary Move to summary"));
        // The question opened from the summary is answered 32, and the link leads back. No skipped
        // entry may remain after that.
        steps(driver, "click \"32\"", "click \"Move to summary\"");
        screen = driver.screen();
        assertTrue(screen, screen.contains("tvQuestionStatus Attempted") && !screen.contains("Skipped"));

        // The countdown's first tick (step 0) comes after one second, as the screening test's does.
        clock.advanceTimeBy(76, TimeUnit.SECONDS);
        screen = steps(driver, "wait 1");
        assertTrue(screen, screen.contains("tvTimer 03:45") && screen.contains("tvProgress 25%"));
        // 76 + 224 = 300 s, the whole five minutes, so the timer runs out and the test is
        // submitted without a click.
        clock.advanceTimeBy(224, TimeUnit.SECONDS);
        screen = steps(driver, "wait");
        assertTrue(screen, screen.contains("tvTimer Time is up"));
        assertTrue(screen, screen.contains("Test submitted. Your score: 1 of 1"));
    }
}
