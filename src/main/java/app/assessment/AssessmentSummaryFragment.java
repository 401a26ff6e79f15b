package app.assessment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.jiocandidate.views.base.BaseFragment;

import java.util.ArrayList;

/**
 * The last page of the assessment: every question with its status (marked for review, skipped or
 * attempted). Tapping a row opens that question. The statuses are redrawn each time the page
 * becomes visible.
 */
public class AssessmentSummaryFragment extends BaseFragment implements SummaryAdapter.ItemClickListener {
    private ArrayList questions;
    private SummaryAdapter adapter;

    /**
     * pagePosition is the page index of the summary, one past the last question.
     */
    public static Fragment newInstance(int pagePosition, ArrayList questions) {
        AssessmentSummaryFragment fragment = new AssessmentSummaryFragment();
        Bundle args = new Bundle();
        args.putInt("CURRENT_POSITION", pagePosition);
        fragment.setArguments(args);
        fragment.questions = questions;
        return fragment;
    }

    @Override
    public void onItemClick(int position) {
        if (getParentFragment() instanceof QuestionAnswerFragment) {
            ((QuestionAnswerFragment) getParentFragment()).showQuestion(position);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // A recreated page has no list, so it reads the questions from the parent's view model, as
        // the question pages do.
        if (questions == null) {
            questions = ViewModelProviders.of(getParentFragment()).get(AssessmentViewModel.class).getAssessment().getListQuestions();
        }
        adapter = new SummaryAdapter(requireContext(), questions, this);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
