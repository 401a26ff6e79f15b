/*
 * Hosts the candidate experience survey screen, loading either the survey or the GaldeLix start
 * fragment depending on a boolean Intent extra set by createIntent. onCreate secures the window,
 * picks the fragment, sets up the toolbar and registers a back callback. On the GaldeLix fragment,
 * when both profile statuses are "X", back shows an end dialog that finishes and opens
 * LoginActivity. Otherwise back pops the current tab's stack or hands the message to the base
 * class. The menu's logout item asks for confirmation, then observes the view model's logout
 * request and, on success, signs out and restarts at login.
 */
package com.vallelia.jiocandidate.views.candidateExperienceSurvey;

import android.content.Context;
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

import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.PermissionHelper;
import app.solridor.GaldeLixInitialFragment;
import survey.SurveyFragment;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.vallelia.jiocandidate.JioCandidateApp;
import com.vallelia.jiocandidate.views.base.BaseNavigationActivity;
import com.vallelia.jiocandidate.views.dashboard.DashboardViewModel;
import com.vallelia.jiocandidate.views.login.LoginActivity;
import com.vallelia.velbeno.R;

public class CESDashboard extends BaseNavigationActivity {
    private DashboardViewModel logoutViewModel;
    private boolean isFromGaldeLix;

    /**
     * The extra key must match the one read in onCreate, where a missing extra defaults to false
     * and loads SurveyFragment.
     */
    public static Intent createIntent(Context context, boolean isFromGaldeLix) {
        Intent intent = new Intent(context, CESDashboard.class);
        intent.putExtra("IS_FROM_GaldeLix", isFromGaldeLix);
        return intent;
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.frameLayout;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ces_dashboard);
        // Passing FLAG_SECURE as both value and mask keeps window content out of screenshots and
        // screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // ✅ Get flag from Intent
        isFromGaldeLix = getIntent().getBooleanExtra("IS_FROM_GaldeLix", false);

        // ✅ Load proper fragment
        showFragment(isFromGaldeLix
                ? new GaldeLixInitialFragment()
                : new SurveyFragment());


        // The toolbar must be installed before getSupportActionBar is called, or that call returns
        // null and the next line throws.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The built-in title is hidden so the only visible title is the toolbarTitle TextView
        // filled by setToolbarTitle.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setToolbarTitle("Candidate Experience Survey");

        // On GaldeLixInitialFragment, back exits only when both statuses are "X". Otherwise it
        // falls through to handleBackPress, which pops the stack or passes the "Press again to
        // exit" message on.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                int currentTab = getNavigationIndex();

                if (getNavigator().getCurrentFragment(currentTab) instanceof GaldeLixInitialFragment) {
                    // Statuses are read fresh on every back press; with the literal as receiver a
                    // null status compares false instead of throwing, and case is ignored, so "x"
                    // and "X" both count.
                    String cesStatus = JioCandidateApp.getInstance().getProfileModel().getCesSurvey();
                    String galdeLixStatus = JioCandidateApp.getInstance().getProfileModel().getGaldelix();

                    if ("X".equalsIgnoreCase(cesStatus) && "X".equalsIgnoreCase(galdeLixStatus)) {
                        // Show final message if both are "X"
                        String message = getString(R.string.end_pre_boarding_message);
                        showEndMessage(CESDashboard.this, message);
                        // Returning here skips the fall-through at the end, so only the exit
                        // dialog appears.
                        return;
                    }
                } else if (getNavigator().getStackSize(currentTab) > 1) {
                    getNavigator().popFragment(currentTab);
                    return;
                }
                // handleBackPress checks the stack size again, so a GaldeLix fragment that is not
                // the stack's only entry is still popped there.
                CESDashboard.this.showBackPressMessage(CESDashboard.this,"Press again to exit");
            }

        });
    }

    /**
     * With a stack of 3 the top fragment is popped, leaving 2; with a stack of 1 the message goes
     * to handleBackPressWithMessage in the base class.
     */
    private void handleBackPress(String message) {
        int navIndex = getNavigationIndex();

            if (getNavigator().getStackSize(navIndex) > 1) {
                // Stack has more than one, pop fragment
                getNavigator().popFragment(navIndex);
            } else {
                // Last fragment, pass the message on
                handleBackPressWithMessage(message);

        }
    }

    /**
     * Static helpers take the activity explicitly so the anonymous back callback can reach these
     * private instance methods.
     */
    static void showBackPressMessage(CESDashboard dashboard, String message) {
        dashboard.handleBackPress(message);
    }

    static void showEndMessage(CESDashboard dashboard, String message) {
        dashboard.showMessageAndExit(message);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard_action_bar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_logout) {
            // The logout request is only sent from the dialog's confirm action, never directly
            // from the menu tap.
            DialogHelper.showCancelableMessageDialog(this, "Alert", "Do you want to logout ?", true, () -> {
                observeLogout();
            });
        }
        return false;
    }

    private void observeLogout() {
        // The provider is scoped to this activity, so a second logout reuses the same
        // DashboardViewModel instead of building a new one.
        logoutViewModel = ViewModelProviders.of(this,
                new DashboardViewModel.DashboardViewModelFactory(
                        getApplication(),
                        RepositoryProvider.createDialogFactory(this)
                )).get(DashboardViewModel.class);

        // Each call adds an observer tied to this activity's lifecycle, so results are delivered
        // only while it is started.
        logoutViewModel.requestLogout().observe(this, this::onLogoutResult);
    }
    private void onLogoutResult(Boolean isSuccess) {
        // The Boolean is unboxed here, so a null result would throw rather than take the error
        // branch.
        if (isSuccess) {
            DialogHelper.showCancelableMessageDialog(this, "Success", "Logged out successfully", false, new LogoutCallback(CESDashboard.this));
        } else {
            Toast.makeText(this, "Error Occurred", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A static nested class holds the activity through an explicit field instead of an implicit
     * outer reference.
     */
    private static class LogoutCallback implements DialogHelper.SimpleCallback {
        private final CESDashboard dashboard;

        LogoutCallback(CESDashboard dashboard) {
            this.dashboard = dashboard;
        }

        @Override
        public void onConfirm() {
            // Both branches end the same way: set the FirstTime preference, start LoginActivity
            // and finish. With a Google client this waits for signOut to complete, whether it
            // succeeded or failed.
            GoogleSignInClient googleSignInClient = ((JioCandidateApp) dashboard.getApplication()).getGoogleSignIn();
            if (googleSignInClient != null) {
                googleSignInClient.signOut().addOnCompleteListener(dashboard, this::navigateToLogin);
            } else {
                PermissionHelper.setPreference(dashboard.getApplicationContext(), "FirstTime", true);
                Intent intent = new Intent(dashboard, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the existing task, so back from the
                // login screen cannot return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                dashboard.startActivity(intent);
                dashboard.finish();
            }
        }

        private void navigateToLogin(Task task) {
            PermissionHelper.setPreference(dashboard.getApplicationContext(), "FirstTime", true);
            Intent intent = new Intent(dashboard, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            dashboard.startActivity(intent);
            dashboard.finish();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the entries of the shared dashboard menu that do not apply here, leaving only
        // logout; findItem returns null if an id is absent from the menu resource.
        menu.findItem(R.id.menu_change_pwd).setVisible(false);
        menu.findItem(R.id.menu_edit_profile).setVisible(false);
        menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
        menu.findItem(R.id.menu_search).setVisible(false);
        menu.findItem(R.id.menu_logout).setVisible(true);
        return true;
    }


    public void setToolbarTitle(String title) {
        // The null check lets a layout without toolbarTitle ignore the call instead of crashing.
        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    private void showMessageAndExit(String message) {
        // On confirm the activity finishes, then navigateTo from the base class opens
        // LoginActivity.
        DialogHelper.showExitAlertDialog(this,message,true,new DialogHelper.SimpleCallback() {
            @Override
            public void onConfirm() {
                CESDashboard.this.finish();
                CESDashboard.this.navigateTo(LoginActivity.class);
            }
        });

    }

}
