/*
 * Password-reset screen that reads an alias, a user id and a from-login flag from the launching
 * intent. It builds a FormViewModel through ResetPasswordViewModelFactory and binds it, together
 * with this activity as ActionHandler, to the layout. Submit hides the keyboard and hands control
 * to viewModel.submit(this). The view model answers through the ActionHandler methods;
 * observeViewModel starts resetPassword and subscribes to its result and to error messages. A
 * non-null result shows a success dialog, whose callback either opens a fresh login task or, when
 * the screen was opened from login, just closes it.
 */
package com.vallelia.jiocandidate.views.resetpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.FileUtils;
import app.databinding.InputFormBinding;

import form.ActionHandler;
import passwordreset.FormViewModel;

import com.vallelia.jiocandidate.model.GenericResponse;
import com.vallelia.jiocandidate.views.base.BaseActivity;
import com.vallelia.jiocandidate.views.login.LoginActivity;
import com.vallelia.velbeno.R;

public class ResetPasswordActivity extends BaseActivity implements ActionHandler {
    InputFormBinding binding;
    FormViewModel viewModel;
    private String aliasName;
    private String userId;

    /**
     * When true, a finished reset only closes this screen instead of starting LoginActivity.
     */
    private boolean isFromLogin;

    private final Observer<GenericResponse> resetObserver =
            response -> onResetResultReceived(this, response);

    private final Observer<String> messageObserver =
            message -> onMessageReceived(this, message);

    public static void onMessageReceived( ResetPasswordActivity activity,  String message) {
        activity.showErrorMessage(message);
    }

    public static void onResetResultReceived( ResetPasswordActivity activity,  GenericResponse response) {
        activity.onResetSuccess(response);
    }

    /**
     * The keys written here are the ones onCreate reads back.
     */
    public static Intent createIntent( Context context,  String aliasName,
                                            String userId, boolean isFromLogin) {
        Intent i = new Intent(context, ResetPasswordActivity.class);
        i.putExtra("ALIAS_NAME", aliasName);
        i.putExtra("USER_ID", userId);
        i.putExtra("IS_FROM_LOGIN", isFromLogin);
        return i;
    }

    /**
     * No alias or user id is written, so getStringExtra returns null for both in onCreate and
     * resetPassword receives nulls.
     */
    public static Intent createLoginIntent( Context context,  boolean isFromLogin) {
        Intent i = new Intent(context, ResetPasswordActivity.class);
        i.putExtra("IS_FROM_LOGIN", isFromLogin);
        return i;
    }

    /**
     * The three flags make LoginActivity the root of a new task with the old activities cleared.
     * In both branches this screen finishes.
     */
    private void navigateToLogin() {
        if(!isFromLogin) {
            Intent i = new Intent(this, LoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
        finish();
    }

    /**
     * Null responses are ignored, and navigation happens only after the user dismisses the success
     * dialog.
     */
    private void onResetSuccess( GenericResponse generic) {
        if (generic != null) {
            DialogHelper.showMessageDialog(
                    this,
                    "Success",
                    generic.getMessage(),
                    () -> {
                        navigateToLogin();
                    });
        }
    }

    private void showErrorMessage( String message) {
        if (message != null) {
            showSnackbarWithCustomDuration(message);
        }
    }

    /**
     * viewModel must already be built, because setInputData hands it to the layout; onCreate keeps
     * that order.
     */
    private void setupBinding() {
        binding =
                DataBindingUtil.setContentView(
                        this,
                        R.layout.dialog_reset_password);
        binding.setContactData(this);
        binding.setInputData(viewModel);
        binding.setLifecycleOwner(this);
    }

    /**
     * The toolbar title is looked up in the content view, so this must run after setupBinding.
     */
    private void setupToolbar() {
        TextView tv = this.findViewById(
                R.id.toolbarTitle);
        tv.setText(getString(R.string.lbl_change_password));
    }

    @Override
    public void observeViewModel() {
        // Every call issues a new resetPassword request with the stored alias and user id. The
        // same observer instances are reused for each request.
        viewModel.resetPassword(aliasName, userId).observe(this, resetObserver);
        viewModel.messageLiveData.observe(this, messageObserver);
    }

    @Override
    public void onResetError( String message) {
        showSnackbarWithCustomDuration(message);
    }

    @Override
    public void onValidationError( String message) {
        showSnackbarWithCustomDuration(message);
    }

    @Override
    public void onSubmitClicked() {
        hideKeyboard2();
        viewModel.submit(this);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and keeps the window's content off non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        this.aliasName = this.getIntent().getStringExtra("ALIAS_NAME");
        this.userId = this.getIntent().getStringExtra("USER_ID");
        // The flag defaults to false, which sends the user to LoginActivity after a reset.
        this.isFromLogin = this.getIntent().getBooleanExtra("IS_FROM_LOGIN",false);
        this.viewModel =
                ViewModelProviders.of(
                        this, new ResetPasswordViewModelFactory(
                        this.getApplication(),
                        RepositoryProvider.createDialogFactory(
                                this))).get(
                        FormViewModel.class);

        setupBinding();
        setupToolbar();

        // editText3 is checked for strength on each change and cut to 15 characters after it.
        // Trimming re-enters the watcher once and then stops at length 15.
        binding.editText3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean isPasswordValid = FileUtils.isStrongPassword(binding.editText3.getText().toString());
                if (!isPasswordValid) {
                    binding.editText3.setError(getString(R.string.error_invalid_password_regex));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                int maxCharCount = 15;

                int textCount = s.length();

                if (textCount > maxCharCount) {
                    s.delete(maxCharCount, textCount);
                }

            }
        });
        // editText1 gets the same strength check and 15-character cap as editText3.
        binding.editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean isPasswordValid = FileUtils.isStrongPassword(binding.editText1.getText().toString());
                if (!isPasswordValid) {
                    binding.editText1.setError(getString(R.string.error_invalid_password_regex));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                int maxCharCount = 15;

                int textCount = s.length();

                if (textCount > maxCharCount) {
                    s.delete(maxCharCount, textCount);
                }

            }
        });
    }
}
