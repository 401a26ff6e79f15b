package com.vallelia.jiocandidate.views.base;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the picker and form dialogs. activity is the hosting activity, set in onAttach; it
 * stays null when the host is not a BaseActivity.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * The hosting activity.
     */
    protected BaseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    /**
     * Hides the soft keyboard of this dialog's window.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(requireView().getWindowToken(), 0);
    }

    /**
     * Hides the keyboard and closes this dialog. tag is the tag the caller showed the dialog
     * under (empty when it used none); the dialog closed is always this one.
     */
    public void dismissAndHideKeyboard(String tag) {
        hideKeyboard();
        dismiss();
    }
}
