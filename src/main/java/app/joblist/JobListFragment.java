/*
 * Screen that lists the jobs in one category, using either a list passed in its arguments or a
 * search built from values held in an activity-scoped SearchViewModel. onCreate reads the
 * arguments, and the first onCreateView builds the view model and binding and picks one of the two
 * sources. Either path feeds the view model's job LiveData into jobsObserver, which either builds
 * the adapter or shows a no-jobs dialog. Tapping a card looks up the listing in that same LiveData
 * and opens its detail fragment.
 */
package app.joblist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.DateDialogs;
import app.common.DialogHelper;
import app.common.PdfHelper;
import app.common.RepositoryProvider;
import app.data.ApiRepository;
import app.databinding.CollapsingBinding;
import app.job.JobDetailFragment;

import com.vallelia.jiocandidate.model.CategoryModel;
import com.vallelia.jiocandidate.model.JobListing;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.base.OnItemClickListener;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.jiocandidate.views.dashboard.jobs.jobdetail.CategoryDescriptonActivity;
import com.vallelia.velbeno.R;

import java.util.ArrayList;
import java.util.Objects;

import velbeno.functionalarea.SearchViewModel;
import velbeno.functionalarea.SearchViewModelFactory;

public class JobListFragment extends BaseFragment implements OnItemClickListener, CategoryDetailHandler {

    private CollapsingBinding binding;
    private JobListViewModel viewModel;

    private CategoryModel category;
    /**
     * Starts as an empty list. onCreate sets it to null when arguments exist without
     * JOB_LIST_DATA, which makes onCreateView run a search instead.
     */
    private ArrayList jobs = new ArrayList();

    /**
     * Receives every value of the job LiveData, whether it came from fetchJobs or updateJobs.
     */
    private final Observer jobsObserver = new Observer() {
        public final void onChanged(Object obj) {
            onJobsChanged(JobListFragment.this, (ArrayList) obj);
        }
    };

    /**
     * Attached to the view model's subtitle, which is where fetch failures and offline messages
     * are written.
     */
    private final Observer errorObserver = new Observer() {
        public final void onChanged(Object obj) {
            onErrorChanged((String) obj);
        }
    };

    public static void onJobsChanged(JobListFragment fragment, ArrayList jobs) {
        fragment.showJobs(jobs);
    }

    public static void onErrorChanged(String error) {
        showError(error);
    }

    /**
     * The SearchViewModel is scoped to the activity, so it holds the title and date choices made
     * on other screens of the same activity.
     */
    private void loadCategoryJobs() {
        SearchViewModelFactory factory = new SearchViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
        SearchViewModel searchViewModel = new ViewModelProvider(mActivity, factory).get(SearchViewModel.class);

        String functionalArea = category.getFunctionalArea();
        String jobTitle = (String) searchViewModel.jobTitle.getValue();
        String freshnessDate = (String) searchViewModel.freshnessDate.getValue();

        String dateFormatted = "";
        // A null or empty freshness date is sent as "". Otherwise it is parsed into a Calendar and
        // reformatted with formatIsoTimestamp.
        if (freshnessDate != null && !freshnessDate.equals("")) {
            dateFormatted = DateDialogs.formatIsoTimestamp(DateDialogs.parseDateToCalendar(freshnessDate).getTime());
        }

        String dateString = (String) searchViewModel.dateText.getValue();

        // Every filter argument passed to fetchJobs is non-null, and a missing value becomes "".
        if (jobTitle == null) jobTitle = "";
        if (dateFormatted == null) dateFormatted = "";
        if (dateString == null) dateString = "";

        // fetchJobs returns at once. The observer receives the list later on the main thread,
        // after the request completes.
        this.viewModel.fetchJobs(functionalArea, jobTitle, dateFormatted, dateString).observe(this, this.jobsObserver);
        this.viewModel.subtitle.observe(this, this.errorObserver);
    }

    /**
     * A null list is ignored. An empty one shows a dialog whose confirm button goes to the
     * category screen through NoJobsAlertCallback.
     */
    private void showJobs(ArrayList jobs) {
        if (jobs != null) {
            if (jobs.size() > 0) {
                // isLoading is set to true whenever a non-empty list arrives.
                this.viewModel.isLoading.set(true);
                setupJobList(jobs);
            } else {
                // For example, a passed-in empty list or an empty search result reaches this
                // dialog instead of an empty RecyclerView.
                DialogHelper.showCancelableMessageDialog(this.mActivity, "Alert", getString(R.string.error_no_jobs), false,
                        new NoJobsAlertCallback(this));
            }
        }
    }

    private static void showError(String error) {}

    /**
     * The category and the optional job list travel as Parcelables, which onCreate reads back
     * under the same keys.
     */
    public static JobListFragment newInstance(CategoryModel category, ArrayList jobs) {
        JobListFragment fragment = new JobListFragment();

        Bundle args = new Bundle();
        args.putParcelable("CATEGORY_DATA", category);
        args.putParcelableArrayList("JOB_LIST_DATA", jobs);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * A new adapter is built for every non-empty list delivered, and it shares that list by
     * reference.
     */
    private void setupJobList(ArrayList jobs) {
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.mActivity));
        JobListAdapter adapter = new JobListAdapter(this.mActivity, jobs, this);
        this.binding.recyclerView.setAdapter(adapter);
    }

    public void displayJobs(CategoryModel category, ArrayList jobs) {
        this.binding.setModel(category);

        ValueHolder holder = new ValueHolder();
        holder.setValue(jobs);
        // updateJobs sets the value before observe is called. LiveData still hands the current
        // value to the new observer once the fragment is active.
        this.viewModel.updateJobs(holder).observe(this, this.jobsObserver);
        this.viewModel.subtitle.observe(this, this.errorObserver);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the view model's job list, which is the same list the adapter was
        // built from.
        if (this.mFragmentNavigation != null) {
            ArrayList jobList = (ArrayList) this.viewModel.getJobList().getValue();
            // Throws a NullPointerException if no list has been delivered yet.
            Objects.requireNonNull(jobList);

            JobListing listing = (JobListing) jobList.get(position);
            this.mFragmentNavigation.showFragment(JobDetailFragment.newInstance(this.category, listing));
        }
    }

    @Override
    public void openCategoryDescription() {
        Intent description = new Intent(this.mActivity, CategoryDescriptonActivity.class);
        description.putExtra("FUNCTIONAL_AREA_DESCRIPTION", this.category.getCategoryDetail());
        startActivity(description);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Required for onCreateOptionsMenu to be called, so this screen can hide items from the
        // shared menu.
        setHasOptionsMenu(true);

        Bundle args = getArguments();
        if (args != null) {
            this.category = (CategoryModel) args.getParcelable("CATEGORY_DATA");

            boolean containsJobs = args.containsKey("JOB_LIST_DATA");
            // A missing key means a search is needed, which is signalled by null rather than an
            // empty list.
            this.jobs = !containsJobs ? null : args.getParcelableArrayList("JOB_LIST_DATA");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // findItem assumes these items exist in the menu already inflated by the host.
        menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
        MenuItem search = menu.findItem(R.id.menu_search);
        search.setVisible(false);
        MenuItem logout = menu.findItem(R.id.menu_logout);
        logout.setVisible(false);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only the first time. A later onCreateView on the same instance reuses the
        // existing binding and does not fetch again.
        if (this.viewModel == null) {
            ApiRepository repoSource = RepositoryProvider.createDialogFactory(this.mActivity);
            JobListViewModelFactory factory = new JobListViewModelFactory(this.mActivity.getApplication(), repoSource);
            this.viewModel = ViewModelProviders.of(this, factory).get(JobListViewModel.class);

            this.binding = (CollapsingBinding) DataBindingUtil.inflate(LayoutInflater.from(this.mActivity), R.layout.fragment_job_list, container, false);
            this.binding.setLifecycleOwner(this);
            this.binding.setHandler(this);
            this.binding.setViewModel(this.viewModel);
            this.binding.setModel(this.category);

            // Without a passed list, the jobs are searched for; with one, it is posted straight
            // into the view model.
            if (this.jobs == null) {
                loadCategoryJobs();
            } else {
                displayJobs(this.category, this.jobs);
            }
        }

        ((MainActivity) mActivity).setToolbarTitle("Job Search");

        // Reads category, so it assumes CATEGORY_DATA was supplied in the arguments.
        this.binding.toolbarInclude.cardContainer.setContentDescription(this.category.getCategoryName() +
            "Category Image with " +
                this.category.getCategoryCount() +
            "vacancy count");
        // The spoken text is built from the view's text each time accessibility info is requested,
        // so it follows later updates to the count.
        this.binding.toolbarInclude.detailText.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo accessibilityInfo) {
                super.onInitializeAccessibilityNodeInfo(host, accessibilityInfo);
                CharSequence jobText = JobListFragment.this.binding.toolbarInclude.detailText.getText();
                accessibilityInfo.setText("Number of Jobs: " + PdfHelper.spellDigits(jobText.toString()));
            }
        });

        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
