/*
 * Builds screening questions by hand and checks the JSON body buildJobApplyWithQuestions makes
 * from them: the job id at top level and one JobApplyToQuesList row per question, in list order,
 * carrying its id, sequence number and chosen option.
 */
package app.json;

import static org.junit.Assert.assertEquals;

import com.vallelia.jiocandidate.model.QuizChoice;
import com.vallelia.jiocandidate.model.ScreeningQuestion;
import com.vallelia.jiocandidate.model.ScreeningQuestionsResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The screening answers a job application carries (ApiConstants' queries: app.common.ApiConstantsTest). */
@RunWith(RobolectricTestRunner.class)
public class ScreeningAnswersTest {

    @Test
    public void eachAnswerSendsTheIdOfTheFirstChosenOptionOrNothing() throws Exception {
        ScreeningQuestion answered = question("Q1", "1");
        // Position 1 is chosen first and 0 second; the body sends B, the id at position 1, so the
        // first selection is the one sent.
        answered.setSelectedAnswerPosition("1");
        answered.setSelectedAnswerPosition("0");
        ScreeningQuestion open = question("Q2", "2");
        ScreeningQuestionsResponse questions = new ScreeningQuestionsResponse();
        questions.setListQuestions(new ArrayList<>(List.of(answered, open)));

        JSONObject body = new JSONObject(RequestBuilder.buildJobApplyWithQuestions(questions, "a@x.com", "JC1", "400", "J1"));
        assertEquals("J1", body.getString("Jobid"));
        JSONArray list = body.getJSONArray("JobApplyToQuesList");
        assertEquals("Q1", list.getJSONObject(0).getString("Questionid"));
        assertEquals("B", list.getJSONObject(0).getString("OptionSelected"));
        assertEquals("2", list.getJSONObject(1).getString("Seqnr"));
        // The unanswered question still gets a row, with an empty OptionSelected.
        assertEquals("", list.getJSONObject(1).getString("OptionSelected"));
    }

    /**
     * Each question gets two choices, A at position 0 and B at position 1, so a chosen position
     * maps to a letter.
     */
    private static ScreeningQuestion question(String id, String seqnr) {
        ScreeningQuestion question = new ScreeningQuestion();
        question.setQuestionID(id);
        question.setSrNo(seqnr);
        ArrayList<QuizChoice> choices = new ArrayList<>();
        choices.add(new QuizChoice("A", "Yes", ""));
        choices.add(new QuizChoice("B", "No", ""));
        question.setChoicesList(choices);
        return question;
    }
}
