/*
 * Hosts the candidate dashboard: a bottom navigation bar whose tabs each keep a fragment stack
 * through the base navigator, plus a toolbar with search, a swipe/grid toggle and logout. onCreate
 * reads the entry extras and builds the repository and view model factory on a background thread.
 * It then posts view model creation and tab setup to the main thread, so viewModel and the bottom
 * menu are ready only after that posted step runs. A back-press callback picks its action from the
 * tab index and the current fragment, asking before it leaves unfinished assessment, screening,
 * contact and document steps. Many public static flags carry state between screens.
 */
package com.vallelia.jiocandidate.views.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.vallelia.jiocandidate.JioCandidateApp;
import com.vallelia.jiocandidate.model.CategoryModel;
import com.vallelia.jiocandidate.model.JobListResponse;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.base.BaseNavigationActivity;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.carousel.CarouselFragment;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.videoInteview.StartVideoInterviewFragment;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.videoInteview.VideoRecordingFragment;
import com.vallelia.velbeno.R;

import app.assessment.QuestionAnswerFragment;
import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.contact.ContactInfoFragment2;
import app.dashboard.SessionDashboardFragment;
import app.discover.DiscoverMenuFragment;
import app.docupload.DocumentUploadFragment2;
import app.docupload.DocumentUploadFragment3;
import app.joblist.JobListFragment;
import app.viewmodel.ProfileFragment;
import app.viewmodel2.AssessmentInstructionsFragment;
import app.data.ApiRepository;
import app.databinding.MainNavigationBinding;
import velbeno.functionalarea.SearchFormFragment;
import jobcategory.JobCategoryFragment;
import screening.ScreeningQuestionsFragment;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends BaseNavigationActivity {

  /**
   * Read from the intent in onCreate and passed to ProfileFragment; fromDiscover also decides
   * which tabs setupNavigation keeps.
   */
  private boolean fromGoogleSignIn = false;
  /**
   * True means swipe mode and false means grid. The toolbar toggle flips it, it is pushed to
   * JobCategoryFragment, and it picks the toggle icon.
   */
  private boolean swipeMode = true;
  private boolean fromDiscover = false;

  private DashboardViewModel viewModel;
  private MainNavigationBinding binding;
  /**
   * Filled by other screens through setJobList and handed to the search form; it stays null until
   * then.
   */
  private ArrayList jobList;
  private Toolbar toolbar;

  /**
   * Process-wide flags that other screens read and write; they outlive this activity and nothing
   * here resets them.
   */
  public static boolean isAssessmentActive;
  public static boolean isJobSearchActive;
  public static boolean isProfileActive;
  public static boolean isOfferAccepted;
  public static boolean isCarouselShown;
  public static boolean isVideoRecording;
  public static boolean isPermissionGranted;
  public static boolean isDocumentUploaded;
  public static boolean isInterviewStarted;
  public static boolean isContactComplete;
  public static boolean isDiscoverActive;
  public static boolean isNavHidden;
  public static boolean isToolbarVisible;
  public static boolean isSwipeEnabled;
  public static boolean isGridEnabled;

  /**
   * Set by the profile screens when a part of the profile was saved; the profile summary reloads
   * the parts whose flag is set and clears it.
   */
  public static boolean firstSectionUpdated;
  public static boolean secondSectionUpdated;
  public static boolean thirdSectionUpdated;
  public static boolean fourthSectionUpdated;
  public static boolean fifthSectionUpdated;
  public static boolean sixthSectionUpdated;
  public static boolean seventhSectionUpdated;
  public static boolean profileUpdated;
  public static boolean profileChanged;
  public static boolean profileRefreshNeeded;
  public static boolean refreshProfile;
  public static boolean refreshDashboard;
  public static boolean dashboardChanged;
  public static boolean refreshRequired;
  public static boolean contactRefreshNeeded;
  public static boolean hasPrimaryAddress;
  public static boolean hasSecondaryAddress;
  public static boolean hasOtherAddress;
  public static boolean isEducationUpdated;
  public static boolean reloadExperiences;
  public static boolean reloadFragments;
  public static boolean recreateViewRequested;
  public static boolean reloadViewRequested;
  public static boolean closeParentAfterSave;
  public static boolean closeParentAfterUpdate;
  public static boolean nestedEditOpen;
  public static boolean nestedViewOpen;

  /**
   * Builds the launch intent with IS_FROM_GOOGLE_SIGN_IN, which onCreate reads into
   * fromGoogleSignIn.
   */
  public static Intent createGoogleSignInIntent(Context context, boolean isFromSignIn) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.putExtra("IS_FROM_GOOGLE_SIGN_IN", isFromSignIn);
    return intent;
  }

  /**
   * Builds the launch intent with IS_FROM_DISCOVER_JIO; onCreate reads it into fromDiscover, which
   * setupNavigation uses to choose the tabs.
   */
  public static Intent createDiscoverJioIntent(Context context, boolean isFromDiscover) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.putExtra("IS_FROM_DISCOVER_JIO", isFromDiscover);
    return intent;
  }

  /**
   * Bottom-bar listener. Each known item first sets the navigator's tab index (0 job search, 1
   * profile, 2 assessment, 3 discover), then adds that tab's root fragment and sets the title.
   * Returning false for any other item leaves the bar's selection unchanged.
   */
  private boolean onDrawerItemSelected(MenuItem item) {
    String toolbarTitle;
    switch (item.getItemId()) {
      case R.id.nav_profile:
        setNavigationIndex(1);
        addFragment(ProfileFragment.newInstance(fromGoogleSignIn, fromDiscover));
        toolbarTitle = "Profile";
        break;
      case R.id.nav_assessment:
        setNavigationIndex(2);
        addFragment(new SessionDashboardFragment());
        toolbarTitle = "Assessment";
        break;
      case R.id.nav_discoverJio:
        setNavigationIndex(3);
        addFragment(new DiscoverMenuFragment());
        toolbarTitle = "Discover Acme";
        break;
      case R.id.nav_home:
        setNavigationIndex(0);
        addFragment(new JobCategoryFragment());
        toolbarTitle = "Job Search";
        break;
      default:
        return false;
    }
    setToolbarTitle(toolbarTitle);
    return true;
  }

  /**
   * True shows a success dialog whose callback signs out and opens login. False, which the view
   * model also posts after an error, only shows a toast.
   */
  private void onLogoutResult(Boolean responseItems) {

    if (responseItems) {
      DialogHelper.showCancelableMessageDialog(this, "Success", "Logged out successfully", false,
          new LogoutCallback(MainActivity.this));

    } else {
      Toast.makeText(this, "Error Occurred", Toast.LENGTH_SHORT).show();
    }
  }

  private void initViewModel(DashboardViewModel.DashboardViewModelFactory factory) {
    // Runs on the main thread through the posted handler. The provider keeps one view model per
    // activity scope, so the factory builds one only when none exists yet.
    viewModel = ViewModelProviders.of(this, factory).get(DashboardViewModel.class);
    setupNavigation();
  }

  /**
   * Runs on the single-thread executor from onCreate. The repository is built off the main thread,
   * then view model setup is posted back to the main looper because setupNavigation touches views.
   */
  private void loadViewModel(Handler handler) {
    ApiRepository dataHelper = RepositoryProvider.createDialogFactory(this);
    DashboardViewModel.DashboardViewModelFactory factory = new DashboardViewModel.DashboardViewModelFactory(getApplication(), dataHelper);
    handler.post(() -> initViewModel(factory));
  }

  private void openAssessmentFragment() {
    replaceFragment(new SessionDashboardFragment());
  }

  private void openJobSearchFragment() {
    replaceFragment(JobCategoryFragment.newInstance(false));
  }

  private void observeLogout() {
    // Each logout confirmation starts a new request and observes its own LiveData, tied to this
    // activity's lifecycle.
    viewModel.requestLogout().observe(this, x -> onLogoutResult(x));
  }

  private void confirmLeaveAssessment(String message) {
    // Confirming replaces the current screen with the assessment dashboard rather than popping one
    // screen.
    DialogHelper.showExitAlertDialog(this, message, true, this::openAssessmentFragment);
  }

  private void confirmLeaveJobSearch(String message) {
    DialogHelper.showExitAlertDialog(this, message, true, this::openJobSearchFragment);
  }

  private void refreshJobSearchFragment() {
    // Updates only a JobCategoryFragment registered under its class name as tag; if none is found,
    // the new mode is kept only in swipeMode.
    if (getSupportFragmentManager().findFragmentByTag(JobCategoryFragment.class.getName()) != null) {
      ((JobCategoryFragment) getSupportFragmentManager().findFragmentByTag(JobCategoryFragment.class.getName())).setSwipeEnabled(swipeMode);
    }
  }

  /**
   * Updates the category screen of the current tab first, then shows a job list for category index
   * 0 with every job in the response.
   */
  public void onJobsLoaded(JobListResponse jobListResponse) {
    updateJobFragment(jobListResponse);
    showFragment(JobListFragment.newInstance(jobListResponse.getListJobCategories().get(0), jobListResponse.getListJobs()));
  }

  public void updateJobFragment(JobListResponse jobListResponse) {
    // Checks only the top fragment of the selected tab; if that is not the category screen, the
    // response is not passed on.
    Fragment fragment = getNavigator().getCurrentFragment(getNavigationIndex());
    if (fragment instanceof JobCategoryFragment) {
      ((JobCategoryFragment) fragment).onCategoryUpdated(jobListResponse);
    }
  }

  public void showNavBar() {
    binding.bottomNavigation.setVisibility(View.VISIBLE);
  }

  public void showActionBar() {
    getSupportActionBar().show();
  }

  public void setJobList(ArrayList jobList) {
    this.jobList = jobList;
  }

  /**
   * Looks up the custom title view on each call; if the layout has none, nothing happens.
   */
  public void setToolbarTitle(String title) {
    TextView toolBarTitle = findViewById(R.id.toolbarTitle);
    if (toolBarTitle != null)
      toolBarTitle.setText(title);
  }

  @Override
  public int getFragmentContainerId() {
    return R.id.frame_layout;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    JioCandidateApp.getInstance().setActivity(this);
    // Block screenshots and keep the screen on
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // Must run before the findViewById calls below, which need the inflated layout.
    binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard);
    fromGoogleSignIn = getIntent().getBooleanExtra("IS_FROM_GOOGLE_SIGN_IN", false);
    fromDiscover = getIntent().getBooleanExtra("IS_FROM_DISCOVER_JIO", false);
    toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    // The single thread runs loadViewModel once; shutdown lets that queued task finish and then
    // stops the thread.
    ExecutorService executors = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    executors.execute(() -> loadViewModel(handler));
    executors.shutdown();

    // Registered with this activity as owner and enabled from the start, so this callback takes
    // back presses while the activity is started.
    getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
      @Override
      public void handleOnBackPressed() {
        int currentTabId = getNavigationIndex();
        Fragment currentFragment = getNavigator().getCurrentFragment(currentTabId);

        // Tab 2 is assessment. Leaving the instructions or question screen asks first, and
        // confirming opens the assessment dashboard.
        if (currentTabId == 2 &&
            (currentFragment instanceof AssessmentInstructionsFragment ||
                currentFragment instanceof QuestionAnswerFragment)) {
          confirmLeaveAssessment(getString(R.string.end_assessment_message));
        } else if (currentTabId == 2 &&
            currentFragment instanceof CarouselFragment) {
          // Brings the bottom bar back before popping the carousel.
          showNavBar();
          getNavigator().popFragment(currentTabId);
          return;
        } else if (currentTabId == 2 &&
            currentFragment instanceof VideoRecordingFragment) {
          // Brings the action bar back before popping the recording screen.
          showActionBar();
          getNavigator().popFragment(currentTabId);
          return;
        } else if (currentTabId == 0 &&
            currentFragment instanceof ScreeningQuestionsFragment) {
          // Tab 0 is job search. Leaving the screening questions asks first, and confirming
          // reopens the job category screen.
          confirmLeaveJobSearch(getString(R.string.end_assessment_message));
        } else if (currentTabId == 1 &&
            currentFragment instanceof ContactInfoFragment2 &&
            !((ContactInfoFragment2) currentFragment).isValid()) {
          // An invalid contact form blocks back: the dialog's callback does nothing, so the screen
          // stays.
          DialogHelper.showCancelableMessageDialog(MainActivity.this, "Alert",
              getString(R.string.contact_incomplete_message), false, this::doNothing);
        } else if (currentTabId == 1 &&
            currentFragment instanceof DocumentUploadFragment3 &&
            ((DocumentUploadFragment3) currentFragment).hasSelectedItems()) {
          // With documents selected, this screen is popped only after the user confirms the
          // warning.
          DialogHelper.showCancelableMessageDialog(MainActivity.this, "Alert",
              getString(R.string.doc_merge_warning_message), true, () -> navigateTo(currentTabId));
        } else if (currentTabId == 1 &&
            currentFragment instanceof DocumentUploadFragment2 &&
            ((DocumentUploadFragment2) currentFragment).isUploadDone()) {
          // Leaves two screens of this tab at once
          getNavigator().popFragment(currentTabId);
          getNavigator().popFragment(currentTabId);
        } else if (getNavigator().getStackSize(currentTabId) <= 1) {
          handleBackPress();
        } else {
          getNavigator().popFragment(currentTabId);
        }
      }

      private void doNothing() {
      }

      private void navigateTo(int currentTabId) {
        getNavigator().popFragment(currentTabId);
      }
    });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_dashboard_action_bar, menu);
    // Runs again after invalidateOptionsMenu, so the icon follows swipeMode.
    Drawable icon = getDrawable(swipeMode ? R.drawable.ic_menu_swipe : R.drawable.ic_menu_grid);
    menu.findItem(R.id.menu_swipe_toggle).setIcon(icon);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    switch (menuItem.getItemId()) {
      case R.id.menu_search:
        // Places the search sheet below the toolbar; for example, a getYOffset() of 60 and a
        // toolbar height of 140 give 200.
        int yOffset = getYOffset() + toolbar.getHeight();
        SearchFormFragment fragment = SearchFormFragment.newInstance(jobList, getFunctionalArea(), yOffset);
        fragment.setCancelable(true);

        if (!fragment.isAdded() && !fragment.isVisible() && !fragment.isRemoving())
          fragment.show(getSupportFragmentManager(), SearchFormFragment.class.getName());
        else
          fragment.dismiss();

        return true;

      case R.id.menu_swipe_toggle:
        // Flips the mode, applies it to the category screen, then rebuilds the menu so
        // onCreateOptionsMenu shows the other icon.
        swipeMode = !swipeMode;
        refreshJobSearchFragment();
        invalidateOptionsMenu();
        return true;

      case R.id.menu_logout:
        // Confirming calls observeLogout, which starts the request.
        DialogHelper.showCancelableMessageDialog(MainActivity.this, "Alert", "Do you want to logout ?", true,
            this::observeLogout);
        break;
    }
    return false;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Only request code 1 is handled. On Android 13 (TIRAMISU) and up, three results must be
    // granted, and below it four. When all are granted and tab 2 shows
    // StartVideoInterviewFragment, that screen moves on; otherwise, on that screen, back is
    // pressed.
    if (requestCode == 1) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
            grantResults[1] == PackageManager.PERMISSION_GRANTED &&
            grantResults[2] == PackageManager.PERMISSION_GRANTED) {

          // A result that arrives after the user has left the assessment tab or that screen is
          // ignored.
          if (getNavigationIndex() != 2)
            return;

          Fragment fragment = getNavigator().getCurrentFragment(getNavigationIndex());
          if (!(fragment instanceof StartVideoInterviewFragment))
            return;

          ((StartVideoInterviewFragment) fragment).navigateToFragment();
        } else if (getNavigationIndex() == 2) {
          // A denial while that screen is still on top goes through the back dispatcher, so the
          // callback above decides what to pop.
          if (getNavigator().getCurrentFragment(getNavigationIndex()) instanceof StartVideoInterviewFragment)
            onBackPressed();
        }
      } else {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
            grantResults[1] == PackageManager.PERMISSION_GRANTED &&
            grantResults[2] == PackageManager.PERMISSION_GRANTED &&
            grantResults[3] == PackageManager.PERMISSION_GRANTED) {

          // Same tab and screen checks as the branch above, for the four-result case.
          if (getNavigationIndex() != 2)
            return;

          Fragment fragment = getNavigator().getCurrentFragment(getNavigationIndex());
          if (!(fragment instanceof StartVideoInterviewFragment)) {
            return;
          }

          ((StartVideoInterviewFragment) fragment).navigateToFragment();
        } else if (getNavigationIndex() == 2) {
          // Same denial handling as the branch above.
          if (getNavigator().getCurrentFragment(getNavigationIndex()) instanceof StartVideoInterviewFragment)
            onBackPressed();
        }
      }
    }
  }

  public void checkAssessmentNav() {
    // Only marks the assessment item as checked in the bottom bar; no fragment changes here.
    binding.bottomNavigation.getMenu().findItem(R.id.nav_assessment).setChecked(true);
  }

  public void hideNavBar() {
    binding.bottomNavigation.setVisibility(View.GONE);
  }

  public void hideActionBar() {
    getSupportActionBar().hide();
  }

  /**
   * The discover entry keeps profile and discover and starts on profile. Every other entry drops
   * discover and starts on job search. Both paths remove galdeLix and add menu_offer_accept.
   */
  private void setupNavigation() {
    BaseFragment fragment;
    if (fromDiscover) {
      binding.bottomNavigation.getMenu().removeItem(R.id.nav_home);
      binding.bottomNavigation.getMenu().removeItem(R.id.nav_assessment);
      binding.bottomNavigation.getMenu().removeItem(R.id.nav_galdeLix);
      // inflateMenu adds the items of menu_offer_accept to the bar after the removals above.
      binding.bottomNavigation.inflateMenu(R.menu.menu_offer_accept);
      fragment = ProfileFragment.newInstance(fromGoogleSignIn, fromDiscover);
      setToolbarTitle(getString(R.string.profile));
      // The listener is attached only at the end, so checking this item does not run
      // onDrawerItemSelected.
      binding.bottomNavigation.getMenu().findItem(R.id.nav_profile).setChecked(true);
    } else {
      binding.bottomNavigation.getMenu().removeItem(R.id.nav_discoverJio);
      binding.bottomNavigation.getMenu().removeItem(R.id.nav_galdeLix);
      binding.bottomNavigation.inflateMenu(R.menu.menu_offer_accept);
      setToolbarTitle(getString(R.string.title_job_search));
      fragment = new JobCategoryFragment();
      binding.bottomNavigation.getMenu().findItem(R.id.nav_home).setChecked(true);
    }
    // The starting fragment is added once here; later tab changes come through
    // onDrawerItemSelected.
    addFragment(fragment);
    // Attached last, so none of the setup above triggers it; from now on each tap adds a fragment
    // to its tab.
    binding.bottomNavigation.setOnNavigationItemSelectedListener(this::onDrawerItemSelected);
  }
}
