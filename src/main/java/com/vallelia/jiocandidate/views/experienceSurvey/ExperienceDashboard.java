package com.vallelia.jiocandidate.views.experienceSurvey;

import android.os.Bundle;
import android.view.Menu;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.vallelia.jiocandidate.views.base.BaseNavigationActivity;
import com.vallelia.velbeno.R;

import onboarding.OnBoardingDetailsFragment;

import app.survey.ExperienceSurveyFragment;

/**
 * Container activity for the feedback flow.
 *
 * Hosts the feedback fragments and handles back navigation.
 */
public class ExperienceDashboard extends BaseNavigationActivity {

    /**
     * Id of the container view that hosts the fragments.
     */
    @Override
    public int getFragmentContainerId() {
        return R.id.frameLayout;
    }


    /**
     * Updates the toolbar title on screen.
     */
    public void setToolbarTitle(String title) {
        // A layout without a toolbarTitle view leaves the title unchanged instead of throwing.
        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    private String joinFlag;
    private String message;

    /**
     * Called when the activity is first created. Used for initialization logic.
     *
     * Shows the feedback fragment and registers the back handling.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience_dashboard);
        // Marks the window secure so its contents stay out of screenshots, screen recordings and
        // the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setToolbarTitle("Feedback");

        joinFlag = getIntent().getStringExtra("joinFlag");
        message = getIntent().getStringExtra("message");

        // A joinFlag extra selects the newInstance variant, which also carries message. Without
        // joinFlag the fragment gets no arguments, and message is dropped even when it was sent.
        showFragment(joinFlag != null
                ? ExperienceSurveyFragment.newInstance(joinFlag, message)
                : new ExperienceSurveyFragment());
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back pops within the current tab only while its stack holds more than one
                // fragment. An OnBoardingDetailsFragment on top, or a single-entry stack, goes to
                // handleBackPress instead.
                int currentTabIndex = getNavigationIndex();
                Fragment currentFragment = getNavigator().getCurrentFragment(currentTabIndex);
                // Check if the current tab's back stack has multiple entries
                if (getNavigator().getStackSize(currentTabIndex) > 1) {
                    // If the current fragment is a OnBoardingDetailsFragment, handle back press differently
                    if (currentFragment instanceof OnBoardingDetailsFragment) {
                        handleBackPress();
                    } else {
                        // Otherwise, pop the fragment stack
                        getNavigator().popFragment(currentTabIndex);
                    }
                } else {
                    // If there is only one entry, just handle the app-level back press
                    handleBackPress();
                }
            }
        });
    }

    /**
     * Called to create action-bar menu items for this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dashboard_action_bar, menu);
        // Returning true is what makes the inflated menu appear.
        return true;
    }

}
