/*
 * Signs in with an account whose first screen is the onboarding-experience fragment, and walks its
 * feedback step. Next without a rating is refused. A rating of 4 plus one ticked item brings up a
 * thank-you dialog that names the rating "Very good". Dismissing it shows the details fragment,
 * with the manager, the joining date and the things to do as the backend supplies them.
 */
package onboarding;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Backend;
import start.Driver;

/** Onboarding: the onboarding-experience feedback, then the joining details and the things to do. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Test
    public void feedbackGivenOpensTheJoiningDetailsAndThingsToDo() throws Exception {
        Driver driver = new Driver(Backend.start());
        driver.launch();
        driver.step("type \"Email\" pbjoin@example.com");
        driver.step("type \"Password\" Pass@1234");
        driver.step("click \"Login\"");
        driver.settle(5);
        // The "fragment:" line of screen names the last visible fragment in the activity's
        // fragment manager.
        assertTrue(driver.screen().contains("fragment: " + OnBoardingExperienceFragment.class.getName()));
        driver.step("click btnNext");
        assertTrue(driver.screen().contains("Please rate to proceed"));
        // Sets the RatingBar's value directly. This four shows as "Very good" in the thank-you
        // text below.
        driver.step("rate ratingBar 4");
        driver.step("click \"Desk and laptop ready\"");
        driver.step("click btnNext");
        assertTrue(driver.screen().contains("Thank you for rating your joining experience: Very good"));
        driver.step("dialog \"OK\"");
        driver.settle(3);
        String details = driver.screen();
        assertTrue(details, details.contains("fragment: " + OnBoardingDetailsFragment.class.getName()));
        assertTrue(details, details.contains("tvManager Priya Rao") && details.contains("tvDOJ 01 Mar 2027"));
        // the things to do in their order
        int first = details.indexOf("Upload your joining documents");
        int second = details.indexOf("Bring your offer letter and a photo ID");
        // The screen text always begins with "activity:", so an index above zero means the item
        // was found and is not the -1 of a miss.
        assertTrue(details, first > 0 && second > first && details.contains("Report at the reception"));
    }
}
