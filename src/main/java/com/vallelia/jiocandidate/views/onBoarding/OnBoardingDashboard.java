/*
 * Hosts the onboarding dashboard, whose bottom navigation is rebuilt from the offer-accept menu
 * and whose first screen depends on the launch intent and on flags in the app's profile model.
 * createIntent records whether the activity was opened after a preboarding submit. onCreate reads
 * that back to pick a details, pre-boarding or video fragment, or otherwise shows an experience
 * fragment. The back handler treats document upload and merge screens specially before popping the
 * current stack. Logout chains a confirm dialog, requestLogout, a success dialog, optional Google
 * sign-out and a fresh LoginActivity task.
 */
package com.vallelia.jiocandidate.views.onBoarding;

import com.google.android.gms.tasks.Task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallelia.jiocandidate.JioCandidateApp;
import com.vallelia.jiocandidate.views.base.BaseNavigationActivity;
import com.vallelia.jiocandidate.views.dashboard.DashboardViewModel;
import com.vallelia.jiocandidate.views.login.LoginActivity;
import com.vallelia.jiocandidate.views.resetpassword.ResetPasswordActivity;
import com.vallelia.velbeno.R;

import onboarding.OnBoardingDetailsFragment;
import onboarding.OnBoardingExperienceFragment;

import app.common.BottomNavUtils;
import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.PermissionHelper;
import app.discover.DiscoverMenuFragment;
import app.documents.DocumentUploadFragment;
import app.documents.MergeDocumentFragment;
import app.galdelix.GaldeLixFragment;
import app.galdelix.GaldeLixVideoFragment;
import app.viewmodel.ProfileFragment;

import com.vallelia.jiocandidate.views.base.BaseFragment;

/*
* OnBoarding Dashboard
* */
public class OnBoardingDashboard extends BaseNavigationActivity {

    private DashboardViewModel viewModel;

    /**
     * Read once in onCreate from the intent extra; false when the extra is absent.
     */
    private boolean isFromGaldeLixSubmit;

    /**
     * The extra key must match the one read in onCreate, which falls back to false when it is
     * missing.
     */
    public static Intent createIntent(Context context, boolean isFromGaldeLixSubmit) {
        Intent intent = new Intent(context, OnBoardingDashboard.class);
        intent.putExtra("IS_FROM_PRE_BOARDING_SUBMIT", isFromGaldeLixSubmit);
        return intent;
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.frameLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding_dashboard);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        DashboardViewModel.DashboardViewModelFactory modelFactory = new DashboardViewModel.DashboardViewModelFactory(getApplication(), RepositoryProvider.createDialogFactory(this));
        viewModel = ViewModelProviders.of(this, modelFactory).get(DashboardViewModel.class);
        BottomNavigationView navigationView = findViewById(R.id.navigation);

        // Setting the first option as selected in BNV
        navigationView.setSelectedItemId(R.id.nav_galdeLix);
        BottomNavUtils.disableShiftMode(navigationView);
        // Home, assessment and profile items are removed before inflateMenu() is called with the
        // offer-accept menu.
        navigationView.getMenu().removeItem(R.id.nav_home);
        navigationView.getMenu().removeItem(R.id.nav_assessment);
        navigationView.getMenu().removeItem(R.id.nav_profile);
        navigationView.inflateMenu(R.menu.menu_offer_accept);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        BaseFragment fragment;
        // Without the extra, as when started by a plain Intent, this is false and the else branch
        // shows OnBoardingExperienceFragment.
        isFromGaldeLixSubmit = getIntent().getBooleanExtra("IS_FROM_PRE_BOARDING_SUBMIT", false);
        if (isFromGaldeLixSubmit) {
            // The profile flags are compared by calling equals on them, so each flag read must be
            // non-null on this path. Example: stage 2 "X" gives OnBoardingDetailsFragment;
            // otherwise video-seen "X" gives GaldeLixFragment and any other value
            // GaldeLixVideoFragment.
            if (JioCandidateApp.getInstance().getProfileModel().getPreboardStage2().equals("X")) {
                // In both sub-branches a discover-exempt flag of "X" removes the discover tab, so
                // that tab stays only when the flag differs.
                if (JioCandidateApp.getInstance().getProfileModel().getDjExempt().equals("X")) {
                    navigationView.getMenu().removeItem(R.id.nav_discoverJio);
                }
                fragment = new OnBoardingDetailsFragment();
            } else {
                if (JioCandidateApp.getInstance().getProfileModel().getDjExempt().equals("X")) {
                    navigationView.getMenu().removeItem(R.id.nav_discoverJio);
                }
                if (JioCandidateApp.getInstance().getProfileModel().getVideoSeenFlag().equals("X")) {
                    fragment = new GaldeLixFragment();
                } else {
                    fragment = new GaldeLixVideoFragment();
                }
            }
            addFragment(fragment);
            setToolbarTitle("Pre boarding");
            // Marks the pre-boarding tab checked so the bar matches the fragment just added.
            MenuItem selectedTab = navigationView.getMenu().findItem(R.id.nav_galdeLix);
            selectedTab.setChecked(true);
        } else {
            showFragment(new OnBoardingExperienceFragment());
        }
        // These run after either branch, so in both cases index 0 is current and a ProfileFragment
        // is added.
        setNavigationIndex(0);
        addFragment(new ProfileFragment());
        // The listener is attached last, so the earlier setSelectedItemId call does not trigger
        // onNavigationItemSelected.
        navigationView.setOnNavigationItemSelectedListener(this::onNavigationItemSelected);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                int index = getNavigationIndex();
                // getNavigator() is dereferenced directly here, so it must be non-null whenever
                // back is pressed.
                Fragment fragment = getNavigator().getCurrentFragment(index);
                Log.d("TAG", "handleOnBackPressed: getCurrentTab() " + index);
                // Cases are checked in order; first, document selections on the index 0 stack
                // prompt a warning whose confirm action pops the current screen.
                if (index == 0 && fragment instanceof DocumentUploadFragment && ((DocumentUploadFragment) fragment).hasSelectedDocuments()) {
                    DialogHelper.showCancelableMessageDialog(OnBoardingDashboard.this, "Alert", getString(R.string.doc_merge_warning_message), true, () -> selectTab(index));
                } else if (index == 0 && fragment instanceof MergeDocumentFragment && ((MergeDocumentFragment) fragment).isUploadFinished()) {
                    // Leaves the merge screen and the screen below it
                    getNavigator().popFragment(index);
                    getNavigator().popFragment(index);
                } else {
                    // With more than one fragment stacked, OnBoardingDetailsFragment still defers
                    // to handleBackPress instead of popping, and any other fragment is popped; a
                    // single-fragment stack also goes to handleBackPress.
                    if (getNavigator().getStackSize(index) > 1) {
                        if (fragment instanceof OnBoardingDetailsFragment) {
                            handleBackPress();
                        } else {
                            getNavigator().popFragment(index);
                        }
                    } else {
                        handleBackPress();
                    }
                }
            }

            // Pops the top fragment of the stack at the given index.
            private void selectTab(int index) {
                getNavigator().popFragment(index);
            }
        });
    }

    /**
     * Maps a tapped item to a stack index, fragment and title: nav_galdeLix sets index 0, adds
     * OnBoardingDetailsFragment whatever the profile flags, and shows "Pre boarding";
     * nav_discoverJio uses index 3. Other items return false and stay unselected.
     */
    private boolean onNavigationItemSelected(MenuItem menuItem) {
        String title = "";
        switch (menuItem.getItemId()) {
            case R.id.nav_discoverJio:
                setNavigationIndex(3);
                addFragment(new DiscoverMenuFragment());
                title = "Discover Jio";
                break;
            case R.id.nav_galdeLix:
                setNavigationIndex(0);
                addFragment(new OnBoardingDetailsFragment());
                title = "Pre boarding";
                break;
            default:
                return false;
        }
        setToolbarTitle(title);
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dashboard_action_bar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false after every case, so handled items still pass on to other menu handlers.
        switch (item.getItemId()) {
            case R.id.menu_logout:
                DialogHelper.showCancelableMessageDialog(OnBoardingDashboard.this, "Alert", "Do you want to logout ?", true, () -> logout());
                break;
            case R.id.menu_change_pwd:
                // Opens ResetPasswordActivity on top of this one without finishing it.
                startActivity(new Intent(OnBoardingDashboard.this, ResetPasswordActivity.class));
                break;
            case R.id.go_to_video:
                // Swaps the current fragment through replaceFragment rather than addFragment.
                replaceFragment(new GaldeLixVideoFragment());
                break;
        }
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Logout is always shown; the other two items keep their inflated visibility unless stage
        // 2 is "X".
        MenuItem logoutMenu = menu.findItem(R.id.menu_logout);
        MenuItem changePasswordMenu = menu.findItem(R.id.menu_change_pwd);
        MenuItem goToVideoMenu = menu.findItem(R.id.go_to_video);
        logoutMenu.setVisible(true);
        // This runs on every menu preparation, and in stage 2 it also adds an
        // OnBoardingDetailsFragment each time.
        if (JioCandidateApp.getInstance().getProfileModel().getPreboardStage2().equals("X")) {
            changePasswordMenu.setVisible(false);
            goToVideoMenu.setVisible(false);
            addFragment(new OnBoardingDetailsFragment());
        }
        return true;
    }

    public void setToolbarTitle(String title) {
        // The toolbar's own title is disabled in onCreate, so this TextView carries the title; if
        // the layout lacks it, the call does nothing.
        TextView mTitle = findViewById(R.id.toolbarTitle);
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    /**
     * Called from the sign-out task listener on any outcome; the task argument is not read.
     */
    private void navigateToLogin(Task logoutEvent) {
        PermissionHelper.setPreference(this.getApplicationContext(), "FirstTime", true);
        Intent intent = new Intent(OnBoardingDashboard.this, LoginActivity.class);
        // Clearing the task keeps back navigation from the login screen from returning here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Without bank data the same preference and login navigation run at once; otherwise they run
     * in the listener passed to addOnCompleteListener().
     */
    private void logoutAndNavigate() {
        JioCandidateApp applicationInstance = ((JioCandidateApp) getApplication());
        GoogleSignInClient bankAccount = applicationInstance.getGoogleSignIn();
        if (bankAccount != null) {
            // Binding the listener to this activity drops it if the activity stops before sign-out
            // completes.
            bankAccount.signOut()
                    .addOnCompleteListener(OnBoardingDashboard.this, this::navigateToLogin);
        } else {
            PermissionHelper.setPreference(this.getApplicationContext(), "FirstTime", true);
            Intent intent = new Intent(OnBoardingDashboard.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    private void logout() {
        // Each call adds a new lifecycle-bound observer to the LiveData from requestLogout.
        viewModel.requestLogout().observe(OnBoardingDashboard.this, result -> onLogoutResult(result));
    }

    private void onLogoutResult(Boolean result) {

        // Unboxed here, so the value must be non-null; true opens the success dialog whose action
        // runs logoutAndNavigate, false only shows a toast.
        if (result) {
            DialogHelper.showCancelableMessageDialog(OnBoardingDashboard.this, "Success", "Logged out successfully", false, this::logoutAndNavigate);
        } else {
            Toast.makeText(this, "Error Occurred", Toast.LENGTH_SHORT).show();
        }
    }


}
