/*
 * Shows one job listing within a category. On first view creation it builds a view model, binds
 * the job title and category into the inflated layout, and requests screening details for the
 * job's object ID. When those details arrive, the observer fills four tabs (JD, skills, education,
 * experience) in a ViewPager and may show an info dialog. Proceeding either opens screening
 * instructions, when screening is required, or submits the application and reacts to the test
 * response. Tab icons are retinted and accessibility text is set as the selection changes, and
 * strings posted to the view model's title show a snackbar and return to the category list.
 */
package app.job;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vallelia.jiocandidate.model.CategoryModel;
import com.vallelia.jiocandidate.model.JobListing;
import com.vallelia.jiocandidate.model.LaunchTestResponse;
import com.vallelia.jiocandidate.model.ScreeningDetails;
import com.vallelia.jiocandidate.model.TabItem;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.jiocandidate.views.dashboard.jobs.jobdetail.CategoryDescriptonActivity;
import com.vallelia.velbeno.R;

import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.PdfHelper;
import app.dashboard.SessionDashboardFragment;
import app.databinding.CollapsingTabsBinding;
import jobcategory.JobCategoryFragment;
import screening.ScreeningInstructionsFragment;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Job Detail for Selected Category
 */
public class JobDetailFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, JobDetailCallbacks {

    /**
     * Created once in onCreateView and kept for the fragment's life, so later view creations reuse
     * the same views and skip the setup and the load.
     */
    private CollapsingTabsBinding binding;
    /**
     * Set only by newInstance; onCreateView and onProceed read job and category without null
     * checks, so they must be set before the view is created.
     */
    private JobListing job;
    private CategoryModel category;

    private JobDetailViewModel viewModel;

    /**
     * Lets the anonymous observer and accessibility delegates read the binding field at the moment
     * they run, instead of a value captured at setup.
     */
    static CollapsingTabsBinding getBinding(JobDetailFragment fragment) {
        return fragment.binding;
    }

    /**
     * Builds the four tabs in fixed order (JD, skills, education, experience), each a
     * SkillsFragment holding one text field of the screening details; styleTabs relies on index 0
     * being the first page for its blue starting tint.
     */
    private ArrayList createTabItems(ScreeningDetails data) {
        ArrayList items = new ArrayList();
        items.add(new TabItem(SkillsFragment.withData(data.getEJd()), getString(R.string.tab_jd), R.drawable.ic_jd_unselected));
        items.add(new TabItem(SkillsFragment.withData(data.getESkills()), getString(R.string.tab_skills), R.drawable.ic_skills_unselected));
        items.add(new TabItem(SkillsFragment.withData(data.getEEdu()), getString(R.string.tab_education), R.drawable.ic_education_unselected));
        items.add(new TabItem(SkillsFragment.withData(data.getEExp()), getString(R.string.tab_experience), R.drawable.ic_experience_unselected));

        return items;
    }

    /**
     * Runs through the callback of the "Submit Test" dialog. When getLaunchTest() equals "X", it
     * shows the category list, refreshes the assessment navigation, selects tab 2 and replaces the
     * content with the session dashboard; for any other value it only shows the category list.
     */
    private void launchTest(LaunchTestResponse response) {
        if (response.getLaunchTest().equals("X")) {
            mActivity.showFragment(JobCategoryFragment.newInstance(true));
            ((MainActivity) mActivity).checkAssessmentNav();
            mActivity.selectTab(2);
            mActivity.replaceFragment(new SessionDashboardFragment());
        } else {
            mActivity.showFragment(JobCategoryFragment.newInstance(true));
        }
    }

    /**
     * A null response is ignored. Type "S" shows a "Submit Test" dialog with the server message
     * and launchTest as its callback, type "E" shows the message in a delayed snackbar, and any
     * other type does nothing.
     */
    private void handleTestResult(LaunchTestResponse response) {
        if (response == null) {
            return;
        }
        if (response.getType().equals("S")) {
            DialogHelper.showMessageDialog(mActivity, "Submit Test", response.getMessage(), () -> launchTest(response));
        } else if (response.getType().equals("E")) {
            showSnackbarWithDelay(response.getMessage());
        }
    }

    /**
     * Receives each string posted to the view model's title; null values are skipped, otherwise
     * the message is shown in a snackbar and the category list replaces this screen.
     */
    private void handleError(String error) {
        if (error == null) {
            return;
        }
        showSnackbarWithDelay(error);
        mActivity.showFragment(new JobCategoryFragment());

    }

    /*
     * New job  detail instance using selected CategoryModel
     * */
    public static JobDetailFragment newInstance(CategoryModel category, JobListing job) {
        // The category and job are assigned straight to fields rather than to an arguments Bundle.
        JobDetailFragment jobDetailFragment = new JobDetailFragment();
        jobDetailFragment.category = category;
        jobDetailFragment.job = job;
        return jobDetailFragment;
    }

    /**
     * Pages are added in the order of items, which becomes the tab order once setupWithViewPager
     * builds tabs from the adapter's titles. The adapter is given the activity's fragment manager,
     * not this fragment's child manager.
     */
    private void setupViewPager(ViewPager viewPager, ArrayList items) {
        TabPagerAdapter adapter = new TabPagerAdapter(mActivity.getSupportFragmentManager());
        for (int i = 0; i < items.size(); i++) {
            TabItem item = (TabItem) items.get(i);
            adapter.addFragment(item.tabFragment, item.tabTitle);
        }
        viewPager.setAdapter(adapter);
    }

    /**
     * Setup Icons and it's titles in View Pager Item
     */
    private void styleTabs(ArrayList items, TabLayout tabLayout) {
        // Must run after setupWithViewPager so that getTabAt returns the tabs built from the
        // adapter; a null tab is skipped.
        for (int i = 0; i < items.size(); i++) {
            // Copied into an effectively final local so the accessibility delegate below can
            // capture it.
            int index = i;
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setIcon(((TabItem) items.get(i)).tabIcon);
                // Only tab 0 starts blue, matching the ViewPager's first page; the others start
                // sky blue until the selection listener retints them. The icon is non-null here
                // because it was set on the line above.
                tab.getIcon().setTint(getResources().getColor(index == 0 ? R.color.blue : R.color.skyblue));
                // The code takes the TabLayout's first child as the container of the tab views, so
                // its child at index i is the view for tab i.
                final ViewGroup viewGroup = (ViewGroup) tabLayout.getChildAt(0);
                final View tabView = viewGroup.getChildAt(index);
                final int count = items.size();
                final String title = ((TabItem) items.get(index)).tabTitle;
                // The delegate fills the node each time accessibility services query the view. For
                // the second of four tabs it reports the title, role "tab", state "2 of 4", and a
                // click action labelled "select" or "unselect".
                ViewCompat.setAccessibilityDelegate(tabView, new AccessibilityDelegateCompat() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        info.setContentDescription(title);
                        info.setRoleDescription("tab");
                        info.setStateDescription((index + 1) + " of " + count);

                        // Read at query time rather than at setup, so the node reflects the
                        // current selection.
                        boolean selected = tab.isSelected();
                        info.setSelected(selected);

                        String action = selected ? "unselect" : "select";
                        info.addAction(
                                new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                        AccessibilityNodeInfoCompat.ACTION_CLICK, action));
                    }
                });
            }
        }
    }

    /**
     * Tab details for JD | Skills | Education | Experience
     */
    private void setupTabs(CollapsingTabsBinding binding, ScreeningDetails data) {
        // Called from applyObserver for each non-null screening details value; every call builds a
        // new adapter from fresh tab items.
        ArrayList tabItems = createTabItems(data);
        setupViewPager(binding.viewPager, tabItems);
        // Order matters: the adapter must be set before setupWithViewPager creates tabs from it,
        // and styleTabs needs those tabs to exist.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        styleTabs(tabItems, binding.tabLayout);
        binding.tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Sends a TYPE_VIEW_SELECTED event from the tab's view, found by position in the TabLayout's
     * first child; selection, reselection and unselection all send the same event type.
     */
    private void sendTabAccessibilityEvent(TabLayout.Tab tab,boolean selected) {
        int position = tab.getPosition();
        ViewGroup viewGroup = (ViewGroup) binding.tabLayout.getChildAt(0);
        viewGroup.getChildAt(position).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
    }

    /**
     * Reselecting keeps the tab blue and repeats the accessibility event, so the tab is announced
     * again.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

        if (tab.getIcon() != null) {
            tab.getIcon().setTint(getResources().getColor(R.color.blue));
        }
        sendTabAccessibilityEvent(tab,true);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The newly selected tab turns blue while onTabUnselected turns the previous one sky blue,
        // mirroring the starting tints from styleTabs.
        if (tab.getIcon() != null) {
            tab.getIcon().setTint(getResources().getColor(R.color.blue));
        }
        sendTabAccessibilityEvent(tab,true);
    }

    @Override
    public void openCategoryDescription() {
        // Passes the category's detail text under the extra key FUNCTIONAL_AREA_DESCRIPTION; the
        // receiving activity has to read the same key.
        Intent intent = new Intent(mActivity, CategoryDescriptonActivity.class);
        intent.putExtra("FUNCTIONAL_AREA_DESCRIPTION", category.getCategoryDetail());
        startActivity(intent);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getIcon() != null) {
            tab.getIcon().setTint(getResources().getColor(R.color.skyblue));
        }
        sendTabAccessibilityEvent(tab,false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called, letting this screen hide items from the host's
        // menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Assumes the host has already inflated a menu containing these three items; findItem
        // returns null otherwise and the setVisible call throws.
        MenuItem swipeMenuItem = menu.findItem(R.id.menu_swipe_toggle);
        swipeMenuItem.setVisible(false);

        MenuItem menuItemSearch = menu.findItem(R.id.menu_search);
        menuItemSearch.setVisible(false);

        MenuItem menuItem = menu.findItem(R.id.menu_logout);
        menuItem.setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The observers are fields so the same instance is reused; each onProceed that reaches loadJob
     * observes a new LiveData with this one.
     */
    private final Observer<LaunchTestResponse> testObserver = launchTestResponse -> handleTestResult(launchTestResponse);

    /**
     * Receives the screening details loaded for the job; each non-null value may show an info
     * dialog and then builds the tabs and binds the profile.
     */
    private final Observer<ScreeningDetails> applyObserver = new Observer<ScreeningDetails>() {
        @Override
        public void onChanged(ScreeningDetails screeningDetails) {
            handleApplyResult(screeningDetails);
        }

        public void handleApplyResult(ScreeningDetails screeningDetails) {
            if (screeningDetails != null) {
                // Type "E" in any case shows the message in an Info dialog whose callback leaves
                // the screen as it is; the tabs are still built below.
                if (screeningDetails.getType().equalsIgnoreCase("E")) {
                    DialogHelper.showMessageDialog(mActivity, "Info", screeningDetails.getMessage(), this::doNothing);
                } else if ((!screeningDetails.getScreeningRequired().equalsIgnoreCase("") || !screeningDetails.getAlreadyApplied().equalsIgnoreCase(""))
                        && (!screeningDetails.getScreeningRequired().equalsIgnoreCase("X") || !screeningDetails.getAlreadyApplied().equalsIgnoreCase(""))
                        && !screeningDetails.getAlreadyApplied().equalsIgnoreCase("")) {
                    // The condition reduces to getAlreadyApplied() being non-empty, because the
                    // first two clauses are then always true. For example, alreadyApplied "X" with
                    // screeningRequired "" passes, while alreadyApplied "" fails whatever
                    // screeningRequired holds.
                    DialogHelper.showMessageDialog(mActivity, "Info", "You have already applied for this Job", this::openDashboard);
                }

                // Runs after either dialog branch and when neither applies, so the tabs appear
                // even while a dialog is shown.
                setupTabs(getBinding(JobDetailFragment.this), screeningDetails);
                getBinding(JobDetailFragment.this).setProfile(screeningDetails);
            }
        }

        // Callback of the already-applied dialog: shows the category list in place of this screen.
        private void openDashboard() {
            mActivity.showFragment(JobCategoryFragment.newInstance(true));
        }

        // Callback of the error dialog; it leaves the screen unchanged.
        private void doNothing() {

        }
    };


    /**
     * Wired to the view model's title in onCreateView, so error strings posted there reach
     * handleError.
     */
    private final Observer<String> errorObserver = this::handleError;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The whole setup runs only on the first view creation; later calls, such as returning
        // from the back stack, reuse the binding, its observers and the loaded details.
        if (binding == null) {
            // ViewModelProviders.of(this, ...) scopes the view model to this fragment, and the
            // factory always returns a JobDetailViewModel built from the application and
            // repository.
            viewModel = ViewModelProviders.of(this, new ViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity))).get(JobDetailViewModel.class);
            // Observed with the fragment as owner, not its view lifecycle, matching a binding that
            // outlives individual views.
            viewModel.title.observe(this, errorObserver);
            // Inflated with an inflater from the activity rather than the one passed in.
            binding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.fragment_job_detail, container, false);

            // The layout receives the view model as summary, this fragment as both header and tab
            // listener, and the category as details.
            binding.setSummary(viewModel);
            binding.setHeader(this);
            binding.setJobTitle(job.getJobTitle());
            binding.setDetails(category);
            binding.setTabListener(this);
            // Replaces the text accessibility services read for the subtitle: the current text is
            // passed through PdfHelper.spellDigits and prefixed with "Title: ".
            binding.subtitleText.setAccessibilityDelegate(new View.AccessibilityDelegate(){
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                  super.onInitializeAccessibilityNodeInfo(host, info);
                  info.setText("Title: " + PdfHelper.spellDigits(getBinding(JobDetailFragment.this).subtitleText.getText().toString()));
                }
            });
            // Same approach for the job count, prefixed with "Number of Jobs: ".
            binding.errorLayout.detailText.setAccessibilityDelegate(new View.AccessibilityDelegate(){
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setText("Number of Jobs: " + PdfHelper.spellDigits(getBinding(JobDetailFragment.this).errorLayout.detailText.getText().toString()));
                }
            });

            // loadCategory makes no request when details are already held and returns the same
            // shared LiveData in every case, so this observer also receives values that are
            // already loaded.
            viewModel.loadCategory(job.getObjID()).observe(this, applyObserver);
        }

        ((MainActivity) mActivity).setToolbarTitle("Job Search");
        // Runs on every view creation, so the toolbar title and avatar description are set again
        // after returning to this screen.
        binding.errorLayout.avatar.setContentDescription(category.getCategoryName() + " Category Image.");
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onProceed() {
        // Does nothing until screening details have been loaded into the view model.
        if (viewModel.getCategory().getValue() != null) {
            ScreeningDetails screeningDetails = viewModel.getCategory().getValue();
            Objects.requireNonNull(screeningDetails);
            // A screening flag of exactly "X" (case-sensitive, unlike the checks in applyObserver)
            // leads to the screening instructions; otherwise the application is submitted directly
            // through loadJob.
            if (screeningDetails.getScreeningRequired() != null && screeningDetails.getScreeningRequired().equals("X")) {
                // Navigation is skipped when mFragmentNavigation is null.
                if (mFragmentNavigation != null)
                    mFragmentNavigation.showFragment(ScreeningInstructionsFragment.newInstance(job, screeningDetails));
            } else {
                // Each tap starts a new request with its own LiveData, whose response goes to
                // handleTestResult.
                viewModel.loadJob(job).observe(this, testObserver);
            }
        }
    }
}
