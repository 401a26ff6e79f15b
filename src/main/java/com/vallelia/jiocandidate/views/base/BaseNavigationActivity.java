package com.vallelia.jiocandidate.views.base;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import input.FragmentStackManager;

/**
 * Base of the dashboards: hosts fragments in one container with a stack of fragments per tab
 * (bottom-navigation item). The subclass keeps the current tab with setNavigationIndex and opens
 * fragments on it; back handling pops the tab's stack and, on its last fragment, asks for a
 * second press before closing.
 */
public abstract class BaseNavigationActivity extends BaseActivity implements BaseFragment.FragmentNavigation {

    /**
     * Message of handleBackPress.
     */
    private static final String EXIT_MESSAGE = "Press again to exit";

    /**
     * A second back press within this many milliseconds closes the screen.
     */
    private static final long EXIT_INTERVAL = 2000;

    private FragmentStackManager navigator;
    private int navigationIndex;
    private long lastBackPressTime;

    /**
     * Id of the view that holds the fragments.
     */
    public abstract int getFragmentContainerId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the id is kept here, so the subclass may set its content view after this call.
        navigator = FragmentStackManager.builder(getSupportFragmentManager(), getFragmentContainerId()).build();
    }

    /**
     * The per-tab fragment stacks.
     */
    public FragmentStackManager getNavigator() {
        return navigator;
    }

    public int getNavigationIndex() {
        return navigationIndex;
    }

    /**
     * Sets the tab the next fragment calls act on.
     */
    public void setNavigationIndex(int navigationIndex) {
        this.navigationIndex = navigationIndex;
    }

    /**
     * Shows the current tab: its top fragment when it has one, else the given fragment as its
     * first.
     */
    public void addFragment(Fragment fragment) {
        navigator.selectTab(navigationIndex, fragment);
    }

    /**
     * Opens the fragment on top of the current tab's stack.
     */
    @Override
    public void showFragment(Fragment fragment) {
        if (navigator.getStackSize(navigationIndex) == 0) {
            navigator.selectTab(navigationIndex, fragment);
        } else {
            navigator.addFragment(navigationIndex, fragment);
        }
    }

    /**
     * Makes the fragment the only one of the current tab's stack.
     */
    public void replaceFragment(Fragment fragment) {
        if (navigator.getStackSize(navigationIndex) == 0) {
            navigator.selectTab(navigationIndex, fragment);
        } else {
            navigator.replaceStack(navigationIndex, fragment);
        }
    }

    /**
     * Makes index the current tab and shows its top fragment; a tab with no fragment yet gets
     * one from the next showFragment or replaceFragment.
     */
    public void selectTab(int index) {
        navigationIndex = index;
        if (navigator.getStackSize(index) > 0) {
            navigator.selectTab(index, null);
        }
    }

    /**
     * Back on the last fragment of a tab, with the default message.
     */
    public void handleBackPress() {
        handleBackPressWithMessage(EXIT_MESSAGE);
    }

    /**
     * Closes the screen when back was pressed once already within the last two seconds;
     * otherwise shows the message.
     */
    public void handleBackPressWithMessage(String message) {
        long now = System.currentTimeMillis();
        if (now - lastBackPressTime < EXIT_INTERVAL) {
            finish();
        } else {
            lastBackPressTime = now;
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the message in a long snackbar whose text may wrap over several lines.
     */
    public void showMultilineSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setMaxLines(5);
        snackbar.show();
    }

    /**
     * Height of the status bar in pixels: where the content of the window starts.
     */
    public int getYOffset() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Height of the display in pixels; the job search form takes it as the height it may fill.
     */
    public int getFunctionalArea() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
