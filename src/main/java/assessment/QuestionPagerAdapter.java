/*
 * Supplies the ViewPager's pages on demand: one question page per list entry and, unless noSummary
 * is set, one summary page after the last question. getCount sizes the pager to match getItem.
 */
package assessment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.assessment.AssessmentSummaryFragment;

import java.util.ArrayList;

public class QuestionPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList questions;

    private final boolean noSummary;

    public QuestionPagerAdapter(final FragmentManager fm, ArrayList questions, boolean noSummary) {
        super(fm);
        this.questions = questions;
        this.noSummary = noSummary;
    }

    @Override
    public Fragment getItem(int position) {
        if (noSummary) {
            return QuestionItemFragment.newInstance(position);
        }
        // With the summary on, the index one past the last question is the summary. For 3
        // questions, positions 0–2 are questions and 3 is the summary.
        if (position == questions.size()) {
            return AssessmentSummaryFragment.newInstance(position, questions);
        }
        return QuestionItemFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // One extra page for the summary when it is shown
        return noSummary ? questions.size() : questions.size() + 1;
    }
}
