/*
 * Signs in, opens the quiz from the discover menu and answers its three questions through the
 * Driver. Submit is refused while a question is blank; after that a confirm dialog and a result
 * dialog follow, the result naming the score posted to PreIndQuizSaveSet. Where a pass leads
 * depends on the account: back to the discover menu, or, for a candidate who has joined, on to the
 * joining feedback and then onboarding.
 */
package assessment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.discover.DiscoverMenuFragment;
import app.survey.ExperienceSurveyFragment;

import com.vallelia.jiocandidate.views.experienceSurvey.ExperienceDashboard;
import com.vallelia.jiocandidate.views.onBoarding.OnBoardingDashboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Backend;
import start.Driver;

/** The discover quiz: answered page by page, scored by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Ends on the first quiz page, reached from the discover navigation item and then btnQuiz.
     */
    private Driver openQuiz(String email) throws Exception {
        Driver driver = new Driver(Backend.start());
        driver.launch();
        driver.step("type \"Email\" " + email);
        driver.step("type \"Password\" Pass@1234");
        driver.step("click \"Login\"");
        driver.settle(5);
        driver.step("click nav_discoverJio");
        driver.step("click btnQuiz");
        return driver;
    }

    @Test
    public void anUnansweredQuestionIsRefusedThenTheAnswersAreScored() throws Exception {
        Driver driver = openQuiz("quiz@example.com");
        driver.step("click \"1999\"");
        driver.step("click \"Next\"");
        driver.step("click \"Care\"");
        driver.step("click \"Next\"");
        // The third question is left blank: Submit shows a message and opens no dialog.
        driver.step("click \"Submit\"");
        String refused = driver.screen();
        assertTrue(refused, refused.contains("Please select your answer first") && !refused.contains("dialog:"));

        driver.step("click \"Your ID and offer letter\"");
        driver.step("click \"Submit\"");
        // The first OK confirms the submission; the result dialog that follows gives the score.
        driver.step("dialog \"OK\"");
        String result = driver.screen();
        assertTrue(result, result.contains("POST /sap/PreIndQuizSaveSet")
                && result.contains("You got 2 of 3 right. Well done, you passed the quiz."));
        driver.step("dialog \"OK\"");
        assertTrue(driver.screen().contains("fragment: " + DiscoverMenuFragment.class.getName()));

        // Reopening the quiz shows the saved 2 of 3 score.
        driver.step("click btnQuiz");
        String again = driver.screen();
        assertTrue(again, again.contains("You have taken the quiz: 2 of 3 right"));
    }

    @Test
    public void aCandidateWhoHasJoinedGoesOnFromAPassToTheJoiningFeedback() throws Exception {
        Driver driver = openQuiz("joiner@example.com");
        driver.step("click \"1973\"");
        driver.step("click \"Next\"");
        driver.step("click \"Care\"");
        driver.step("click \"Next\"");
        driver.step("click \"Your ID and offer letter\"");
        driver.step("click \"Submit\"");
        // Two OKs, as in the test above: the confirmation, then the result.
        driver.step("dialog \"OK\"");
        driver.step("dialog \"OK\"");
        driver.settle(5);
        // Here a pass leads to ExperienceDashboard with its feedback fragment, whose chips include
        // Warm welcome, instead of back to the discover menu.
        assertEquals(ExperienceDashboard.class, driver.activity().getClass());
        String feedback = driver.screen();
        assertTrue(feedback, feedback.contains("fragment: " + ExperienceSurveyFragment.class.getName())
                && feedback.contains("Warm welcome"));

        // Five stars with one chip submitted end on OnBoardingDashboard.
        driver.step("rate ratingBar 5");
        driver.step("click \"Warm welcome\"");
        driver.step("click btnNext");
        driver.step("dialog \"OK\"");
        driver.settle(5);
        assertEquals(OnBoardingDashboard.class, driver.activity().getClass());
    }
}
