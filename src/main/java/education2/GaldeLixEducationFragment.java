/*
 * Shows a candidate's education entries in a RecyclerView and lets the user add, edit and delete
 * them. The view model is shared across the host activity and supplies a summary; whenever the
 * summary observer fires, the summary's list LiveData is copied into the adapter's backing list.
 * Deletion goes through saveEducation with action "D", and the returned status drives an alert
 * whose success confirmation re-fetches the summary. Edits and additions open
 * EducationEditFragment with action "U" or "I". setupUI must build the list and adapter before the
 * first summary is observed.
 */
package education2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.onBoarding.OnBoardingDashboard;
import com.vallelia.velbeno.R;

import com.vallelia.jiocandidate.views.base.BaseFragment;
import app.candidate.data.ScreenStateA;
import app.candidate.data.ViewModelFactory;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.NetworkUtils;
import app.databinding.RecyclerListBinding;
import app.profile.SearchData;
import education.EducationEntry;
import education.EducationListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GaldeLixEducationFragment extends BaseFragment implements
        EducationListAdapter.EditClickListener,
        EducationListAdapter.DeleteClickListener {

    private RecyclerListBinding binding;
    private CandidateProfileViewModel viewModel;
    private EducationListAdapter adapter;
    /**
     * Replaced by the summary's LiveData on each update; refreshList copies its value into items.
     */
    private MutableLiveData<ArrayList<EducationEntry>> listLiveData;
    private SearchData searchData;
    private String title;
    private Menu menu;
    private View rootView;

    private final Observer<String> messageObserver = (Observer<String>) message -> showMessage(message);
    /**
     * Same list instance the adapter holds, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private List items;

    private final Observer<ScreenStateA> educationObserver = new Observer<ScreenStateA>() {
        @Override
        public void onChanged(ScreenStateA screenData) {
            if (screenData != null) {
                // The title taken from the summary is passed on to EducationEditFragment for both
                // adding and editing.
                listLiveData = screenData.slot28;
                title = (String) screenData.slot14.getValue();
                // An empty list replaces a null value so that refreshList's addAll always gets a
                // collection; a summary with no entries shows an empty list.
                if (listLiveData.getValue() == null) {
                    listLiveData.setValue(new ArrayList<>());
                }
                refreshList();
                // Forces pending data-binding updates to run now rather than on the next frame.
                binding.executePendingBindings();
            }
        }
    };

    private final Observer<StatusResponse2> alertObserver = (Observer<StatusResponse2>) status -> showAlert(status);


    public GaldeLixEducationFragment() {
    }

    /**
     * searchData may be null. setupUI checks it before reading filters. Only its filters and
     * loading are read, so only they go in the arguments; onCreate reads them back, also when the
     * fragment is recreated.
     */
    public GaldeLixEducationFragment(SearchData searchData) {
        Bundle args = new Bundle();
        if (searchData != null) {
            args.putString("filters", searchData.filters.getValue());
            args.putString("loading", searchData.loading.getValue());
        }
        setArguments(args);
    }

    /**
     * Sends the entry's current field values to saveEducation with action "D". The returned status
     * LiveData is observed by alertObserver, which shows the outcome.
     */
    private void deleteEducation(EducationEntry mEducation) {
        viewModel.saveEducation(mEducation
                , mEducation.institute.getValue()
                , mEducation.degreeLevel.getValue()
                , mEducation.courseType.getValue()
                , mEducation.startDate.getValue()
                , mEducation.endDate.getValue()
                , mEducation.fieldOfStudy.getValue()
                , mEducation.country.getValue()
                , mEducation.grade.getValue()
                , "D").observe(this, alertObserver);
    }

    private void showMessage(String message) {
        if (message != null) {
            showSnackbar(message);
        }
    }

    /**
     * Marks the activity result as OK and reloads the summary, whose observer then refreshes the
     * list.
     */
    private void onSuccessAlertConfirmed() {
        mActivity.setResult(Activity.RESULT_OK);
        viewModel.fetchSummary().observe(this, educationObserver);
    }

    private void onFailureAlertConfirmed() {
        mActivity.setResult(Activity.RESULT_OK);
    }

    /**
     * Any type other than "S" takes the failure branch, whose confirmation only sets the result
     * without reloading. Both branches show the same dialog with the status message.
     */
    private void showAlert(StatusResponse2 status) {
        if (status != null) {
            if (status.getType().equals("S"))
                DialogHelper.showDetailedSuccessDialog(mActivity, "Alert"
                        , status.getMessage(), () -> onSuccessAlertConfirmed());
            else
                DialogHelper.showDetailedSuccessDialog(mActivity, "Alert"
                        , status.getMessage(), () -> onFailureAlertConfirmed());
        }
    }

    /**
     * The result is set to OK before the delete request is sent, whatever its outcome.
     */
    private void onDeleteConfirmed(EducationEntry education) {
        mActivity.setResult(Activity.RESULT_OK);
        deleteEducation(education);
    }

    /**
     * A blank entry with action "I" opens the edit screen for a new record.
     */
    private void openAddEducation(View view) {
        mFragmentNavigation.showFragment(EducationEditFragment.newInstance(new EducationEntry(), "I", title));
    }

    private void refreshList() {
        items.clear();
        items.addAll(listLiveData.getValue());

        adapter.notifyDataSetChanged();
    }

    private void setupUI() {
        // The title row appears only when filters equals "2". For example, filters "2" with
        // loading "Step 2" shows "Step 2" above the list.
        if (searchData != null) {
            if (searchData.filters.getValue().equals("2")) {
                binding.tvTitle.setVisibility(View.VISIBLE);
                binding.tvTitle.setText(searchData.loading.getValue());
            }
        }

        // Set up list
        items = new ArrayList<EducationEntry>();
        adapter = new EducationListAdapter((ArrayList<EducationEntry>) items, this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.rvList.setLayoutManager(layoutManager);
        binding.rvList.setItemAnimator(new DefaultItemAnimator());
        binding.rvList.setAdapter(adapter);

        // Set up listeners
        binding.tvEmpty.setOnClickListener((view) -> openAddEducation(view));

        // Refresh entries
        viewModel.fetchSummary().observe(this, educationObserver);
    }


    @Override
    public void onEditClick(EducationEntry education, View view) {
        // Editing opens the edit screen with action "U" only when a network is available;
        // otherwise a snackbar reports the missing connection.
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            mFragmentNavigation.showFragment(EducationEditFragment.newInstance(education, "U", title));
        } else {
            showSnackbar(mActivity.getString(R.string.error_internet_not_connected));
        }
    }


    @Override
    public void onDeleteClick(EducationEntry education, View view) {
        // Deletion waits for confirmation in a cancelable dialog; only the confirm callback
        // reaches onDeleteConfirmed.
        DialogHelper.showCancelableMessageDialog(mActivity
                , "Alert", "Are you sure you want to delete the education?"
                , true, () -> onDeleteConfirmed(education));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // searchData is rebuilt only when the arguments carry "filters". The no-argument
        // constructor, or a null SearchData, leaves it null, so setupUI skips the title row.
        if (getArguments() != null && getArguments().containsKey("filters")) {
            searchData = new SearchData();
            searchData.filters.setValue(getArguments().getString("filters"));
            searchData.loading.setValue(getArguments().getString("loading"));
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (RecyclerListBinding) DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_pre_boarding_education_module, container, false);

        BottomNavigationView bottomNavigation = getActivity().findViewById(R.id.navigation);
        bottomNavigation.setVisibility(View.VISIBLE);

        ViewModelFactory factory = new ViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
        // Scoping to the activity lets this fragment share the view model instance with others in
        // the same activity.
        viewModel = new ViewModelProvider(getActivity(), factory).get(CandidateProfileViewModel.class);

        // The view model's title LiveData carries messages here; non-null values are shown as
        // snackbars.
        viewModel.title.observe(this, messageObserver);

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // setupUI needs binding and viewModel assigned above, so it runs last before returning the
        // root.
        setupUI();

        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Only the logout item stays visible on this screen.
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
        // The cast requires the host activity to be an OnBoardingDashboard; any other host throws
        // ClassCastException.
        super.onResume();
        ((OnBoardingDashboard) mActivity).setToolbarTitle("Pre boarding");
    }

}
