/*
 * Hosts the offer-acceptance dashboard, where a bottom navigation bar switches between a profile
 * stack at index 0 and a discover stack at index 3, using the base class's navigator. The back
 * handler pops within the current stack before falling back to handleBackPress. Logout runs as a
 * chain: confirmation dialog, DashboardViewModel.requestLogout, success dialog, optional Google
 * sign-out and finally a fresh LoginActivity task.
 */
package com.vallelia.jiocandidate.views.offeracceptance;

import com.google.android.gms.tasks.Task;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallelia.jiocandidate.JioCandidateApp;
import com.vallelia.jiocandidate.views.base.BaseNavigationActivity;
import com.vallelia.jiocandidate.views.dashboard.DashboardViewModel;
import com.vallelia.jiocandidate.views.login.LoginActivity;
import com.vallelia.velbeno.R;

import app.common.BottomNavUtils;
import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.PermissionHelper;
import app.discover.DiscoverMenuFragment;
import app.viewmodel.ProfileFragment;

public class OfferAcceptDashboard extends BaseNavigationActivity {

    private DashboardViewModel viewModel;


    @Override
        public int getFragmentContainerId() {
            return R.id.frameLayout;
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_offer_accept_dashboard);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Index 0 is set before adding ProfileFragment, matching the nav_profile case in
        // onNavigationItemSelected.
        setNavigationIndex(0);
        addFragment(new ProfileFragment());
        // The factory hands the view model the application and a repository from
        // RepositoryProvider.createDialogFactory; ViewModelProviders keeps the same instance
        // across configuration changes.
        DashboardViewModel.DashboardViewModelFactory modelFactory = new DashboardViewModel.DashboardViewModelFactory(getApplication(), RepositoryProvider.createDialogFactory(this));
        viewModel = ViewModelProviders.of(this, modelFactory).get(DashboardViewModel.class);
        BottomNavigationView navigationView = findViewById(R.id.navigation);
        // This selection happens before the listener is attached below, so it does not run
        // onNavigationItemSelected; the profile item is then checked by hand so the bar matches
        // the shown fragment.
        navigationView.setSelectedItemId(R.id.nav_discoverJio);
        BottomNavUtils.disableShiftMode(navigationView);
        navigationView.setOnNavigationItemSelectedListener(this::onNavigationItemSelected);
        // Setting the first option as selected in BNV
        setToolbarTitle("Profile");
        MenuItem selectedTab = navigationView.getMenu().findItem(R.id.nav_profile);
        selectedTab.setChecked(true);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {

                // Pops within the current tab's stack while it holds more than one fragment; with
                // one fragment or no navigator, handleBackPress decides what happens.
                int index = getNavigationIndex();
                if (getNavigator() != null) {
                    if (getNavigator().getStackSize(index) > 1) {
                        getNavigator().popFragment(index);
                    } else {
                        handleBackPress();
                    }
                } else {
                    handleBackPress();
                }
            }
        });

    }

    /**
     * Maps a tapped item to a stack index, a new fragment and a toolbar title; for example
     * nav_discoverJio sets index 3, adds DiscoverMenuFragment and shows "Discover Jio". Unknown
     * items return false so the bar does not mark them selected.
     */
    private boolean onNavigationItemSelected(MenuItem menuItem) {
        String title = "";
        switch (menuItem.getItemId()) {
            case R.id.nav_discoverJio:
                setNavigationIndex(3);
                addFragment(new DiscoverMenuFragment());
                title = "Discover Jio";
                break;
            case R.id.nav_profile:
                setNavigationIndex(0);
                addFragment(new ProfileFragment());
                title = "Profile";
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

        switch (item.getItemId()) {
            case R.id.menu_logout:
                DialogHelper.showCancelableMessageDialog(OfferAcceptDashboard.this, "Alert", "Do you want to logout ?", true, this::logout);
                break;
        }
        // Returns false even after handling logout, so the menu event continues to other handlers.
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // These four action bar items are hidden on every menu preparation; items not looked up
        // here keep their inflated visibility.
        MenuItem changePasswordMenu = menu.findItem(R.id.menu_change_pwd);
        MenuItem editProfileMenu = menu.findItem(R.id.menu_edit_profile);
        MenuItem swipeToggleMenu = menu.findItem(R.id.menu_swipe_toggle);
        MenuItem searchMenu = menu.findItem(R.id.menu_search);
        changePasswordMenu.setVisible(false);
        editProfileMenu.setVisible(false);
        swipeToggleMenu.setVisible(false);
        searchMenu.setVisible(false);
        return true;
    }

    public void setToolbarTitle(String title) {
        // The title lives in this TextView because the built-in toolbar title is disabled in
        // onCreate; if the layout lacks it, the call does nothing.
        TextView mTitle = findViewById(R.id.toolbarTitle);
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    /**
     * Runs when sign-out completes, whether it succeeded or failed, since addOnCompleteListener
     * fires on any outcome; the task argument is not read.
     */
    private void navigateToLogin(Task logoutEvent) {
        PermissionHelper.setPreference(this.getApplicationContext(), "FirstTime", true);
        Intent intent = new Intent(OfferAcceptDashboard.this, LoginActivity.class);
        // The three flags clear the existing task so back from the login screen cannot return to
        // this dashboard.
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
        // Tying the listener to this activity removes it if the activity stops before sign-out
        // finishes.
        if (bankAccount != null) {
            bankAccount.signOut()
                    .addOnCompleteListener(OfferAcceptDashboard.this, this::navigateToLogin);
        } else {
            PermissionHelper.setPreference(this.getApplicationContext(), "FirstTime", true);
            Intent intent = new Intent(OfferAcceptDashboard.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    private void logout() {
        // Each call starts a new observation of the LiveData returned by requestLogout, tied to
        // this activity's lifecycle.
        viewModel.requestLogout().observe(OfferAcceptDashboard.this, result -> onLogoutResult(result));
    }

    private void onLogoutResult(Boolean result) {

        // The observed value is unboxed here, so it must be non-null; true opens the success
        // dialog whose action runs logoutAndNavigate, false only shows a toast.
        if (result) {
            DialogHelper.showCancelableMessageDialog(OfferAcceptDashboard.this, "Success", "Logged out successfully", false, this::logoutAndNavigate);
        } else {
            Toast.makeText(this, "Error Occurred", Toast.LENGTH_SHORT).show();
        }
    }
}
