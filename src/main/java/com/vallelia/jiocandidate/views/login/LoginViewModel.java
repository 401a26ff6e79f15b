package com.vallelia.jiocandidate.views.login;

import android.app.Application;

import androidx.lifecycle.r_2;

import auth.AccessTokenResult;
import app.common.ApiConstants;
import app.common.NetworkUtils;
import common.ValidationUtils;
import app.login.ResultHolder;
import app.json.RequestBuilder;
import app.json.ResponseParser;
import repository.ApiRepository;

import com.vallelia.jiocandidate.model.CandidateSession;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;

import oe.b_2;

/**
 * Login screen state: access-token details, the signed-in session and the form whose loadingResult
 * and errorResult values hold the email and the password-like field.
 */
public class LoginViewModel extends BaseViewModel {

    private final r_2<AccessTokenResult> detailsLiveData = new r_2<>();
    private final r_2<CandidateSession> userLiveData = new r_2<>();
    public final ResultHolder loginForm = new ResultHolder();

    public LoginViewModel(Application application, ApiRepository apiRepository) {
        super(application, apiRepository);
    }

    public r_2<AccessTokenResult> fetchDetails() {
        setLoading(true);
        b_2 disposable = getDataHelper().fetchAccessToken(ApiConstants.appId, ApiConstants.userType).f(ef.a_2.b()).c(ne.a_2.a())
                .d(g -> onDetailsLoaded(g), source -> onDetailsFailed(source));
        getDelegate().a(disposable);
        return detailsLiveData;
    }

    public void clearRequests() {
        getDataHelper().clearData();
    }

    public void saveCredentials(String password, String deviceId, String accessToken, String refreshToken) {
        // A different account than the stored one: drop the stored data first
        if (getDataHelper().getSavedUserId() != null && getDataHelper().getSavedUserId().trim().length() > 0 && !getDataHelper().getSavedUserId().equals(password)) {
            clearRequests();
        }
        // Runs after the clearing above, so the data saved here is never wiped by it.
        getDataHelper().saveLoginData(loginForm.loadingResult.f(), loginForm.errorResult.f(), password, deviceId, accessToken, refreshToken);
    }

    public void saveCredentialsWithId(String username, String password, String userId, String deviceId, String accessToken) {
        if (getDataHelper().getSavedUserId() != null && getDataHelper().getSavedUserId().trim().length() > 0 && !getDataHelper().getSavedUserId().equals(password)) {
            clearRequests();
        }
        getDataHelper().saveLoginData(username, loginForm.errorResult.f(), password, userId, deviceId, accessToken);
    }


    /**
     * With no network no request starts and the not-connected title is set; the same userLiveData
     * is returned either way.
     */
    public r_2<CandidateSession> login() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            setLoading(true);
            oe.a_2 delegate = getDelegate();
            delegate.a(getDataHelper().authenticate(getContext(), getDataHelper().getDeviceId(), getDataHelper().getDeviceToken(), RequestBuilder.buildLoginRequest(loginForm))
                    .f(ef.a_2.b()).c(ne.a_2.a())
                    .d(g -> onLoginResponse(g), source -> onLoginFailure(source)));
        } else {
            setTitle(getContext().getString(R.string.error_internet_not_connected));
        }
        return userLiveData;
    }

    /**
     * Failures go to ignoreError, so on error the returned holder never gets a value and no
     * loading flag or title changes.
     */
    r_2 loadProfile() {
        r_2 responseLiveData = new r_2();
        getDelegate().a(
                getDataHelper()
                        .fetchProfile()
                        .f(ef.a_2.b())
                        .c(ne.a_2.a())
                        .d(responseLiveData::o, LoginViewModel::ignoreError));

        return responseLiveData;
    }

    public String getStoredUserName() {
        return getDataHelper().getUserName();
    }

    public String getStoredToken() {
        return getDataHelper().getToken();
    }

    /**
     * Each call returns a new holder; an exception while building or starting the request clears
     * loading and shows the network-issue title.
     */
    public r_2<String> checkCredentials(String userName, String password) {
        setLoading(true);
        r_2<String> responseLiveData = new r_2<>();
        try {
            b_2 disposable = getDataHelper().verifyCredentials(getContext(),
                    RequestBuilder.buildDeviceToken(password, userName))
                    .f(ef.a_2.b()).c(ne.a_2.a())
                    .d(g -> postDecodedResult(responseLiveData, g), source -> onNetworkError(source));
            getDelegate().a(disposable);
        } catch (Exception e) {
            setLoading(false);
            e.printStackTrace();
            setTitle(getContext().getString(R.string.error_network_issue));
        }
        return responseLiveData;
    }

    private void onNetworkError(Throwable source) {
        setLoading(false);
        setTitle(getContext().getString(R.string.error_network_issue));
    }

    private void postDecodedResult(r_2<String> responseLiveData, String response) {
        try {
            // Loading is cleared before parsing, so a parse exception still leaves it off.
            setLoading(false);
            String decodedData = ResponseParser.parseCandidateStatus(response);
            responseLiveData.o(decodedData);
        } catch (Exception e) {
            setLoading(false);
            setTitle(getContext().getString(R.string.error_network_issue));
        }
    }

    private static void ignoreError(Throwable e) {

    }

    public boolean isFormValid() {
        // Valid only when loadingResult passes the email check and errorResult is not blank.
        return ValidationUtils.isValidEmail(loginForm.loadingResult.f()) && !ValidationUtils.isBlank(loginForm.errorResult.f());
    }

    private void onDetailsLoaded(AccessTokenResult details) {
        setLoading(false);
        // The result is published whether or not it succeeded; on success it is set again with its
        // own current value.
        detailsLiveData.o(details);
        if (details.isSuccessful()) {
            detailsLiveData.o(detailsLiveData.f());
        } else {
            setSubtitle(getContext().getString(R.string.error_network_issue));
        }
    }

    private void onDetailsFailed(Throwable source) {
        setLoading(false);
        setSubtitle(getContext().getString(R.string.error_network_issue));
    }

    private void onLoginResponse(ValueHolder response) {
        setLoading(false);
        String errorMsg;
        // Non-empty text always means the generic network message; with empty text, only
        // authenticated "X" publishes the session, otherwise the session's own message becomes the
        // title.
        if (response.getText().isEmpty()) {
            if (((CandidateSession) response.getValue()).getAuthenticated().equals("X")) {
                userLiveData.o(((CandidateSession) response.getValue()));
                return;
            } else {
                errorMsg = ((CandidateSession) response.getValue()).getMessage();
            }
        } else {
            errorMsg = getContext().getString(R.string.error_network_issue);
        }
        setTitle(errorMsg);
    }

    private void onLoginFailure(Throwable source) {
        setLoading(false);
        setTitle(getContext().getString(R.string.error_network_issue));
    }

}
