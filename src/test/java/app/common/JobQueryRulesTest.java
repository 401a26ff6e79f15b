package app.common;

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

import app.json.RequestBuilder;

/** The job search queries ApiConstants builds and the screening answers an application carries. */
@RunWith(RobolectricTestRunner.class)
public class JobQueryRulesTest {

    @Test
    public void theJobListQueryLeavesOutBlankFiltersAndEncodesSpacesQuotesAndHashes() {
        assertEquals("JobSearchSet?$filter=Flag%20eq%20'J'%20and%20FunctionalArea%20eq%20'ENG'%20and%20alias%20eq%20'a@x.com'"
                        + "%20and%20UserId%20eq%20'JC1'%20and%20IFreetext%20eq%20'C%23%20O''Neil'"
                        + "&$expand=JobSearchToDet,JobSearchToRet,JobSearchToFuncArea",
                ApiConstants.buildJobUrl("a@x.com", "JC1", "ENG", " ", "", "C# O'Neil"));
    }

    @Test
    public void withoutAnAreaTheSearchAsksForCountsPerArea() {
        assertEquals("JobSearchSet?$filter=Flag%20eq%20'J'%20and%20alias%20eq%20'a@x.com'%20and%20UserId%20eq%20'JC1'"
                        + "%20and%20count%20eq%20'X'%20and%20Location%20eq%20'Pune'%20and%20FromDate%20eq%20datetime'2026-01-02T00:00:00'"
                        + "&$expand=JobSearchToDet,JobSearchToRet,JobSearchToFuncArea",
                ApiConstants.buildJobCountUrl("a@x.com", "JC1", "", "Pune", "2026-01-02T00:00:00", null));
        assertEquals("JobSearchSet?$filter=Flag%20eq%20'J'%20and%20alias%20eq%20'a@x.com'%20and%20UserId%20eq%20'JC1'"
                        + "%20and%20FunctionalArea%20eq%20'SAL'&$expand=JobSearchToDet,JobSearchToRet,JobSearchToFuncArea",
                ApiConstants.buildJobCountUrl("a@x.com", "JC1", "SAL", "", null, ""));
    }

    @Test
    public void eachAnswerSendsTheIdOfTheFirstChosenOptionOrNothing() throws Exception {
        ScreeningQuestion answered = question("Q1", "1");
        answered.setSelectedAnswerPosition("1");
        answered.setSelectedAnswerPosition("0");
        ScreeningQuestion open = question("Q2", "2");
        ScreeningQuestionsResponse questions = new ScreeningQuestionsResponse();
        questions.setListQuestions(new ArrayList<>(java.util.List.of(answered, open)));

        JSONObject body = new JSONObject(RequestBuilder.buildJobApplyWithQuestions(questions, "a@x.com", "JC1", "400", "J1"));
        assertEquals("J1", body.getString("Jobid"));
        JSONArray list = body.getJSONArray("JobApplyToQuesList");
        assertEquals("Q1", list.getJSONObject(0).getString("Questionid"));
        assertEquals("B", list.getJSONObject(0).getString("OptionSelected"));
        assertEquals("2", list.getJSONObject(1).getString("Seqnr"));
        assertEquals("", list.getJSONObject(1).getString("OptionSelected"));
    }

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
