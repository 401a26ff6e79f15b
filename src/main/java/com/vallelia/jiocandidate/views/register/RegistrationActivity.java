/*
 * Registration screen that binds a form layout to a DetailViewModel and to this activity as the
 * form's FormViewModel handler. Once the country list arrives it preselects India. On submit it
 * checks connectivity and the form, shows a privacy-policy dialog, and only then registers using
 * the chosen country's code. A non-null registration response opens a completion dialog whose
 * callback finishes with RESULT_OK. When the intent carries IS_FROM_GOOGLE_SIGN_IN, the name and
 * email are prefilled, zipField and emailField are hidden, and phoneField is disabled. The same
 * flag is passed to checkForm (negated) and to navigateNext.
 */
package com.vallelia.jiocandidate.views.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.common.RepositoryProvider;
import app.common.DateDialogs;
import app.common.DialogHelper;
import app.common.FileUtils;
import app.common.NetworkUtils;
import app.databinding.DetailFormBinding;
import app.picker.CountryPickerDialog;

import registration.DetailViewModel;
import registration.DetailViewModelFactory;
import registration.FormViewModel;

import com.vallelia.jiocandidate.model.Country;
import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.BaseNavigationActivity;
import com.vallelia.velbeno.R;

import java.util.ArrayList;
import java.util.Objects;

public class RegistrationActivity extends BaseNavigationActivity implements FormViewModel,
        DateDialogs.DateChooser {
    private DetailFormBinding binding;
    private DetailViewModel viewModel;
    /**
     * Set in onCreate only from whether the IS_FROM_GOOGLE_SIGN_IN extra is present, not from its
     * boolean value.
     */
    private boolean isFromGoogleSignIn = false;

    /**
     * The observers are kept in fields so every observe call passes the same instance. LiveData
     * ignores re-adding an observer already registered with the same owner, so repeated
     * observeViewModel or requestRegistration calls do not stack up duplicate callbacks.
     */
    private final Observer<ArrayList<Country>> countryListObserver =
            countries -> onCountryListChanged(this, countries);
    private final Observer<StatusResponse2> userObserver =
            user -> onUserChanged(this, user);
    private final Observer<String> messageObserver =
            message -> onMessageReceived(this, message);
    /**
     * Attached to infoMessage in observeViewModel, so values on that channel are received and
     * dropped.
     */
    private final Observer<String> noOpObserver = RegistrationActivity::onNoOpMessage;

    /**
     * These static forwarders let the observer lambdas above reach this activity's private
     * handlers.
     */
    public static void onCountryListChanged(RegistrationActivity activity, ArrayList<Country> countries) {
        activity.selectIndiaCountry(countries);
    }

    public static void onUserChanged(RegistrationActivity activity, StatusResponse2 user) {
        activity.onRegistrationResult(user);
    }

    public static void onMessageReceived(RegistrationActivity activity, String message) {
        activity.showErrorMessage(message);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and keeps the window's content off non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The view model must exist before setupBinding, because the binding is given viewModel
        // there.
        viewModel = ViewModelProviders.of(
                this,
                new DetailViewModelFactory(
                        getApplication(), RepositoryProvider.createDialogFactory(this))
        ).get(
                DetailViewModel.class);
        setupBinding();

        // The title view sits inside dividerView, so this lookup works only after setupBinding has
        // inflated the layout.
        TextView tv = binding.dividerView.findViewById(
                R.id.toolbarTitle);
        tv.setText(getString(R.string.title_registration));
        observeViewModel();

        // Prefilling runs after the binding and observers exist, because it writes into
        // viewModel.formData and changes bound views.
        if(getIntent().hasExtra("IS_FROM_GOOGLE_SIGN_IN")){
            isFromGoogleSignIn = true;
            prefillFromGoogle(getIntent().getStringExtra("DISPLAY_NAME"),
                    getIntent().getStringExtra("EMAIL_ID"));
        }

        // Each edit re-runs the strength check. afterTextChanged cuts the text to 15 characters,
        // so pasting 18 characters calls delete(15, 18). That delete fires the watcher again, but
        // at length 15 nothing more is removed.
        binding.zipField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean isPasswordValid = FileUtils.isStrongPassword(binding.zipField.getText().toString());
                if (!isPasswordValid) {
                    binding.zipField.setError(getString(R.string.error_invalid_password_regex));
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

        // emailField gets the same strength check and 15-character cap as zipField.
        binding.emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean isPasswordValid = FileUtils.isStrongPassword(binding.emailField.getText().toString());
                if (!isPasswordValid) {
                    binding.emailField.setError(getString(R.string.error_invalid_password_regex));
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

        // Back first pops a fragment from the current navigation stack. With a stack size of 2 it
        // pops down to 1, and with a stack size of 1 it finishes the activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                int index = getNavigationIndex();
                if (getNavigator() != null && getNavigator().getStackSize(index) > 1) {
                    getNavigator().popFragment(index);
                } else {
                    finish();
                }
            }
        });
    }


    /**
     * The name is split on single spaces, and only the first two parts are used, so "A B C" gives
     * first name "A" and last name "B". A name without a space leaves both fields untouched. The
     * email is set whatever its value.
     */
    private void prefillFromGoogle(String name, String email) {
        if (name != null && name.trim().length() > 0 && name.contains(" ")) {
            String[] n = name.split(" ");
            viewModel.formData.firstName.setValue(n[0]);
            viewModel.formData.lastName.setValue(n[1]);
        }
        viewModel.formData.email.setValue(email);
        binding.zipField.setVisibility(View.GONE);
        binding.emailField.setVisibility(View.GONE);
        binding.phoneField.setEnabled(false);
    }


    /**
     * All three extras are always written, so onCreate's hasExtra check is true for any intent
     * built here.
     */
    public static Intent createIntent(Context context, boolean isFromGoogleSignIn, String displayName,String emailId) {
        Intent i = new Intent(context, RegistrationActivity.class);
        i.putExtra("DISPLAY_NAME", displayName);
        i.putExtra("EMAIL_ID", emailId);
        i.putExtra("IS_FROM_GOOGLE_SIGN_IN", isFromGoogleSignIn);
        return i;
    }

    public static void onNoOpMessage(String s) {
        ignoreMessage(s);
    }

    private static void ignoreMessage(String s) {
        // Messages on this channel are deliberately ignored
    }

    /**
     * Null messages are skipped; the show* overrides below pass their message straight to a
     * snackbar, and only warnings use the multiline form.
     */
    private void showErrorMessage(String message) {
        if (message != null) {
            showSnackbarWithCustomDuration(message);
        }
    }

    @Override
    public void showInfoMessage(String message) {
        showSnackbarWithCustomDuration(message);
    }

    @Override
    public void showGenericMessage(String message) {
        showSnackbarWithCustomDuration(message);
    }

    @Override
    public void showWarningMessage(String message) {
        showMultilineSnackbar(message);
    }

    @Override
    public void showApiError(String message) {
        showSnackbarWithCustomDuration(message);
    }

    @Override
    public void showServerError(String message) {
        showSnackbarWithCustomDuration(message);
    }

    @Override
    public void showNetworkError(String message) {
        showSnackbarWithCustomDuration(message);
    }

    /**
     * Fragments pushed by the base navigation activity are placed in llContentLayout.
     */
    @Override
    public int getFragmentContainerId() {
        return R.id.llContentLayout;
    }


    @Override
    public void onLoginClicked() {
        viewModel.navigateNext(this,isFromGoogleSignIn);
    }

    /**
     * The picker receives whatever list the countries LiveData holds at this moment; it does not
     * wait for a load.
     */
    @Override
    public void onCountryFieldClicked() {
        ArrayList<Country> list = viewModel.getCountries().getValue();
        CountryPickerDialog mCountryPickerDialog = CountryPickerDialog.newInstance(list);
        mCountryPickerDialog.show(getSupportFragmentManager(), "");
    }

    private void finishWithResult() {
        this.setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoginError(String message) {
        showSnackbarWithCustomDuration(message);
    }

    /**
     * DateDialogs calls back here with the formatted date, which goes straight into formData.dob.
     */
    @Override
    public void acceptDate(String datePickedFormatted) {
        this.viewModel.formData.dob.setValue(datePickedFormatted);
    }



    /**
     * This is called from onCreate and again on every toolbarInclude click. Because the observer
     * instances are reused, the repeat calls add no new subscriptions; they only set the click
     * listener again.
     */
    private void observeViewModel() {
        this.viewModel.getCountryListData().observe(this, countryListObserver);
        this.viewModel.infoMessage.observe(this, noOpObserver);
        binding.toolbarInclude.getRoot().setOnClickListener(this::onContinueClicked);
    }

    private void setupBinding() {
        this.binding =
                DataBindingUtil.setContentView(this, R.layout.activity_registration);
        this.binding.setLifecycleOwner(this);
        this.binding.setFormViewModel(this);
        this.binding.setDetailViewModel(viewModel);
        // 1 is IMPORTANT_FOR_ACCESSIBILITY_YES, and with setFocusable it makes the heading
        // reachable by screen readers.
        binding.headingText.setImportantForAccessibility(1);
        binding.headingText.setFocusable(true);
        // Clearing the hint and copying the content description makes accessibility services
        // announce only the heading's description.
        binding.headingText.setAccessibilityDelegate(new View.AccessibilityDelegate() {

            @Override
            public void onInitializeAccessibilityNodeInfo(View host,
                                                          AccessibilityNodeInfo info) {

                super.onInitializeAccessibilityNodeInfo(host, info);

                info.setHintText(null);
                CharSequence text = binding.headingText.getContentDescription();
                info.setContentDescription(text);

            }

        });


    }

    private void onContinueClicked(View view) {
        this.observeViewModel();
    }

    /**
     * A null response is ignored, so the screen stays open; finishing with RESULT_OK happens only
     * from the dialog's callback.
     */
    private void onRegistrationResult(StatusResponse2 user) {
        if (user != null) {
            DialogHelper.showRegistrationCompleteDialog(
                    this,
                    () -> {
                        finishWithResult();
                    });
        }
    }


    @Override
    public void onSubmitClicked() {
        // Connectivity and the form are checked before the privacy policy dialog. Registration starts
        // only from that dialog's callback.
        boolean connected = NetworkUtils.isNetworkAvailable(getApplication());
        // Both checks run first, and the connectivity error wins, so an offline user with an
        // invalid form sees only the internet message.
        String formError = viewModel.checkForm(!isFromGoogleSignIn);
        if (!connected) {
            showSnackbarWithCustomDuration(getString(R.string.error_internet_not_connected));
        } else if (formError != null) {
            showLoginError(formError);
        } else {
            DialogHelper.showPrivacyPolicyDialog(this, this::requestRegistration);
        }
    }

    private void requestRegistration() {
        // The index is unboxed from the LiveData, so it must already have been set by
        // selectIndiaCountry or selectCountryAt. requireNonNull throws if the country list has not
        // loaded.
        int countryIndex = this.viewModel.formData.selectedCountryIndex.getValue();
        ArrayList<Country> countries = this.viewModel.getCountries().getValue();
        Objects.requireNonNull(countries);
        String countryCode = countries.get(countryIndex).getCountryCode();
        // The message observer is attached before registerUser is called, so failures reported
        // during the call reach showErrorMessage.
        this.viewModel.messageLiveData.observe(this, this.messageObserver);
        this.viewModel.registerUser(countryCode).observe(this, this.userObserver);
    }

    private void updateCountryDescription() {
        TextView t = this.binding.footerText;
        String text = t.getText().toString();
        // The screen-reader description is the fixed prefix followed directly by the country name
        // shown in footerText.
        t.setContentDescription("Select country Dropdown" + text);
    }

    /**
     * The loop never breaks, so every entry named India, in any case, overwrites the selection and
     * the last match wins. A null list changes nothing.
     */
    private void selectIndiaCountry(ArrayList<Country> countries) {
        if (countries != null) {
            for (int i = 0; i < countries.size(); i++) {
                if ((countries.get(i)).getCountryName()
                        .toLowerCase()
                        .equalsIgnoreCase(
                                "India")) {
                    this.viewModel.formData.selectedCountryIndex.setValue(i);
                    binding.footerText.setText((countries.get(i)).getCountryName());
                    updateCountryDescription();
                }
            }
        }
    }

    /**
     * The index is stored before the name lookup, and the list is read from the LiveData without a
     * null check.
     */
    public void selectCountryAt(int index) {
        this.viewModel.formData.selectedCountryIndex.setValue(index);
        String name =
                (this.viewModel.getCountries().getValue().get(
                        index)).getCountryName();
        binding.footerText.setText(name);
        updateCountryDescription();
    }

    @Override
    public void onDateFieldClicked() {
        // A fresh View stands in when nothing has focus, so there is still a view to take a window
        // token from before the keyboard is hidden. The picker then reports back through
        // acceptDate.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        DateDialogs.showAdultBirthDatePicker(this, this);
    }
}
