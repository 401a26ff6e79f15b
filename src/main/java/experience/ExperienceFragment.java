package experience;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.onBoarding.OnBoardingDashboard;
import com.vallelia.velbeno.R;

import app.candidate.data.ScreenStateA;
import app.candidate.data.ViewModelFactory;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.common.DialogHelper;
import app.common.NetworkUtils;
import app.common.RepositoryProvider;
import app.databinding.ListCardBinding;
import app.experience.Experience;
import app.experience.ExperienceAdapter;
import app.experience2.ExperienceEditFragment;
import app.profile.SearchData;
import app.profile.SummaryData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Pre-boarding employment list. The entries come from the candidate profile; a row opens
 * ExperienceEditFragment, the footer card adds an entry and delete resends the entry with "D".
 */
public class ExperienceFragment extends BaseFragment implements
        ExperienceAdapter.OnDeleteClickListener, ExperienceAdapter.OnEditClickListener {

    private SearchData searchData;
    private SummaryData detailsResponse;
    private ListCardBinding binding;
    private CandidateProfileViewModel viewModel;
    private ExperienceAdapter adapter;
    private final List items = new ArrayList();
    /** Date of birth from the profile; the edit screen takes its year as the lower date limit. */
    private String birthDate = "";

    private final Observer<String> messageObserver = message -> {
        if (message != null) showSnackbar(message);
    };

    private final Observer<StatusResponse2> alertObserver = status -> showAlert(status);

    /**
     * The summary is the pre-boarding profile: slot29 holds the employment entries and slot14 the
     * date of birth, as GaldeLixEducationFragment reads slot28 and slot14.
     */
    private final Observer<ScreenStateA> profileObserver = profileData -> {
        if (profileData != null) {
            if (profileData.slot14.getValue() != null) {
                birthDate = (String) profileData.slot14.getValue();
            }
            items.clear();
            if (profileData.slot29.getValue() != null) {
                items.addAll((Collection) profileData.slot29.getValue());
            }
            adapter.notifyDataSetChanged();
            binding.cardHeader.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
            binding.executePendingBindings();
        }
    };

    public ExperienceFragment() {
    }

    /**
     * searchData may be null (no matching section in the summary); detailsResponse is the
     * dashboard summary the grid was built from. Only the section's filters and loading are read
     * here (detailsResponse is only kept), so only they go in the arguments; onCreate reads them
     * back, also when the fragment is recreated.
     */
    public ExperienceFragment(SearchData searchData, SummaryData detailsResponse) {
        Bundle args = new Bundle();
        if (searchData != null) {
            args.putString("filters", searchData.filters.getValue());
            args.putString("loading", searchData.loading.getValue());
        }
        setArguments(args);
        this.detailsResponse = detailsResponse;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("filters")) {
            searchData = new SearchData();
            searchData.filters.setValue(getArguments().getString("filters"));
            searchData.loading.setValue(getArguments().getString("loading"));
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_pre_boarding_employment_module, container, false);

        BottomNavigationView bottomNavigation = getActivity().findViewById(R.id.navigation);
        bottomNavigation.setVisibility(View.VISIBLE);

        ViewModelFactory factory = new ViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
        viewModel = new ViewModelProvider(getActivity(), factory).get(CandidateProfileViewModel.class);
        viewModel.title.observe(this, messageObserver);
        viewModel.subtitle.observe(this, messageObserver);

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        setupUI();
        return binding.getRoot();
    }

    private void setupUI() {
        // As on the education list, the heading shows only when the section's filters is "2".
        if (searchData != null && "2".equals(searchData.filters.getValue())) {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(searchData.loading.getValue());
        }

        adapter = new ExperienceAdapter(items, this, this);
        binding.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvList.setItemAnimator(new DefaultItemAnimator());
        binding.rvList.setAdapter(adapter);

        binding.cardFooter.setOnClickListener(view ->
                mFragmentNavigation.showFragment(ExperienceEditFragment.newInstance(new Experience(), "I", birthDate)));

        viewModel.fetchSummary().observe(this, profileObserver);
    }

    @Override
    public void onEditClick(Experience experience, View view) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            mFragmentNavigation.showFragment(ExperienceEditFragment.newInstance(experience, "U", birthDate));
        } else {
            showSnackbar(mActivity.getString(R.string.error_internet_not_connected));
        }
    }

    @Override
    public void onDeleteClick(Experience experience, View view) {
        DialogHelper.showCancelableMessageDialog(mActivity, "Alert",
                "Are you sure you want to delete the experience?", true, () -> deleteExperience(experience));
    }

    /**
     * Delete goes through the save call with the entry's stored values and action "D", in the
     * argument order ExperienceEditFragment uses.
     */
    private void deleteExperience(Experience experience) {
        mActivity.setResult(Activity.RESULT_OK);
        viewModel.saveExperience(experience,
                experience.companyName.getValue(), experience.industryId.getValue(),
                experience.jobRoleId.getValue(), experience.startDate.getValue(),
                experience.endDate.getValue(), experience.countryCode.getValue(),
                experience.stateCode.getValue(), experience.city.getValue(),
                experience.currentlyWorking.getValue(), "D").observe(this, alertObserver);
    }

    /**
     * A success fetches the profile again so the deleted row goes; a failure leaves the list.
     */
    private void showAlert(StatusResponse2 status) {
        if (status != null) {
            if ("S".equals(status.getType())) {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Alert", status.getMessage(),
                        () -> viewModel.fetchSummary().observe(this, profileObserver));
            } else {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Alert", status.getMessage(),
                        () -> mActivity.setResult(Activity.RESULT_OK));
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            menu.findItem(R.id.menu_edit_profile).setVisible(false);
            menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
            menu.findItem(R.id.menu_search).setVisible(false);
            menu.findItem(R.id.menu_logout).setVisible(true);
            menu.findItem(R.id.menu_change_pwd).setVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((OnBoardingDashboard) mActivity).setToolbarTitle("Pre boarding");
    }
}
