/*
 * Lists the candidate's education entries in a RecyclerView and lets the user add, edit or delete
 * them. The entries come from an activity-scoped OnboardingViewModel through fetchDocuments. Its
 * LiveDataHolder also supplies candidateId, which is handed to EditEducationFragment as that
 * fragment's third argument. Deleting sends the entry back through CandidateViewModel.saveRecord
 * with mode "D", and a success reply fetches the list again. The view is rebuilt when
 * MainActivity.isEducationUpdated has been set by a successful edit.
 */
package education;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ListBinding;
import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.NetworkUtils;
import app.viewmodel.CandidateViewModel;
import app.viewmodel.LiveDataHolder;
import app.viewmodel.OnboardingViewModel;
import app.viewmodel.ViewModelFactory;
import app.viewmodel.ViewModelFactory2;

import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import java.util.ArrayList;
import java.util.List;

public class EducationListFragment extends BaseFragment implements EducationListAdapter.EditClickListener, EducationListAdapter.DeleteClickListener {
    private ListBinding binding;


    private Menu menu;

    private CandidateViewModel educationViewModel;
    private OnboardingViewModel viewModel;
    private EducationListAdapter adapter;
    /**
     * Same list instance given to the adapter; refreshList replaces its contents in place.
     */
    private List educations;
    private View rootView;
    /**
     * Taken from liveData10 each time the documents load.
     */
    private String candidateId;
    private MutableLiveData<List<EducationEntry>> educationLiveData;


    /**
     * Type "S" leads to a reload after the dialog; any other type only sets RESULT_OK.
     */
    private void handleResult(StatusResponse2 result) {
        if (result != null) {
            if (result.getType().equals("S")) {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Alert", result.getMessage(), ()->reloadEducations());
            } else {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Alert", result.getMessage(), ()->finishWithoutReload());
            }
        }
    }

    /**
     * Fetches the documents again and observes them with the same observer, which refreshes the
     * rows.
     */
    private void reloadEducations() {
        mActivity.setResult(Activity.RESULT_OK);
        MainActivity.fourthSectionUpdated = true;
        viewModel.fetchDocuments().observe(this, educationsObserver);
    }

    private void finishWithoutReload() {
        mActivity.setResult(Activity.RESULT_OK);
    }

    private final Observer<StatusResponse2> saveObserver = s->handleResult(s);

    private void showMessage(String msg) {
        if (msg != null) {
            showSnackbar(msg);
        }
    }
    private final Observer<String> errorObserver = given -> showMessage(given);

    private void confirmDelete(EducationEntry item) {
        mActivity.setResult(Activity.RESULT_OK);
        deleteEducation(item);
    }

    /**
     * Deletion reuses the save call with mode "D", sending the entry's current values unchanged.
     */
    private void deleteEducation(EducationEntry education) {
        educationViewModel.saveRecord(education, education.institute.getValue(),  education.degree.getValue(),  education.courseType.getValue(),
                education.startDate.getValue(), education.endDate.getValue(), education.bos.getValue(), education.countryCode.getValue(),
                education.score.getValue(), "D").observe(this, saveObserver);
    }


    /**
     * Opens the form with a blank entry and mode "I"; unlike edit, there is no network check
     * first.
     */
    private void onAddClick(View v) {
        mFragmentNavigation.showFragment(EditEducationFragment.newInstance(new EducationEntry(), "I", candidateId));
    }

    /**
     * Opens the form in mode "U" on the existing entry only when a network is available; otherwise
     * it shows an error snackbar.
     */
    @Override
    public void onEditClick(EducationEntry education, View v) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            mFragmentNavigation.showFragment(EditEducationFragment.newInstance(education, "U", candidateId));
        } else {
            showSnackbar(mActivity.getString(R.string.error_internet_not_connected));
        }
    }

    /**
     * The deletion runs only from the confirmation dialog's callback.
     */
    @Override
    public void onDeleteClick(EducationEntry education, View v) {
        DialogHelper.showCancelableMessageDialog(mActivity, "Alert", "Are you sure you want to delete the education?",
                true, () -> confirmDelete(education));
    }



    private final Observer<LiveDataHolder> educationsObserver = given -> onEducationsLoaded(given);

    /**
     * Binds the holder to the layout and takes liveData21 as the list source. A null list is
     * replaced by an empty one, so refreshList can copy it safely.
     */
    private void onEducationsLoaded(LiveDataHolder holder) {
        binding.setHandler(holder);
        this.educationLiveData = holder.liveData21;
        candidateId = (String) holder.liveData10.getValue();
        if (educationLiveData.getValue() == null) {
            educationLiveData.setValue(new ArrayList<EducationEntry>());
        }
        refreshList();
        binding.executePendingBindings();
    }

    private void refreshList() {

        this.educations.clear();
        this.educations.addAll(educationLiveData.getValue());
        adapter.notifyDataSetChanged();
    }

    /**
     * The observer is registered before the list and adapter exist. LiveData delivers only once
     * the fragment is started, and by then both are set.
     */
    private void setupUI() {

        ViewModelFactory2 optionsFactory = new ViewModelFactory2(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
        // Activity scope, so this is the OnboardingViewModel instance EditEducationFragment also
        // reads its options from.
        viewModel = ViewModelProviders.of(getActivity(), optionsFactory).get(OnboardingViewModel.class);
        viewModel.fetchDocuments().observe(this, educationsObserver);

        educations = new ArrayList<EducationEntry>();
        adapter = new EducationListAdapter(educations, (EducationListAdapter.EditClickListener) this, (EducationListAdapter.DeleteClickListener) this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);

        binding.textView.setOnClickListener(v->onAddClick(v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
        this.menu = menu;
        menu.findItem(R.id.menu_edit_profile).setVisible(false);
        menu.findItem(R.id.menu_swipe_toggle).setVisible(false);

        menu.findItem(R.id.menu_search).setVisible(false);
        menu.findItem(R.id.menu_logout).setVisible(false);
        menu.findItem(R.id.menu_change_pwd).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Rebuilds on first creation or after a successful edit. The flag is cleared first, so one
     * edit causes exactly one rebuild.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null||MainActivity.isEducationUpdated) {
            MainActivity.isEducationUpdated=false;
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_oa_edit_education, container, false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ViewModelFactory viewModelFactory = new ViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
            // Fragment-scoped CandidateViewModel used for deletions; its title messages go to a
            // snackbar.
            educationViewModel = ViewModelProviders.of(this, viewModelFactory).get(CandidateViewModel.class);
            educationViewModel.title.observe(this, errorObserver);

            binding.setViewModel(educationViewModel);
            binding.setLifecycleOwner(this);
            setupUI();
            rootView = binding.getRoot();
        }
        return rootView;
    }

}
