/*
 * Signs in, opens the assessment tab and checks that the scheduled assessments are fetched but
 * stay hidden until their section is clicked. It then opens one of them into the carousel and
 * pages through it until its test code shows. Each step runs through AssessmentSessionTest.steps,
 * so every string checked here joins the screens seen after each of those steps.
 */
package app.assessment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.carousel.AssessmentCarouselFragment;
import com.vallelia.velbeno.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Backend;
import start.Driver;

/** The scheduled assessments on the assessment tab, and opening one. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentScheduleTest {

    @Test
    public void seeTheScheduledAssessmentsAndOpenOne() throws Exception {
        Driver driver = new Driver(Backend.start());
        driver.launch();
        String screen = AssessmentSessionTest.steps(driver, "type \"Email\" exam@example.com",
                "type \"Password\" Pass@1234", "click \"Login\"", "wait", "click \"Assessment\"", "wait");
        // The request log is part of the screen text, so the fetch can be checked before the list
        // is shown.
        assertTrue(screen, screen.contains("GET /sap/ScheduledTestSet"));
        assertFalse(screen, screen.contains("Aptitude test for Field Engineer"));
        screen = AssessmentSessionTest.steps(driver, "click \"Scheduled assessments\"");
        assertTrue(screen, screen.contains("Aptitude test for Field Engineer"));

        screen = AssessmentSessionTest.steps(driver, "click \"Reasoning test for Sales Executive\"");
        assertTrue(screen, screen.contains("fragment: " + AssessmentCarouselFragment.class.getName()));
        assertTrue(screen, screen.contains("Reasoning test for Sales Executive"));
        // the pager leaves room for its buttons
        assertTrue(driver.activity().findViewById(R.id.btn_next).getHeight() > 0);
        assertTrue(driver.activity().findViewById(R.id.btn_skip).getHeight() > 0);
        // After two pages past the opened assessment, its test code is shown.
        screen = AssessmentSessionTest.steps(driver, "click \"Next\"", "click \"Next\"");
        assertTrue(screen, screen.contains("Test code : AS1002"));
    }
}
