package com.vallelia.jiocandidate.views.forgot;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelProviders;

import callback.LoadingListener;
import app.common.RepositoryProvider;
import app.databinding.AbstractForgotPasswordBinding;

import com.vallelia.jiocandidate.model.GenericResponse;
import com.vallelia.jiocandidate.views.base.BaseActivity;
import com.vallelia.velbeno.R;

/**
 * Allows a candidate to request a password reset.
 *
 *
 * Submits the email address entered by the candidate.
 */
public class ForgotPasswordActivity extends BaseActivity implements LoadingListener {

    private ForgotPasswordViewModel viewModel;

    private MediatorLiveData mediator;



    /**
     * Called when the activity is first created. Used for initialization logic.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        viewModel = ViewModelProviders.of(this, new ForgotPasswordViewModelFactory(getApplication(), RepositoryProvider.createDialogFactory(this))).get(ForgotPasswordViewModel.class);

        AbstractForgotPasswordBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);
        binding.setLifecycleOwner(this);
        // This activity, not the ViewModel, is bound to the layout's viewModel variable. The
        // ViewModel goes to forgotViewModel.
        binding.setViewModel(this);
        binding.setForgotViewModel(viewModel);
        binding.executePendingBindings();

        TextView pageTitle = findViewById(R.id.toolbarTitle);
        pageTitle.setText(getString(R.string.title_forgot_password));
    }

    /**
     * Called when the entered email is valid; sends the reset request.
     */
    @Override
    public void showProgress() {

        // Each valid submit sends a new request. A single mediator, observed for as long as this
        // activity lives, carries the results and the error titles.
        observeViewModel();
    }

    /**
     * Called when the user submits the form; validates the entered email.
     */
    @Override
    public void hideProgress() {
        hideKeyboard2();
        // validateEmail calls back exactly one of showProgress (valid address) or showMessage
        // (invalid).
        viewModel.validateEmail(this);
    }

    /**
     * Called when form validation fails so a message can be displayed.
     */
    @Override
    public void showMessage(String message) {
        showSnackbarWithCustomDuration(getString(R.string.error_invalid_username));
    }

    /**
     * Sends the password reset request and observes its result and errors.
     */
    private void observeViewModel(){
        String email = viewModel.email.getValue();
        // A MediatorLiveData only subscribes to its sources while it is itself observed. The no-op
        // observer below is what makes the request result and the error titles arrive.
        if (mediator == null) {
            mediator = new MediatorLiveData();
            mediator.addSource(viewModel.title, title -> showErrorMessage((String)title));
            mediator.observe(this,
                    value -> ignoreResult(value));
        }
        mediator.addSource(viewModel.requestPasswordReset(email),
                response -> handleResponse((GenericResponse)response));
    }

    /**
     * Handles the response from the password reset request.
     */
    private void handleResponse(GenericResponse result){
        if (result != null) {
            // Only type "S" counts as success, and getType() must not be null. Any other type
            // shows the server message and keeps the screen open.
            boolean success = result.getType().equals("S");
            String message = result.getMessage();
            if (success) {
                // A toast is used here because it stays visible after finish(), while a snackbar
                // belongs to this activity.
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                finish();
            } else
                showSnackbarWithCustomDuration(message);
        }
    }

    /**
     * Handles error messages from the password reset request.
     */
    private void showErrorMessage(String title){
        if(title != null){
            showSnackbarWithCustomDuration(title);
        }
    }

    /**
     * Empty observer that keeps the mediator active.
     */
    private static void ignoreResult(Object value) {}
}
