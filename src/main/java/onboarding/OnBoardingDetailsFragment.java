package onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallelia.jiocandidate.model.ScreeningDetails;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.velbeno.R;

import app.common.RepositoryProvider;
import app.databinding.ProfileFragmentBinding;
import app.onboarding.OnboardingDetails;

import java.util.List;

/**
 * Stage-two pre-boarding screen: the joining details (designation, joining date, manager, team,
 * reporting location, office address) and the list of things to do before joining. The details,
 * the profile and the tasks are each loaded once by the view model and kept there.
 */
public class OnBoardingDetailsFragment extends BaseFragment {

    private ProfileFragmentBinding binding;
    private OnBoardingExperienceViewModel viewModel;

    private final Observer<String> messageObserver = value -> showMessage(value);
    private final Observer<OnboardingDetails> detailsObserver = value -> showDetails(value);
    private final Observer<ScreeningDetails> profileObserver = value -> binding.setCandidate(value);
    private final Observer<List<String>> tasksObserver = value -> showTasks(value);

    private void showMessage(String message) {
        if (message != null) {
            showSnackbar(message);
        }
    }

    /**
     * The image, verification status and designation rows are bound by the layout from the
     * details; the other rows are filled here. A null value (not loaded yet) leaves them as they
     * are.
     */
    private void showDetails(OnboardingDetails details) {
        if (details != null) {
            binding.setCareer(details);
            binding.addressText.setText(details.getCandidateName());
            binding.summaryText.setText(details.getVerifStatus());
            binding.phoneText.setText(details.getManager());
            binding.footerText.setText(details.getTeam());
            binding.experienceText.setText(details.getReportLocation());
            binding.nameText.setText(details.getDesignation());
            binding.subheadingText.setText(details.getDateOfJoining());
            binding.genderText.setText(details.getOfficeAddress());
        }
    }

    /**
     * Each element is a TaskSequence, as the joining-tasks reply is parsed.
     */
    private void showTasks(List tasks) {
        if (tasks != null) {
            binding.recyclerView.setAdapter(new ThingToDoAdapter(tasks));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_boarding_details, container, false);
        viewModel = ViewModelProviders.of(this, new OnBoardingViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity)))
                .get(OnBoardingExperienceViewModel.class);
        binding.setProfileViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.title.observe(getViewLifecycleOwner(), messageObserver);
        viewModel.loadDetails().observe(getViewLifecycleOwner(), detailsObserver);
        viewModel.loadProfile().observe(getViewLifecycleOwner(), profileObserver);
        viewModel.loadOptions().observe(getViewLifecycleOwner(), tasksObserver);
    }
}
