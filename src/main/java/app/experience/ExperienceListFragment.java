/*
 * Shows the candidate's experience records in a RecyclerView and routes add, edit and delete
 * actions. Profile data comes from the activity-scoped OnboardingViewModel, and onProfileLoaded
 * copies its experience list into the adapter's backing list. Add and edit open
 * EditExperienceFragment with action "I" or "U" and the candidate id. Delete asks for
 * confirmation, then sends the record with action "D" and reloads the profile when the response
 * type is "S". The view is rebuilt when MainActivity.reloadExperiences is set.
 */
package app.experience;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import app.candidate.profile.LiveDataBundle;

import app.common.ApiConstants;
import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.NetworkUtils;

import app.databinding.RecyclerSectionBinding;

import app.viewmodel.CandidateViewModel;
import app.viewmodel.LiveDataHolder;
import app.viewmodel.OnboardingViewModel;
import app.viewmodel.ViewModelFactory;
import app.viewmodel.ViewModelFactory2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ExperienceListFragment extends BaseFragment implements ExperienceAdapter.OnDeleteClickListener, ExperienceAdapter.OnEditClickListener {

    private RecyclerSectionBinding binding;
    private Menu menu;
    private View rootView;
    private CandidateViewModel experienceViewModel;
    private ExperienceAdapter adapter;

    /**
     * Backing list handed to the adapter. refreshList refills it in place, because replacing it
     * would leave the adapter showing the old list.
     */
    private List experienceList;
    private OnboardingViewModel lookupViewModel;
    /**
     * Starts as an empty holder in setupUI and is swapped for the profile's experience LiveData in
     * onProfileLoaded.
     */
    private MutableLiveData experiences;
    private String candidateName;
    private String candidateEmail;
    private String candidateId;

    private final Observer<LiveDataHolder> profileObserver = profile -> onProfileLoaded(profile);
    private final Observer<StatusResponse2> resultObserver = status -> showResult(status);
    private final Observer<String> errorObserver = message -> showError(message);


    /**
     * Deletion reuses the save call with the record's own stored values and action "D". The
     * response goes to resultObserver like any other save.
     */
    private void deleteExperience(Experience experience) {
        experienceViewModel.saveRecordDetail(experience,
                experience.companyName.getValue(), experience.industry.getValue(),
                experience.jobRole.getValue(), experience.startDate.getValue(),
                experience.endDate.getValue(), experience.countryCode.getValue(),
                experience.stateCode.getValue(), experience.city.getValue(), experience.currentWorking.getValue(), "D")
                .observe(this, resultObserver);
    }

    /**
     * Reads name and email from liveData22, the candidate id from liveData10 and the records from
     * liveData23. A null record list is replaced by an empty one because refreshList's addAll
     * needs a collection.
     */
    private void onProfileLoaded(LiveDataHolder liveData) {
        binding.setListViewModel(liveData);
        candidateName = (String) ((LiveDataBundle) liveData.liveData22.getValue()).first.getValue();
        candidateEmail = (String) ((LiveDataBundle) liveData.liveData22.getValue()).second.getValue();
        experiences = liveData.liveData23;
        candidateId = (String) liveData.liveData10.getValue();
        if (experiences.getValue() == null)
            experiences.setValue(new ArrayList());
        refreshList();
        binding.executePendingBindings();
    }

    /**
     * Marks the section changed, sets the activity result and fetches the profile again, so
     * onProfileLoaded redraws the list.
     */
    private void reloadProfile() {
        MainActivity.fifthSectionUpdated = true;
        mActivity.setResult(Activity.RESULT_OK);
        lookupViewModel.fetchDocuments().observe(ExperienceListFragment.this, profileObserver);
    }

    private void setResultOk() {
        mActivity.setResult(Activity.RESULT_OK);
    }

    /**
     * Type "S" reloads the profile after the dialog; any other type only sets the result.
     */
    private void showResult(StatusResponse2 status) {
        if (status != null) {
            if (status.getType().equals("S"))
                DialogHelper.showDetailedSuccessDialog(mActivity,
                        "Experience Info", status.getMessage(), () -> reloadProfile());
            else
                DialogHelper.showDetailedSuccessDialog(mActivity, "Experience Info", status.getMessage(), () -> setResultOk());
        }
    }

    private void showError(String message) {
        if (message != null) showSnackbar(message);
    }

    /**
     * The result is set before the delete request is sent, whatever the request's outcome.
     */
    private void onDeleteConfirmed(Experience experience) {
        mActivity.setResult(Activity.RESULT_OK);
        deleteExperience(experience);
    }

    private void onAddClick(View view) {
        // A fresh Experience with action "I" creates a new record. The candidate id goes into the
        // editor's dateText parameter.
        mFragmentNavigation.showFragment(EditExperienceFragment.newInstance(new Experience(), "I", candidateId));
    }

    private void refreshList() {

        // With ApiConstants.flagSet false, the editor shows the current-job checkbox for every
        // record it opens next.
        ApiConstants.flagSet = false;
        experienceList.clear();
        experienceList.addAll((Collection) experiences.getValue());

        adapter.notifyDataSetChanged();
    }

    /**
     * Runs on every onViewCreated. Each run creates a new backing list and adapter and requests
     * the profile again.
     */
    private void setupUI() {
        ViewModelFactory2 factory = new ViewModelFactory2(mActivity.getApplication(),
                RepositoryProvider.createDialogFactory(mActivity));
        lookupViewModel = ViewModelProviders.of(getActivity(), factory)
                .get(OnboardingViewModel.class);
        lookupViewModel.fetchDocuments()
                .observe(this, profileObserver);

        experienceList = new ArrayList();
        experiences = new MutableLiveData();
        experiences.setValue(new ArrayList());
        ApiConstants.flagSet = false;
        adapter = new ExperienceAdapter(experienceList, this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.rvList.setLayoutManager(layoutManager);
        binding.rvList.setItemAnimator(new DefaultItemAnimator());
        binding.rvList.setAdapter(adapter);

        // Tapping the empty-state view opens the editor for a new record.
        binding.tvEmpty.setOnClickListener((view -> onAddClick(view)));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The flag is cleared before rebuilding, so one successful save causes one rebuild. The
        // rebuild also fetches the fragment-scoped view model again and rebinds it.
        if (rootView == null || MainActivity.reloadExperiences == true) {
            MainActivity.reloadExperiences = false;
            binding = DataBindingUtil.inflate(inflater,
                    R.layout.fragment_oa_edit_experience, container, false);
            ViewModelFactory factory2 = new ViewModelFactory(mActivity.getApplication(),
                    RepositoryProvider.createDialogFactory(mActivity));
            experienceViewModel = ViewModelProviders.of(this, factory2)
                    .get(CandidateViewModel.class);
            experienceViewModel.title.observe(this, errorObserver);
            binding.setSectionViewModel(experienceViewModel);
            binding.setLifecycleOwner(this);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            rootView = binding.getRoot();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupUI();
    }

    @Override
    public void onDeleteClick(Experience experience, View view) {

        DialogHelper.showCancelableMessageDialog(mActivity, "Alert",
                "Are you sure you want to delete the experience?", true,
                () -> onDeleteConfirmed(experience));
    }

    @Override
    public void onEditClick(Experience experience, View view) {
        // Editing requires a network connection. Without one, a snackbar is shown and the editor
        // is not opened.
        if (NetworkUtils.isNetworkAvailable(mActivity))
            mFragmentNavigation.showFragment(EditExperienceFragment.newInstance(experience, "U", candidateId));
        else showSnackbar(mActivity.getString(R.string.error_internet_not_connected));
    }

}
