/*
 * Shows a personal-details form pre-filled with the first, middle and last names passed in, and
 * checks its fields in a fixed order when submit is pressed. If every check passes, the fields go
 * to CandidateViewModel.saveProfile. A non-null response opens a dialog, and confirming it saves
 * the session ID and moves on to VerifyOtpFragment. Messages from the view model's title LiveData
 * appear as a snackbar. onAttach must run before onCreateView, because the view model factory is
 * built from the stored MainActivity.
 */
package app.assessment3;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.vallelia.jiocandidate.model.CandidateDetails;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import app.databinding.PinFormBinding;

import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.util.StringUtils;

import app.candidate.viewmodel.CandidateViewModel;
import app.candidate.viewmodel.CandidateViewModelFactory;

import assessment.verify.VerifyOtpFragment;

import com.vallelia.jiocandidate.views.base.BaseFragment;

public class PersonalDetailsFragment extends BaseFragment {
    private MainActivity activity;
    private CandidateViewModel viewModel;
    private PinFormBinding binding;
    private String candidateId, firstName, middleName, lastName;
    private Menu menu;

    /**
     * The values also go into the fragment's arguments, so a fragment that the system recreates
     * reads them back in onCreate.
     */
    public static Fragment newInstance(String candidateId, String firstName, String middleName, String lastName) {
        PersonalDetailsFragment fragment = new PersonalDetailsFragment();
        fragment.candidateId = candidateId;
        fragment.firstName = firstName;
        fragment.middleName = middleName;
        fragment.lastName = lastName;
        Bundle args = new Bundle();
        args.putString("candidateId", candidateId);
        args.putString("firstName", firstName);
        args.putString("middleName", middleName);
        args.putString("lastName", lastName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The session ID is saved in the view model before selectedValue is read, and both go with the
     * response to VerifyOtpFragment.
     */
    private void openNextScreen(CandidateDetails otpResponse) {
        viewModel.saveSelectedState(otpResponse.getSessionID());
        Fragment verifyOtpFragment = VerifyOtpFragment.newInstance(otpResponse, viewModel.selectedValue.getValue());
        mFragmentNavigation.showFragment(verifyOtpFragment);
    }

    /**
     * Nothing is shown for a null response or when mFragmentNavigation is unset. Navigation
     * happens only when the user confirms the dialog.
     */
    private void handleSessionResponse(CandidateDetails otpResponse) {
        if (otpResponse != null && mFragmentNavigation != null)
            DialogHelper.showSessionSuccessfulDialog(getActivity(),
                    otpResponse.getMessage(),
                    () -> openNextScreen(otpResponse));
    }

    private final Observer<CandidateDetails> sessionObserver = response -> handleSessionResponse(response);

    private void showMessage(String message) {
        if (message != null)
            showSnackbar(message);

    }

    private final Observer<String> messageObserver = message -> showMessage(message);

    /**
     * The argument order (candidateId, fieldEight, fieldTwo, fieldOne, fieldFive, fieldThree,
     * fieldFour, fieldSeven, fieldSix) must match saveProfile's parameters. Each submit observes a
     * new returned LiveData, tied to this fragment's lifecycle.
     */
    private void submitDetails() {
        viewModel.saveProfile(candidateId, binding.fieldEight.getText().toString(),
                binding.fieldTwo.getText().toString(),
                binding.fieldOne.getText().toString(),
                binding.fieldFive.getText().toString(),
                binding.fieldThree.getText().toString(),
                binding.fieldFour.getText().toString(),
                binding.fieldSeven.getText().toString(),
                binding.fieldSix.getText().toString()).observe(this, sessionObserver);
    }


    /**
     * The first failing check sets the only message shown. For example, if fieldFour is filled but
     * fieldSix and fieldThree are blank, the user sees just "Please enter Last Name". fieldSeven
     * is never checked.
     */
    private void validateAndSubmit() {
        String message = "";
        if (StringUtils.isBlank(binding.fieldFour.getText().toString())) {
            message = "Please enter First Name";

        } else if (StringUtils.isBlank(binding.fieldSix.getText().toString())) {
            message = "Please enter Last Name";

        } else if (StringUtils.isBlank(binding.fieldThree.getText().toString())) {
            message = "Please enter Father's Name";

        } else if (!StringUtils.isBlank(binding.fieldEight.getText().toString()) && (binding.fieldEight.getText().toString().length() < 10)) {
            message = "Please enter correct PAN";

        } else if (StringUtils.isBlank(binding.fieldTwo.getText().toString())) {
            message = "Please enter Bank Name";

        } else if (StringUtils.isBlank(binding.fieldOne.getText().toString())) {
            message = "Please enter Bank A/C Number";

        } else if (StringUtils.isBlank(binding.fieldFive.getText().toString())) {
            message = "Please enter IFSC Code";

        } else if (!StringUtils.isBlank(binding.fieldFive.getText().toString()) && binding.fieldFive.getText().toString().length() != 11) {
            message = "Please enter correct IFSC Code";
        } else {
            submitDetails();
            // Returning here skips the snackbar once the details have been submitted.
            return;
        }


        showSnackbar(message);
    }

    private void setupUI() {
        binding.fieldFour.setText(firstName);
        binding.fieldSeven.setText(middleName);
        binding.fieldSix.setText(lastName);

        binding.submitButton.setOnClickListener(v -> validateAndSubmit());
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        activity = (MainActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments restore the fields when the system recreates the fragment, since the
        // values set directly in newInstance are then lost.
        if (getArguments() != null) {
            candidateId = getArguments().getString("candidateId");
            firstName = getArguments().getString("firstName");
            middleName = getArguments().getString("middleName");
            lastName = getArguments().getString("lastName");
        }
        // This is needed for onCreateOptionsMenu to be called, which is where the host's menu
        // items are hidden.
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.menu = menu;
        // findItem returns null for an id that is not in the menu, so the host menu must contain
        // all five items or setVisible throws.
        menu.findItem(R.id.menu_edit_profile).setVisible(false);
        menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
        menu.findItem(R.id.menu_search).setVisible(false);
        menu.findItem(R.id.menu_logout).setVisible(false);
        menu.findItem(R.id.menu_change_pwd).setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_assessment_personal_details, container, false);
        CandidateViewModelFactory factory = new CandidateViewModelFactory(activity.getApplication(),
                RepositoryProvider.createDialogFactory(activity));

        // The view model is scoped to this fragment, and the observation of title follows the
        // fragment's lifecycle.
        viewModel = ViewModelProviders.of(this, factory).get(CandidateViewModel.class);

        viewModel.title.observe(this, messageObserver);
        binding.setViewModel(viewModel);
        // With a lifecycle owner set, LiveData-bound expressions in the layout update on their
        // own.
        binding.setLifecycleOwner(this);
        setupUI();
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
