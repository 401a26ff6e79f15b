/*
 * Signs in as accounts whose flags open the joining-experience survey and works its rating screens
 * through the Driver. Stars, a feedback chip and, for Others, a comment must be given before
 * btnNext posts to JoinSubmitSet. The first test walks both ratings through to MainActivity, and
 * the second checks each refusal in turn.
 */
package app.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Backend;
import start.Driver;

/** The joining-experience feedback of ExperienceDashboard: one rating per JoinFlag entry. */
@RunWith(RobolectricTestRunner.class)
public class ExperienceSurveyTest {

    /**
     * Starts a fresh backend and driver and stops once the login settles, on whatever screen the
     * account's flags open.
     */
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
    public void bothRatingsAreGivenThenTheFlagsChooseTheJobDashboard() throws Exception {
        Driver driver = signIn("joining@example.com");
        assertTrue(driver.screen().contains("Please rate your interviewing experience"));
        // Three stars, which the thank-you text below names Good.
        driver.step("rate ratingBar 3");
        // the chips wrap onto further lines, so each one shows whole and takes a tap
        ViewGroup chips = driver.activity().findViewById(R.id.llFeedback);
        for (int i = 0; i < chips.getChildCount(); i++) {
            View chip = chips.getChildAt(i);
            chip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // A chip is cut off when its laid-out width is below the width it asks for
            // unconstrained, or when it ends past the container's right edge.
            assertTrue("chip " + i, chip.getWidth() >= chip.getMeasuredWidth() && chip.getRight() <= chips.getWidth());
        }
        driver.step("click \"Clear questions\"");
        driver.step("click btnNext");
        String first = driver.screen();
        // The first submit posts to JoinSubmitSet and answers with a dialog naming the rating.
        assertTrue(first, first.contains("POST /sap/JoinSubmitSet")
                && first.contains("Thank you for rating your interviewing experience: Good"));

        driver.step("dialog \"OK\"");
        String second = driver.screen();
        // After OK, the second of two ratings asks about the recruiter, whose name is shown.
        assertTrue(second, second.contains("2/2") && second.contains("Please rate your recruiter experience")
                && second.contains("Arjun Mehta"));
        driver.step("rate ratingBar 5");
        driver.step("click \"Quick replies\"");
        driver.step("click btnNext");
        driver.step("dialog \"OK\"");
        driver.settle(5);
        assertEquals(MainActivity.class, driver.activity().getClass());
    }

    @Test
    public void aRatingNeedsStarsAChipAndACommentForOthers() throws Exception {
        Driver driver = signIn("feedback@example.com");
        driver.step("click btnNext");
        assertTrue(driver.screen().contains("Please rate to proceed"));
        driver.step("rate ratingBar 2");
        driver.step("click btnNext");
        // Two stars with no chip picked bring a snackbar asking for one.
        assertTrue(driver.screen().contains("snackbar_text What could we do better?"));
        driver.step("click \"Others\"");
        driver.step("click btnNext");
        String refused = driver.screen();
        // Picking Others makes a comment mandatory; with none, nothing is posted to JoinSubmitSet.
        assertTrue(refused, refused.contains("Please enter comments") && !refused.contains("JoinSubmitSet"));
    }
}
