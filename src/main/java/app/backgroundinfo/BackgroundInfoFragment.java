/*
 * Builds the background-info form once per fragment instance and caches the root view. Its inputs
 * are the two fields that newInstance sets before the view exists. A presenter holds the question
 * texts, and the spinner lists a placeholder followed by the profile's answer options. Changing
 * the selection shows or hides the follow-up rows. Submitting validates the choice and details,
 * then posts them through the view model, whose result opens a dialog that either closes the
 * screen or keeps it open.
 */
package app.backgroundinfo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import adapter.DropdownAdapter;
import app.candidate.data.BackgroundInfoPresenter;
import app.candidate.data.BackgroundQuestion;
import app.candidate.data.ScreenStateA;
import app.candidate.data.ScreenStateE;
import app.candidate.data.ViewModelFactory;
import app.candidate.data2.PreboardPageStates;
import app.candidate.data2.PreboardSectionStates;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.common.DialogHelper;
import app.common.RepositoryProvider;
import app.databinding.BackgroundInfoBinding;

import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Edit screen for the background-info section of "My profile". The question, the saved answer and
 * the follow-up question come from the profile's background section (slot24, a ScreenStateE:
 * slot1 question, slot2 answer code, slot4 follow-up question, slot5 follow-up answer); the answer
 * choices are the BGANSWER dropdown (emergencyContacts). Any answer but "N" asks the follow-up,
 * which must then be filled. Save posts the answer code and the follow-up text.
 */
public class BackgroundInfoFragment extends BaseFragment {

    /**
     * Supplies the answer options; when null, the spinner has only the placeholder.
     */
    private PreboardSectionStates candidateInfo;
    /**
     * Supplies the saved question and answer; when null, the form starts blank.
     */
    private ScreenStateA profileDetails;
    private BackgroundInfoBinding binding;
    private BackgroundInfoPresenter presenter;
    private CandidateProfileViewModel viewModel;
    /**
     * Index 0 is always the placeholder, so spinner positions map one to one onto this list.
     */
    private List answerOptions;
    private View rootView;

    /**
     * Shared by both the title and subtitle streams of the view model, so either one shows a
     * snackbar.
     */
    private final Observer<String> messageObserver = message -> {
        if (message != null) showSnackbar(message);
    };

    private final Observer<StatusResponse2> resultObserver = response -> {
        if (response != null) showResult(response);
    };

    /**
     * Both values are set straight on the fields, like the other profile editors.
     */
    public static Fragment newInstance(PreboardSectionStates candidateInfo, ScreenStateA profileDetails) {
        BackgroundInfoFragment fragment = new BackgroundInfoFragment();
        fragment.candidateInfo = candidateInfo;
        fragment.profileDetails = profileDetails;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only on the first call; later calls return the same view, with its
        // observers and listeners already attached.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pb_edit_background, container, false);
            // Locks the host activity to portrait while this form is shown.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ViewModelFactory factory = new ViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
            viewModel = ViewModelProviders.of(this, factory).get(CandidateProfileViewModel.class);
            viewModel.title.observe(this, messageObserver);
            viewModel.subtitle.observe(this, messageObserver);

            presenter = new BackgroundInfoPresenter();
            presenter.currentQuestion.setValue(createQuestion());

            binding.setPresenter(presenter);
            binding.setViewModel(viewModel);
            binding.setLifecycleOwner(this);
            setupUI();
            rootView = binding.getRoot();
        }
        return rootView;
    }

    /**
     * The question as the profile holds it; without a saved background section the texts stay
     * empty.
     */
    private BackgroundQuestion createQuestion() {
        BackgroundQuestion question = new BackgroundQuestion();
        ScreenStateE background = profileDetails != null ? (ScreenStateE) profileDetails.slot24.getValue() : null;
        if (background != null) {
            question.title.setValue((String) background.slot1.getValue());
            question.hint.setValue((String) background.slot4.getValue());
            question.answer.setValue((String) background.slot5.getValue());
        }
        return question;
    }

    /**
     * The placeholder has the code "", so it also matches a saved answer code of "".
     */
    private PreboardPageStates createDefaultOption() {
        PreboardPageStates option = new PreboardPageStates();
        option.educationState.setValue("-- Select --");
        option.experienceState.setValue("");
        option.personalState.setValue("");
        return option;
    }

    private void setupUI() {
        answerOptions = new ArrayList();
        answerOptions.add(createDefaultOption());
        if (candidateInfo != null && candidateInfo.emergencyContacts.getValue() != null) {
            answerOptions.addAll((Collection) candidateInfo.emergencyContacts.getValue());
        }
        binding.categorySpinner.setAdapter(new DropdownAdapter(mActivity, R.layout.item_drop_down, answerOptions));

        // The saved answer code selects its entry; with none the placeholder stays.
        ScreenStateE background = profileDetails != null ? (ScreenStateE) profileDetails.slot24.getValue() : null;
        if (background != null) {
            for (int i = 0; i < answerOptions.size(); i++) {
                // Runs before the listener is attached and stops at the first entry whose code
                // equals the saved one.
                if (((PreboardPageStates) answerOptions.get(i)).experienceState.getValue().equals(background.slot2.getValue())) {
                    binding.categorySpinner.setSelection(i);
                    break;
                }
            }
        }
        binding.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the follow-up rows whenever the selection changes.
                showFollowUp(asksFollowUp(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        binding.submitButton.setOnClickListener(view -> validateAndSave());
    }

    /**
     * The follow-up is asked for a chosen answer other than "N".
     */
    private boolean asksFollowUp(int position) {
        // For example, a code of "Y" asks the follow-up and "N" does not; the placeholder at 0
        // never does.
        return position > 0 && !"N".equals(((PreboardPageStates) answerOptions.get(position)).experienceState.getValue());
    }

    private void showFollowUp(boolean show) {
        binding.secondRow.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.formContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void validateAndSave() {
        int position = binding.categorySpinner.getSelectedItemPosition();
        String details = binding.inputField.getText().toString().trim();
        // Catches both the placeholder (0) and no selection (-1).
        if (position < 1) {
            showSnackbar("Please select an answer");
        } else if (asksFollowUp(position) && details.isEmpty()) {
            showSnackbar("Please enter the details");
        } else {
            String answer = ((PreboardPageStates) answerOptions.get(position)).experienceState.getValue();
            // The details are sent only when the follow-up is asked; otherwise "" is posted, even
            // if the field holds text.
            viewModel.updateUserDetails(answer, asksFollowUp(position) ? details : "").observe(this, resultObserver);
        }
    }

    /**
     * Type "S" closes the screen after the dialog; any other type leaves the form open.
     */
    private void showResult(StatusResponse2 response) {
        // Both callbacks set RESULT_OK; only type "S" also closes the screen.
        DialogHelper.showDetailedSuccessDialog(mActivity, "Background Info", response.getMessage(),
                "S".equals(response.getType()) ? this::finishWithResult : this::setResultOk);
    }

    private void finishWithResult() {
        mActivity.setResult(Activity.RESULT_OK);
        // Sets the static flag on MainActivity before leaving, so it is already set when the
        // screen closes.
        MainActivity.profileUpdated = true;
        getActivity().onBackPressed();
    }

    private void setResultOk() {
        mActivity.setResult(Activity.RESULT_OK);
    }
}
