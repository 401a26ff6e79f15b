package com.vallelia.jiocandidate.views.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.google.gson.Gson;
import com.vallelia.jiocandidate.JioCandidateApp;
import com.vallelia.jiocandidate.model.CandidateSession;
import com.vallelia.jiocandidate.model.CandidateStatus;
import com.vallelia.jiocandidate.views.base.BaseActivity;
import com.vallelia.jiocandidate.views.candidateExperienceSurvey.CESDashboard;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.jiocandidate.views.experienceSurvey.ExperienceDashboard;
import com.vallelia.jiocandidate.views.forgot.ForgotPasswordActivity;
import com.vallelia.jiocandidate.views.onBoarding.OnBoardingDashboard;
import com.vallelia.jiocandidate.views.register.RegistrationActivity;
import com.vallelia.jiocandidate.views.resetpassword.ResetPasswordActivity;
import com.vallelia.velbeno.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import app.login.LoginEvents;
import app.login.LoginViewModelFactory;
import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.FileUtils;
import app.databinding.LoginFormBinding;
import app.network.SecureStore;
import model.AccessTokenResult;

/**
 * Handles candidate sign-in, including Google sign-in, and opens the screen
 * that matches the candidate's status.
 */
public class LoginActivity extends BaseActivity implements LoginEvents {

    // Manages remote config defaults and fetches.
    FirebaseRemoteConfig remoteConfig;
    // Provides access to login data and actions.
    private LoginViewModel viewModel;
    // Provides Google sign-in actions.
    private GoogleSignInClient googleSignInClient;
    // Indicates whether logging is enabled.
    private boolean logEnabled;
    // Stores the access token, correlation ID and cookies.
    private SecureStore logSyncManager;

    /**
     * The observers are fields so repeated observe calls reuse the same instances. LiveData
     * ignores a second registration of the same observer with the same owner.
     */
    private final Observer tokenObserver = (value  -> onTokenReceived((AccessTokenResult)value));
    private final Observer errorObserver = (value  -> onErrorReceived((String)value));
    private final Observer loginObserver = (value -> handleUserSession((CandidateSession)value));
    private final Observer messageObserver = (value  -> showMessage((String)value));

    /**
     * Called when the activity is first created. Used for initialization logic.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Secure the current window so screenshots and screen recording aren’t allowed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        logSyncManager = new SecureStore(this);

        // Get the LoginViewModel using the ViewModelFactory.
        viewModel = ViewModelProviders.of(this,
                new LoginViewModelFactory(getApplication(),
                        RepositoryProvider.createDialogFactory(this))).get(LoginViewModel.class);

        bindLayout();       // Bind layout with ViewModel.
        // Starts the startup chain: saved login status, then the access token request, then the
        // remote config fetch.
        observeLoginStatus();
    }

    /**
     * Receive the result from other activities and handle it here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 is the registration screen started by onLoginSuccess; on success the form and
        // pending requests are cleared. 102 is the Google sign-in screen and is handled for any
        // result code.
        if(requestCode == 101 && resultCode == RESULT_OK) {
            viewModel.clearRequests();
            viewModel.loginForm.loadingResult.setValue("");
            viewModel.loginForm.errorResult.setValue("");
        }
        else if(requestCode == 102) {
            Task<GoogleSignInAccount> task =
                    GoogleSignIn.getSignedInAccountFromIntent(data);

            handleGoogleSignInResult(task);
        }
    }

    /**
     * Called when the forgot password option is selected.
     */
    @Override
    public void onRetry() {
        navigateTo(ForgotPasswordActivity.class);
    }

    /**
     * Starts the registration screen from the login flow.
     */
    @Override
    public void onLoginSuccess() {
        navigateForResult(RegistrationActivity.class, 101);
    }

    /**
     * Starts Google sign-in, reusing a signed-in account that has not expired.
     */
    @Override
    public void onLoginFailure() {

        // Requesting an ID token is what gives authenticateWithGoogle a token to send for
        // checkCredentials.
        GoogleSignInOptions gso =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestIdToken(getString(R.string.google_client_id))
                        .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);
        ((JioCandidateApp)getApplication()).setGoogleSignIn(googleSignInClient);

        // An unexpired cached account skips the Google sign-in screen entirely.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null && !account.isExpired())
            authenticateWithGoogle(account);

        else
            startActivityForResult(googleSignInClient.getSignInIntent(), 102);
    }

    /**
     * Called when sign in is selected. Validates the form then logs the user in.
     */
    @Override
    public void onLogout() {
        // Validate the form and send the login request.
        hideKeyboard2();
        if (viewModel.isFormValid()) {
            viewModel.login().observe(this, loginObserver);
            viewModel.title.observe(this,  messageObserver);
        }
        else
            showSnackbarWithCustomDuration(getString(R.string.error_invalid_username_password));
    }

    /**
     * Handles the result of the Google sign-in screen.
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled. The exception is
            // only printed, and nothing else happens.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            authenticateWithGoogle(account);

        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the Google account's ID token for verification.
     */
    private void authenticateWithGoogle(GoogleSignInAccount account){
        // Title messages are observed before the check starts so errors from it reach the
        // snackbar.
        viewModel.title.observe(this, messageObserver);
        viewModel.checkCredentials(getString(R.string.google_client_id),
                    account.getIdToken())
            .observe(this,
                    value -> handleLoginResponse(account, value));
    }

    /**
     * Handles the response of the Google sign-in check.
     */
    private void handleLoginResponse(GoogleSignInAccount account,
                                     CandidateStatus data){
        if(data != null){
            // "F" means rejected and only shows the message. "X" means a known candidate. Any
            // other value starts registration using details from the Google account.
            switch (data.getAuthenticated()){
                case "F":
                    showSnackbarWithCustomDuration(data.getMessage());
                    break;
                case "X":
                    viewModel.loginForm.errorResult.setValue("");
                    viewModel.saveCredentialsWithId(account.getEmail(),data.getCandId(),data.getUserId(),data.getCandidacyID(),
                            data.getRequisitionId());

                    // Temp "X" sends the user to reset the password, and no session is built. This
                    // screen is not finished on that path.
                    if(data.getTemp().equalsIgnoreCase("X")) {
                        Intent intent = ResetPasswordActivity.createIntent(this,
                                viewModel
                                        .loginForm
                                        .loadingResult.getValue(), data.getUserId(), true);
                        startActivity(intent);
                    }
                    else {
                        Log.e("LoginResponse", new Gson().toJson(data));
                        // Build the session from the login response
                        CandidateSession session = new CandidateSession();
                        session.setAuthenticated(data.getAuthenticated());
                        session.setMessage(data.getMessage());
                        session.setCandidateId(data.getCandId());
                        session.setTemp(data.getTemp());
                        session.setUserId(data.getUserId());
                        session.setDiscoverJio(data.getDiscoverJio());
                        session.setCandProfile(data.getCandProfile());
                        session.setGaldelix(data.getGaldelix());
                        session.setCesSurvey(data.getCesSurvey());
                        session.setJoinExp(data.getJoinExp());
                        session.setPreboardSubmit(data.getPreboardSubmit());
                        session.setJoinFlag(data.getJoinFlag());
                        // A missing video flag is stored as a single space, so later reads get a
                        // non-null value.
                        session.setVideoInt(data.getVideoInt() != null
                                ? data.getVideoInt()
                                : " ");
                        session.setCdcyId(data.getCandidacyID());
                        session.setReqId(data.getRequisitionId());
                        session.setExEnableEc(data.getExEnableEc());
                        session.setExEnableOnb(data.getExEnableOnb());
                        session.setCandEmpno(data.getCandEmpno());
                        session.setVideoSeenFlag(data.getVideoSeenFlag());
                        session.setPreboardStage2(data.getPreboardStage2());
                        session.setDjExempt(data.getDjExempt());
                        session.setMedicalExempt(data.getMedicalExempt());
                        ((JioCandidateApp)getApplication())
                                .setProfileModel(session);
                        // The session must already be set on the app at this point, because
                        // uploadLogsThenNavigate reads the user id from getProfileModel().
                        uploadLogsThenNavigate(session, true);
                    }
                    break;
                default:
                    Intent intent = RegistrationActivity.createIntent(this,
                            true,
                            account.getDisplayName(),
                            account.getEmail());
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Loads the saved login status.
     */
    private void observeLoginStatus() {
        viewModel.loadProfile().observe(this,
                value -> handleLoginStatus((Boolean) value));
    }

    /**
     * Restores saved credentials, then requests the access token.
     */
    private void handleLoginStatus(Boolean isLoggedIn) {
        // Null means the status is not loaded yet, and nothing happens. Both true and false go on
        // to fetchUserData; true first restores the stored token and user name.
        if(isLoggedIn != null){
            if(isLoggedIn){
                viewModel.loginForm.loadingResult.setValue(viewModel.getStoredToken());
                JioCandidateApp.getInstance().setPageTitle(viewModel.getStoredToken());
                viewModel.loginForm.errorResult.setValue(viewModel.getStoredUserName());
                JioCandidateApp.getInstance().setSelectedId(viewModel.getStoredUserName());
            }
            fetchUserData();
        }
    }

    /**
     * Initializes the Firebase remote config
     */
    private void initRemoteConfig() {

        // Show loading while the remote config is fetched.
        viewModel.loading.set(true);
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // Set the remote config values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0L)
                .build();
        // With a zero minimum fetch interval, every fetch goes to the server instead of reusing
        // cached values.
        remoteConfig.setConfigSettingsAsync(configSettings);
        Map<String, Object> remoteConfigDefaults = new HashMap<>();
        // Logging stays off unless a fetched config sets IS_LOG_ENABLED.
        remoteConfigDefaults.put("IS_LOG_ENABLED",  false);
        remoteConfig.setDefaultsAsync(remoteConfigDefaults);

        // fetches the remote config
        remoteConfig.fetchAndActivate().addOnCompleteListener(this,
                (task -> onRemoteConfigFetched(task)));
    }

    /**
     * Reads the log flag once the remote config has been fetched.
     */
    private void onRemoteConfigFetched(Task task) {
        String logString;
        // Any completed fetch clears the loading flag. Only a successful fetch updates the app's
        // log setting. On failure logEnabled keeps its previous value.
        viewModel.loading.set(false);
        if (task.isSuccessful()) {
            remoteConfig.fetchAndActivate();
            logEnabled = remoteConfig.getBoolean("IS_LOG_ENABLED");
            JioCandidateApp.getInstance()
                    .setActiveSession(logEnabled);
            Log.e("Remote Config", ""+logEnabled);
            logString = "Fetch and activate succeeded";
        } else
            logString = "Fetch failed";
        Log.e("Firebase", logString);
    }

    /**
     * Stores the received tokens and loads the remote config.
     */
    private void onTokenReceived(AccessTokenResult data){
        // The remote config is fetched only after a token has arrived and been stored.
        if(data != null){
            logSyncManager.setValue ("accessToken", data.getAccessToken());
            logSyncManager.setValue ("correlationID", data.getCorrelationId());
            logSyncManager.setValue ("cookies", data.getCookies());
            initRemoteConfig();
        }
    }

    /**
     * Shows an error in a dialog that closes the screen.
     */
    private void onErrorReceived(String data){
        if(data != null)
            showError(data);
    }

    /**
     * Handles the response of the login request.
     */
    private void handleUserSession(CandidateSession data){
        if(data != null) {
            // Same temp rule as Google sign-in: "X" opens the reset screen and leaves this screen
            // open.
            if(data.getTemp().equalsIgnoreCase("X")) {
                Intent intent = ResetPasswordActivity.createIntent(this,
                        viewModel
                                .loginForm
                                .loadingResult.getValue(), data.getUserId(), true);
                startActivity(intent);
            }
            else {
                JioCandidateApp.getInstance().setPageTitle(viewModel
                        .loginForm
                        .loadingResult.getValue());
                // Password login navigates directly and never runs the log upload used after
                // Google sign-in. Passing false makes the MainActivity routes use navigateTo
                // instead of the flagged intent.
                viewModel.saveCredentials(data.getCandidateId(), data.getUserId(), data.getCdcyId(),  data.getReqId());
                Log.e("LoginResponse", new Gson().toJson(data));
                ((JioCandidateApp)getApplication())
                        .setProfileModel(data);
                navigateAfterLogin(data, false);
            }
        }
    }

    /**
     * Shows a message in a snackbar.
     */
    private void showMessage(String message){
        if(message != null)
            showSnackbarWithCustomDuration(message);
    }

    /**
     * Called when the log upload fails.
     */
    private void onLogSyncFailed(Exception exception) {
        showSnackbarWithCustomDuration("Log Sync Failed");
    }

    /**
     * Called when the log upload completes.
     */
    private void onLogSyncCompleted(UploadTask.TaskSnapshot taskSnapshot) {
        showSnackbarWithCustomDuration("Log Sync Completed");
    }

    /**
     * Requests the access token when a connection is available.
     */
    private void fetchUserData() {
        // When offline the token is never requested, and the error dialog closes this screen.
        if(isConnected()) {
            viewModel.fetchDetails().observe(this, tokenObserver);
            viewModel.subtitle.observe(this,  errorObserver);
        }
        else
            showError(getString(R.string.error_internet_not_connected));
    }

    /**
     * Opens the screen that matches the candidate's status, then closes this one.
     */
    private void navigateAfterLogin(CandidateSession data,  boolean isHomeScreen) {
        // A null or empty joinFlag routes by the candidate flags. Any other value opens
        // ExperienceDashboard with the flags as tabs.
        if (data.getJoinFlag() == null || data.getJoinFlag().equals("")) {

        // The order is a precedence: DiscoverJio together with profile, then profile alone, then
        // the survey and onboarding flags, then onboarding. Every flag getter read here must be
        // non-null.
        if(data.getDiscoverJio().equalsIgnoreCase("X")
                && data.getCandProfile().equalsIgnoreCase("X")){
             Intent intent = MainActivity.createDiscoverJioIntent(this, true);
             startActivity(intent);
        }
        else if(data.getCandProfile().equalsIgnoreCase("X")){
            if(isHomeScreen){
                Intent intent = MainActivity.createGoogleSignInIntent(this, true);
                startActivity(intent);
            }else {
                navigateTo(MainActivity.class);
            }
        }
        else if(data.getJoinExp().equalsIgnoreCase("X")
                || data.getPreboardSubmit().equalsIgnoreCase("X")
                || !data.getDiscoverJio().equalsIgnoreCase("X")) {
            // Inside this branch cesSurvey wins over galdelix, then joinExp, then
            // preboardSubmit. With none of them set it falls back to MainActivity.
            Intent intent = null;
            if(data.getCesSurvey().equalsIgnoreCase("X"))
                navigateTo(CESDashboard.class);
            else if(data.getGaldelix().equalsIgnoreCase("X")){
                intent = CESDashboard.createIntent(this, true);
                startActivity(intent);
            }

            else if(data.getJoinExp().equalsIgnoreCase("X"))
                navigateTo(OnBoardingDashboard.class);
            else if(data.getPreboardSubmit().equalsIgnoreCase("X")){
                intent = OnBoardingDashboard.createIntent(this, true);
                startActivity(intent);
            }
            else if (isHomeScreen) {
                Intent intents = MainActivity.createGoogleSignInIntent(this, true);
                startActivity(intents);
            } else {
                navigateTo(MainActivity.class);
            }
        }
        else{
            // Reached only when profile is not "X", DiscoverJio is "X", and neither joinExp nor
            // preboardSubmit is "X".
            Intent intent = OnBoardingDashboard.createIntent(this, true);
            startActivity(intent);
        }
    }
    else {
        //Show Join flags while login
        String[] flagsArray = data.getJoinFlag().split(Pattern.quote("|"));
        // The "|" above is quoted because split takes a regex, where a bare | would split between
        // every character. "A|B" gives the tabs [A, B].
        List<String> flagsList = new ArrayList<>();
        if(flagsArray.length == 1)
            flagsList.add(flagsArray[0]);
        else
            Collections.addAll(flagsList, flagsArray);
        ((JioCandidateApp)getApplication()).setTabItems(flagsList);
        ((JioCandidateApp)getApplication()).setTabIndex(1);
        navigateTo(ExperienceDashboard.class);
    }
        // Every route ends here, so pressing back on the next screen does not return to login.
        finish();
    }

    private void bindLayout(){
        LoginFormBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.setLoginHandler(this);
        binding.setLoginViewModel(viewModel);

        // Set the binding's lifecycle owner so it can observe LiveData.
        binding.setLifecycleOwner(this);
    }

    /**
     * Uploads the local log file when logging is enabled, then navigates.
     */
    private void uploadLogsThenNavigate(CandidateSession data, boolean isHomeScreen) {
        // The upload runs only when remote config enabled logging. It is started without waiting,
        // so navigation and finish happen before it completes.
        if (JioCandidateApp.getInstance().isActiveSession()) {
            StorageReference storageRef = FirebaseStorage.getInstance().getReference();
            String candidateId = JioCandidateApp.getInstance().getProfileModel().getUserId();
            // The remote path and the local file name both use the user id. For example, user 42
            // gives android/VelbeNo_Log_android_42.txt.
            StorageReference logsRef = storageRef.child("android/VelbeNo_Log_android_" + candidateId + ".txt");

            String fileName = "VelbeNo_Log_android_" + candidateId + ".txt";
            String filePath = getExternalFilesDir(null).getAbsolutePath() + "/" + fileName;
            byte[] fileData = FileUtils.readFileBytes(filePath);

            logsRef.putBytes(fileData)
                    .addOnFailureListener(this, exception -> onLogSyncFailed(exception))
                    .addOnSuccessListener(this, taskSnapshot -> onLogSyncCompleted(taskSnapshot));
        }

        navigateAfterLogin(data, isHomeScreen);
    }


    /**
     * Displays an error message to the user.
     */
    public void showError(String message) {
        // The dialog's callback finishes this activity, so every error shown through here ends the
        // login screen.
        DialogHelper.showAlertDialog(this, message, this :: finish);
    }

}
