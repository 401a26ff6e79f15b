/*
 * Runs the survey screen: it creates SurveyViewModel through its factory, observes the question
 * list and builds a pager with one page per question. Swiping is disabled, so only the buttons
 * change pages. btnLeft moves forward once the current question passes the answered check,
 * btnCenter moves back, and btnRight, shown on the last page, confirms and submits all answers.
 * The submit result appears in a dialog that sets RESULT_OK on the activity, and messages posted
 * to the view model's title appear as a snackbar. The built view is cached in rootView, so a later
 * onCreateView reuses it without wiring everything again.
 */
package survey;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.databinding.PagerBinding;
import app.pager.FragmentListPagerAdapter;
import app.solridor.GaldeLixInitialFragment;

import com.vallelia.jiocandidate.model.ResultMessage;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.candidateExperienceSurvey.CESDashboard;
import com.vallelia.velbeno.R;

import java.util.ArrayList;

import app.common.RepositoryProvider;
import app.common.DialogHelper;

public class SurveyFragment extends BaseFragment {

    private SurveyViewModel viewModel;
    private PagerBinding binding;
    private View rootView;
    private ArrayList<Question> questions;
    private FragmentListPagerAdapter pagerAdapter;

    private final Observer<String> errorObserver = msg -> showMessage(msg);

    /**
     * Ignores null, which is the value the view model starts with, so the pager is built only once
     * a question list arrives. Each non-null list rebuilds the pager and returns to page 0.
     */
    private final Observer<ArrayList<Question>> questionsObserver = new Observer<ArrayList<Question>>() {

        private void onQuestionsChanged(ArrayList<Question> questions) {
            if (questions != null) {
                SurveyFragment.this.questions = questions;
                setupPager();
            }
        }

        @Override
        public void onChanged(ArrayList<Question> questions) {

            onQuestionsChanged(questions);

        }
    };

    private final Observer<ResultMessage> submitObserver = new Observer<ResultMessage>() {

        private void handleResult(ResultMessage response) {
            // Type "S" also replaces the screen with GaldeLixInitialFragment from the dialog's
            // callback; any other type only sets RESULT_OK.
            if (response.getType().equals("S")) {

                DialogHelper.showDetailedSuccessDialog(mActivity, "Candidate Experience Survey", response.getMessage(), () -> {

                    completeAndOpenGaldeLix();
                });

            } else {

                DialogHelper.showDetailedSuccessDialog(mActivity, "Candidate Experience Survey", response.getMessage(), () -> {

                    completeSurvey();
                });
            }
        }
        private void completeAndOpenGaldeLix() {
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.replaceFragment(new GaldeLixInitialFragment());
        }

        private void completeSurvey() {

            mActivity.setResult(Activity.RESULT_OK);
        }


        @Override
        public void onChanged(ResultMessage result) {

            handleResult(result);
        }


    };

    private void showMessage(String msg) {
        if (msg != null) {
            showSnackbar(msg);
        }
    }

    /**
     * Relies on goToPage hiding btnCenter on page 0, which keeps the position from going below 0.
     */
    private void goPrevious(View v) {
        int currentPosition = binding.viewPager.getCurrentItem();
        currentPosition--;

        goToPage(currentPosition);
    }

    private void setupPager() {

        // Paging is disabled so pages can't be swiped past the answered check done by the buttons;
        // one offscreen page on each side stays built.
        binding.viewPager.setPagingEnabled(false);
        binding.viewPager.setOffscreenPageLimit(1);

        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), questions);
        binding.viewPager.setAdapter(pagerAdapter);

        goToPage(0);


    }

    /**
     * Each call makes fetchResults create and return a new LiveData, and submitObserver is
     * attached to it for this fragment's lifecycle.
     */
    private void submitSurvey() {


        viewModel.fetchResults().observe(SurveyFragment.this, submitObserver);

    }

    private void setupUI() {

        // Starts empty; questionsObserver replaces it with the loaded list before the pager
        // exists.
        questions = new ArrayList<>();
        
        binding.btnLeft.setOnClickListener(v -> {
            int currentPosition = binding.viewPager.getCurrentItem();

           // Answered check: for type "S" or "I" the answer key must be non-empty, and for any
           // other type at least one position must be selected. Only mode "X" enforces it.
           // Example: a type "M" question in mode "X" with no selection shows the snackbar and
           // stays on the page, while the same question in another mode moves on.
           if ("S".equalsIgnoreCase(questions.get(currentPosition).getType())) {
                if (questions.get(currentPosition).getMode().equalsIgnoreCase("X") && questions.get(currentPosition).getAnswerKey().isEmpty()) {

                    showSnackbar("Please select your answer first");
                }  else {

                    currentPosition++;
                    goToPage(currentPosition);
                }

            } else if ("I".equalsIgnoreCase(questions.get(currentPosition).getType())) {

                if (questions.get(currentPosition).getMode().equalsIgnoreCase("X") && questions.get(currentPosition).getAnswerKey().isEmpty()) {

                    showSnackbar("Please select your answer first");
                } else {

                    currentPosition++;
                    goToPage(currentPosition);
                }

            } else {

                if (questions.get(currentPosition).getMode().equalsIgnoreCase("X") && questions.get(currentPosition).getListSelectedAnswerPosition().isEmpty()) {

                    showSnackbar("Please select your answer first");
                } else {
                    currentPosition++;
                    goToPage(currentPosition);
                }
            }


        });


        binding.btnCenter.setOnClickListener(this::goPrevious);

        binding.btnRight.setOnClickListener(v -> {
            // Closes the keyboard before the check and the confirmation dialog.
            hideKeyboard();
            int currentPosition = binding.viewPager.getCurrentItem();

            // Same answered check as btnLeft. When it passes, a cancelable confirmation dialog is
            // shown, and submitSurvey runs only from its callback.
            if ("S".equalsIgnoreCase(questions.get(currentPosition).getType())) {
                if (questions.get(currentPosition).getMode().equalsIgnoreCase("X")) {
                    if (questions.get(currentPosition).getAnswerKey().isEmpty()) {

                        showSnackbar("Please select your answer first");
                    } else {

                        DialogHelper.showCancelableMessageDialog(mActivity, "Submit Survey", mActivity.getString(R.string.submit_survey_msg), true, () -> {
                            submitSurvey();
                        });
                    }
                } else {

                    DialogHelper.showCancelableMessageDialog(mActivity, "Submit Survey", mActivity.getString(R.string.submit_survey_msg), true, () -> {
                        submitSurvey();
                    });
                }

            } else if ("I".equalsIgnoreCase(questions.get(currentPosition).getType())) {

                if (questions.get(currentPosition).getMode().equalsIgnoreCase("X")) {
                    if (questions.get(currentPosition).getAnswerKey().isEmpty()) {

                        showSnackbar("Please select your answer first");
                    } else {

                        DialogHelper.showCancelableMessageDialog(mActivity, "Submit Survey", mActivity.getString(R.string.submit_survey_msg), true, () -> {
                            submitSurvey();
                        });
                    }
                } else {

                    DialogHelper.showCancelableMessageDialog(mActivity, "Submit Survey", mActivity.getString(R.string.submit_survey_msg), true, () -> {
                        submitSurvey();
                    });
                }

            } else {

                if (questions.get(currentPosition).getMode().equalsIgnoreCase("X")) {
                    if (questions.get(currentPosition).getListSelectedAnswerPosition().isEmpty()) {

                        showSnackbar("Please select your answer first");
                    } else {

                        DialogHelper.showCancelableMessageDialog(mActivity, "Submit Survey", mActivity.getString(R.string.submit_survey_msg), true, () -> {
                            submitSurvey();
                        });
                    }
                } else {

                    DialogHelper.showCancelableMessageDialog(mActivity, "Submit Survey", mActivity.getString(R.string.submit_survey_msg), true, () -> {
                        submitSurvey();
                    });
                }
            }
        });

        // loadQuestions starts a request only while the view model holds no questions, so
        // re-observing after a rebuild reuses the cached list.
        viewModel.loadQuestions().observe(this, questionsObserver);

    }

    /**
     * Button layout by page, for three questions: page 0 shows btnLeft only, page 1 shows btnLeft
     * and btnCenter, and page 2 (the last) shows btnCenter and btnRight. For positions above 0 it
     * reads pagerAdapter, so it must run after setupPager.
     */
    public void goToPage(int position) {
        if (position == 0) {
            binding.btnCenter.setVisibility(View.GONE);
            binding.btnLeft.setVisibility(View.VISIBLE);
            binding.btnRight.setVisibility(View.GONE);

        } else if (position > 0 && position < (pagerAdapter.getCount() - 1)) {
            binding.btnCenter.setVisibility(View.VISIBLE);
            binding.btnLeft.setVisibility(View.VISIBLE);
            binding.btnRight.setVisibility(View.GONE);

        } else {
            binding.btnCenter.setVisibility(View.VISIBLE);
            binding.btnLeft.setVisibility(View.GONE);
            binding.btnRight.setVisibility(View.VISIBLE);

        }
        binding.viewPager.setCurrentItem(position);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept across view rebuilds, so the binding, view model and listeners are set
        // up once per fragment instance; only the toolbar title is set on every call.
        if (rootView == null) {

            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ces_question, container, false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // The factory is needed because SurveyViewModel's constructor takes the application
            // and a repository. Scoping it to this fragment lets each QuestionFragment page get
            // the same instance through getParentFragment.
            viewModel = ViewModelProviders.of(this, new SurveyViewModelFactory(
                    mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity))).get(SurveyViewModel.class);
            // The view model reports errors through title, which the observer shows as a snackbar
            // when non-null.
            viewModel.title.observe(this, errorObserver);

            binding.setViewModel(viewModel);
            binding.setLifecycleOwner(this);

            setupUI();
            rootView = binding.getRoot();
        }
        // The host activity must be a CESDashboard, otherwise this cast throws ClassCastException.
        CESDashboard candidateExperienceSurvey = (CESDashboard) mActivity;
        candidateExperienceSurvey.setToolbarTitle("Candidate Experience Survey");

        return rootView;
    }

}
