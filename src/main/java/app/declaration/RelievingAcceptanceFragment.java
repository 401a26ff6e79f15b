package app.declaration;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.velbeno.R;

import adapter.DropdownAdapter;
import app.candidate.data.ViewModelFactory;
import app.candidate.data2.PreboardPageStates;
import app.candidate.data2.PreboardSectionStates;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.common.DialogHelper;
import app.common.RepositoryProvider;
import app.databinding.SpinnerFormBinding;
import app.galdelix.GaldeLixViewModelFactory;
import app.profile.ProfileViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Relieving terms of the declaration: the candidate answers whether the relieving letter is
 * available (the yes/no options of the declaration screens), accepts the terms with the check box
 * and saves. The answer goes into the declaration's relieving-letter indicator, and the whole
 * declaration is saved as the other declaration editors save it.
 */
public class RelievingAcceptanceFragment extends BaseFragment implements View.OnClickListener {

    private SpinnerFormBinding binding;
    private CandidateProfileViewModel viewModel;
    private ProfileViewModel optionsViewModel;
    private AcquaintanceInput declaration;
    private List<PreboardPageStates> options;

    /**
     * The declaration is kept in a field, as the other declaration editors keep theirs; a
     * recreated editor takes it back from the shared view model in onCreateView.
     */
    public static RelievingAcceptanceFragment newInstance(AcquaintanceInput declaration) {
        RelievingAcceptanceFragment fragment = new RelievingAcceptanceFragment();
        fragment.declaration = declaration;
        return fragment;
    }

    private final Observer<String> messageObserver = message -> showMessage(message);

    private void showMessage(String message) {
        if (message != null) {
            showSnackbar(message);
        }
    }

    // Placeholder entry shown first in the dropdown
    private PreboardPageStates createDefaultItem() {
        PreboardPageStates item = new PreboardPageStates();
        item.educationState.setValue("-- Select --");
        item.experienceState.setValue("");
        item.personalState.setValue("");
        return item;
    }

    /**
     * Fills the dropdown with the placeholder and the yes/no options, and selects the stored
     * indicator when one matches.
     */
    private final Observer<PreboardSectionStates> optionsObserver = new Observer<PreboardSectionStates>() {
        @Override
        public void onChanged(PreboardSectionStates states) {
            if (states != null) {
                options = new ArrayList<>();
                options.add(createDefaultItem());
                options.addAll((List) states.consents.getValue());
                binding.spinner.setAdapter(new DropdownAdapter(mActivity, R.layout.item_drop_down, options));
                for (int i = 1; i < options.size(); i++) {
                    if (options.get(i).experienceState.getValue().equals(declaration.relievingLetterIndicator.getValue())) {
                        binding.spinner.setSelection(i);
                        break;
                    }
                }
            }
        }
    };

    /**
     * Type "S" leaves the screen once the dialog is dismissed; any other type keeps the form open.
     */
    private final Observer<StatusResponse2> saveObserver = new Observer<StatusResponse2>() {
        @Override
        public void onChanged(StatusResponse2 response) {
            if (response != null) {
                if ("S".equals(response.getType())) {
                    DialogHelper.showDetailedSuccessDialog(mActivity, "Relieving Acceptance", response.getMessage(), () -> finishWithSuccess());
                } else {
                    DialogHelper.showDetailedSuccessDialog(mActivity, "Relieving Acceptance", response.getMessage(), () -> mActivity.setResult(Activity.RESULT_OK));
                }
            }
        }
    };

    private void finishWithSuccess() {
        mActivity.setResult(Activity.RESULT_OK);
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void submit() {
        if (binding.spinner.getSelectedItemPosition() < 1) {
            showSnackbar("Please select whether you have the relieving letter");
        } else if (!binding.checkBox.isChecked()) {
            showSnackbar("Please accept the relieving terms");
        } else {
            declaration.relievingLetterIndicator.setValue(((PreboardPageStates) binding.spinner.getSelectedItem()).experienceState.getValue());
            viewModel.saveSkills(declaration).observe(this, saveObserver);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSave) {
            submit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pre_boarding_declaration_relieving, container, false);
        // Scoped to the activity, like the other declaration editors, so they share one view model.
        viewModel = new ViewModelProvider(getActivity(), new ViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity)))
                .get(CandidateProfileViewModel.class);
        optionsViewModel = new ViewModelProvider(getActivity(), new GaldeLixViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity)))
                .get(ProfileViewModel.class);
        // Recreated without newInstance: the declaration is the one the declaration screen fetched.
        if (declaration == null) {
            declaration = viewModel.getPriorAssociation();
        }
        viewModel.title.observe(this, messageObserver);
        ((BottomNavigationView) getActivity().findViewById(R.id.navigation)).setVisibility(View.VISIBLE);
        binding.setContactData(viewModel);
        binding.setSpinnerData(declaration);
        binding.setLifecycleOwner(this);
        binding.textView3.setText("I hereby declare that I have resigned from the services of "
                + declaration.previousEmployer.getValue() + " (herein after called “last employer”) and accept the relieving terms.");
        binding.submitButton.setOnClickListener(this);
        optionsViewModel.getContactData().observe(this, optionsObserver);
        return binding.getRoot();
    }
}
