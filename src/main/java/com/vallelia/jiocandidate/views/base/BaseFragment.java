package com.vallelia.jiocandidate.views.base;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

/**
 * Base of the fragments that the dashboards host. mActivity and mFragmentNavigation are set in
 * onAttach; both stay null when the host is not a BaseNavigationActivity.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Opens a fragment on the host's current tab.
     */
    public interface FragmentNavigation {
        void showFragment(Fragment fragment);
    }

    /**
     * The hosting dashboard.
     */
    public BaseNavigationActivity mActivity;

    /**
     * The host, seen as the navigation that opens the next fragment on the current tab.
     */
    public FragmentNavigation mFragmentNavigation;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseNavigationActivity) {
            mActivity = (BaseNavigationActivity) context;
        }
        if (context instanceof FragmentNavigation) {
            mFragmentNavigation = (FragmentNavigation) context;
        }
    }

    /**
     * Shows the message in a short snackbar on the host screen.
     */
    public void showSnackbar(String message) {
        Snackbar.make(requireActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Shows the message in a long snackbar on the host screen, so it stays readable when the
     * caller moves on to another fragment right after.
     */
    public void showSnackbarWithDelay(String message) {
        Snackbar.make(requireActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Hides the soft keyboard of the host window.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(requireActivity().getWindow().getDecorView().getWindowToken(), 0);
    }
}
