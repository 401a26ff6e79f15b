/*
 * Runs the take-quiz screen. onCreateView starts the load through QuizViewModel, and
 * handleQuizResult either shows an error or notice dialog or stores the quiz and builds a pager
 * with one page per question. Pages are moved from code via setCurrentPage, which also sets which
 * buttons show. Submitting runs from onNextPage's confirm dialog into observeViewModel, and
 * handleSubmitResult decides where the user goes afterwards.
 */
package assessment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.vallelia.jiocandidate.model.QuizProgress;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.jiocandidate.views.experienceSurvey.ExperienceDashboard;
import com.vallelia.jiocandidate.views.onBoarding.OnBoardingDashboard;
import com.vallelia.velbeno.R;

import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.databinding.PagerBinding2;
import app.assessment.AssessmentNavigator;

import java.util.ArrayList;

public class QuizFragment extends BaseFragment implements View.OnTouchListener, AssessmentNavigator {

    private QuizViewModel viewModel;
    private PagerBinding2 binding;
    private QuestionPagerAdapter pagerAdapter;
    private Menu menu;
    /**
     * Stays null until a quiz load that is neither an error nor a notice arrives;
     * onFinishAssessment checks for this.
     */
    private QuizProgress quiz;

    private void observeViewModel() {
        // Each call sends a new submission and observes its own LiveData. The title observer is one
        // field, which LiveData adds only once.
        viewModel.submitQuiz(quiz).observe(this, res -> handleSubmitResult((SubmitResult) res));
        viewModel.title.observe(this, messageObserver);
    }

    private final Observer messageObserver = value -> showMessage((String) value);

    public static Fragment newInstance() {
        QuizFragment fragment = new QuizFragment();

        return fragment;
    }

    private void goBackAfterSubmit() {
        mActivity.onBackPressed();
    }

    private void goBackAfterSubmitDone() {
        mActivity.onBackPressed();
    }

    /**
     * When hosted in onboarding, clears that back stack first. Then opens ExperienceDashboard with
     * the result's join flag and message, and finishes this activity so back does not return here.
     */
    private void openExperienceDashboard(SubmitResult result) {
        if (getActivity() instanceof OnBoardingDashboard) {
            ((OnBoardingDashboard)getActivity()).getNavigator().clearBackStack();
        }
        Intent intent = new Intent(getActivity(), ExperienceDashboard.class);
        intent.putExtra("joinFlag", result.getJoinFlag());
        intent.putExtra("message", result.getMessage());
        startActivity(intent);
        getActivity().finish();

    }

    /**
     * Type "E" or an empty join flag both lead back to the previous screen once the dialog closes.
     * Any other join flag opens the experience dashboard. A null result shows nothing.
     */
    private void handleSubmitResult(SubmitResult result) {
        if (result != null) {
            if (result.getType() .equals("E")) {
                DialogHelper.showMessageDialog(mActivity, "Submit Test", result.getMessage(), () -> goBackAfterSubmit());
            } else if (result.getJoinFlag().equals("")) {
                DialogHelper.showMessageDialog(mActivity, "Submit Test", result.getMessage(), () -> goBackAfterSubmitDone());
            } else  {
                DialogHelper.showMessageDialog(mActivity, "Submit Test", result.getMessage(), () -> openExperienceDashboard(result));

            }
        }
    }

    private void showMessage(String message) {
        // submitQuiz resets the title to null before each send; skipping null keeps that reset
        // from showing anything.
        if (message != null) {
            showSnackbarWithDelay(message);
        }
    }

    private void goBackAfterResult() {
        mActivity.onBackPressed();
    }

    private void goBackAfterResultDone() {
        mActivity.onBackPressed();
    }

    /**
     * A type of "E" or "S" is shown as a message and leaves the screen on dismissal. Any other
     * type, including null, is treated as a quiz to take.
     */
    private void handleQuizResult(QuizProgress quiz) {
        if (quiz != null) {
            if (quiz.getType() != null && quiz.getType().equals("E")) {
                DialogHelper.showMessageDialog(mActivity, "Submit Test", quiz.getMessage(), () -> goBackAfterResult());
            } else if (quiz.getType() != null && quiz.getType().equals("S")) {
                DialogHelper.showMessageDialog(mActivity, "Submit Test", quiz.getMessage(), () -> goBackAfterResultDone());
            } else {
                this.quiz = quiz;

                setupPager(quiz);
            }
        }
    }

    private void setupPager(QuizProgress quiz) {
        // With paging turned off, pages are changed from code through setCurrentPage. The
        // offscreen limit of 1 keeps one neighbouring page built on each side.
        binding.viewPager.setPagingEnabled(false);
        binding.viewPager.setOffscreenPageLimit(1);


        // noSummary is true, so the page count equals the question count and no summary page is
        // added.
        pagerAdapter = new QuestionPagerAdapter(getChildFragmentManager(), quiz.getListQuestions(), true);
        binding.viewPager.setAdapter(pagerAdapter);

        setCurrentPage(0);
    }

    private void submitQuiz() {
        observeViewModel();
    }

    /**
     * The count equals the question count. Every page but the last shows button1 and hides
     * button3, and the first page also hides button2. The last page, or any out-of-range position,
     * shows button2 and button3 and hides button1. With 5 questions, pages 0–3 show button1 and
     * page 4 shows button3.
     */
    public void setCurrentPage(int position) {
        if (position >= 0 && position < pagerAdapter.getCount() - 1) {
            binding.button1.setVisibility(View.VISIBLE);
            binding.button3.setVisibility(View.GONE);

            if (position == 0) {
                binding.button2.setVisibility(View.GONE);
            } else {
                binding.button2.setVisibility(View.VISIBLE);
            }
        } else {
            binding.button1.setVisibility(View.GONE);
            binding.button2.setVisibility(View.VISIBLE);
            binding.button3.setVisibility(View.VISIBLE);
        }

        binding.viewPager.setCurrentItem(position);
    }

    /**
     * This does not advance the page. It requires a selection on the current question, then asks
     * for confirmation before submitting.
     */
    @Override
    public void onNextPage() {
        int item = binding.viewPager.getCurrentItem();
        ArrayList<String> key = quiz.getListQuestions().get(item).getListSelectedAnswerPosition();
        if (key.isEmpty()) {
            showSnackbar("Please select your answer first");
        } else {
            DialogHelper.showCancelableMessageDialog(mActivity, "Submit Test", mActivity.getString(R.string.submit_test_msg),
                    true, () -> submitQuiz());
        }


    }

    @Override
    public void onPreviousPage() {
        setCurrentPage(binding.viewPager.getCurrentItem() - 1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.menu = menu;

        menu.findItem(R.id.menu_edit_profile).setVisible(false);
        menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
        menu.findItem(R.id.menu_search).setVisible(false);
        menu.findItem(R.id.menu_logout).setVisible(false);
        menu.findItem(R.id.menu_change_pwd).setVisible(false);


        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding outlives view recreation, so returning to this fragment reuses the view and
        // does not start a second load.
        if (binding == null) {
            // The factory supplies the repository the view model needs. The child question pages
            // later get this same instance from this fragment's scope.
            viewModel = ViewModelProviders
                    .of(this, new QuizViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity)))
                    .get(QuizViewModel.class);

            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_discover_quiz_question_pager, container, false);
            binding.setPageViewModel(viewModel);
            binding.setFilterViewModel(this);
            binding.setLifecycleOwner(this);
            binding.button2.setVisibility(View.GONE);

            viewModel.loadQuiz().observe(QuizFragment.this, res -> handleQuizResult((QuizProgress) res));
        }
        // Only a host that is an OnBoardingDashboard and not a MainActivity takes the second
        // branch; every other host is cast to MainActivity.
        if (mActivity instanceof MainActivity || !(mActivity instanceof OnBoardingDashboard)) {
            ((MainActivity) mActivity).setToolbarTitle("Take Quiz");
        } else {
            ((OnBoardingDashboard) mActivity).setToolbarTitle("Take Quiz");
        }
        return binding.getRoot();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch event sent to this listener.
        return true;
    }


    /**
     * This is the call that advances: it moves to the next page only when the current question has
     * a selection, and does nothing until a quiz is stored.
     */
    @Override
    public void onFinishAssessment() {
        if (quiz != null) {
            int item = binding.viewPager.getCurrentItem();
            ArrayList<String> key = quiz.getListQuestions().get(item).getListSelectedAnswerPosition();
            // A null selection list does not trigger the prompt and advances the page.
            if (key != null && key.size() == 0) {
                showSnackbar("Please select your answer first");
            } else {
                setCurrentPage(item + 1);
            }
        }

    }
}
