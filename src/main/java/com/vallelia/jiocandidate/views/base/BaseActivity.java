package com.vallelia.jiocandidate.views.base;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import app.common.NetworkUtils;

/**
 * Base of the app's activities: snackbar messages, hiding the keyboard, opening other
 * activities and the connectivity check.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * How long a message from showSnackbarWithCustomDuration stays on screen, in milliseconds.
     */
    private static final int SNACKBAR_DURATION = 5000;

    /**
     * Shows the message in a snackbar at the bottom of the screen.
     */
    public void showSnackbarWithCustomDuration(String message) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        snackbar.setDuration(SNACKBAR_DURATION);
        snackbar.show();
    }

    /**
     * Hides the soft keyboard, whichever view of this window has the focus.
     */
    public void hideKeyboard2() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Starts the given activity; this one stays open.
     */
    public void navigateTo(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    /**
     * Starts the given activity; its result comes back to onActivityResult with requestCode.
     */
    public void navigateForResult(Class<?> activityClass, int requestCode) {
        startActivityForResult(new Intent(this, activityClass), requestCode);
    }

    /**
     * True when a network is available or connecting.
     */
    public boolean isConnected() {
        return NetworkUtils.isNetworkAvailable(this);
    }
}
