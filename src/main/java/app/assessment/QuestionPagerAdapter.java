/*
 * Supplies pages for a question pager. Without skipSummary, each question index gets a
 * QuestionFragment and one extra page after the last opens AssessmentSummaryFragment. With
 * skipSummary there is no extra page, and every question opens read-only because the flag is
 * passed on as readOnly.
 */
package app.assessment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class QuestionPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList questions;

    private final boolean skipSummary;

    public QuestionPagerAdapter(FragmentManager manager, ArrayList questions, boolean skipSummary) {
        super(manager);
        this.questions = questions;
        this.skipSummary = skipSummary;
    }

    @Override
    public Fragment getItem(int questionPointer) {
        if(skipSummary)
            return QuestionFragment.newInstance(questionPointer, skipSummary);

        // The page after the last question is the summary.
        if (questionPointer == questions.size()) {
            return AssessmentSummaryFragment.newInstance(questionPointer, questions);
        } else {
            return QuestionFragment.newInstance(questionPointer, skipSummary);
        }
    }

    @Override
    public int getCount() {
        if(skipSummary)
            return questions != null ? questions.size() : 0;

        return questions.size() + 1;
    }
}
