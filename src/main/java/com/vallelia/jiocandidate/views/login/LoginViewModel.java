/*
 * Backs the login screen by reading the form fields held in loginForm and calling the repository
 * from getDataHelper() on the io scheduler. Results come back on the main thread, either into
 * LiveData objects the screen observes or through setLoading, setTitle and setSubtitle. Each
 * request adds its Disposable to getDelegate(), so the base class's composite holds all live
 * subscriptions. fetchDetails and login return the same long-lived LiveData fields on every call,
 * while loadProfile and checkCredentials create a new LiveData per call. The two save methods
 * persist the login after clearing stored data when the saved user id differs.
 */
package com.vallelia.jiocandidate.views.login;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import model.AccessTokenResult;
import app.common.ApiConstants;
import app.common.NetworkUtils;
import app.common.FileUtils;
import app.login.ResultHolder;
import app.json.RequestBuilder;
import app.json.ResponseParser;
import app.data.ApiRepository;

import com.vallelia.jiocandidate.model.CandidateSession;
import com.vallelia.jiocandidate.model.CandidateStatus;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginViewModel extends BaseViewModel {

    /**
     * Filled by onDetailsLoaded; every fetchDetails call returns this same instance, so observers
     * see each later result.
     */
    private final MutableLiveData<AccessTokenResult> detailsLiveData = new MutableLiveData<>();
    /**
     * Receives a session only when login succeeds with the authenticated flag "X"; every other
     * outcome goes to the title instead.
     */
    private final MutableLiveData<CandidateSession> userLiveData = new MutableLiveData<>();
    /**
     * Form state: isFormValid checks loadingResult as an email and errorResult as non-blank,
     * saveCredentials stores both, and login passes the whole holder to
     * RequestBuilder.buildLoginRequest.
     */
    public final ResultHolder loginForm = new ResultHolder();

    public LoginViewModel(Application application, ApiRepository apiRepository) {
        super(application, apiRepository);
    }

    public MutableLiveData<AccessTokenResult> fetchDetails() {
        // Loading is switched on here and off in both onDetailsLoaded and onDetailsFailed, so
        // success and error both clear it.
        setLoading(true);
        Disposable disposable = getDataHelper().fetchAccessToken(ApiConstants.appId, ApiConstants.userType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(g -> onDetailsLoaded(g), source -> onDetailsFailed(source));
        // Registering the subscription lets the base class dispose it along with the others held
        // by getDelegate().
        getDelegate().add(disposable);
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
        // The stored email and password come from loginForm, while the first argument is compared
        // to the saved user id above and passed on as the third value.
        getDataHelper().saveLoginData(loginForm.loadingResult.getValue(), loginForm.errorResult.getValue(), password, deviceId, accessToken, refreshToken);
    }

    public void saveCredentialsWithId(String username, String password, String userId, String deviceId, String accessToken) {
        // Same reset rule as saveCredentials: a non-blank saved user id that differs from the
        // password argument clears stored data first.
        if (getDataHelper().getSavedUserId() != null && getDataHelper().getSavedUserId().trim().length() > 0 && !getDataHelper().getSavedUserId().equals(password)) {
            clearRequests();
        }
        // Unlike saveCredentials, the username comes from the argument; only errorResult is read
        // from the form.
        getDataHelper().saveLoginData(username, loginForm.errorResult.getValue(), password, userId, deviceId, accessToken);
    }


    public MutableLiveData<CandidateSession> login() {
        // Offline, no request is made and loading is never switched on; the title shows the
        // connection error and the returned LiveData keeps its previous value.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            setLoading(true);
            CompositeDisposable delegate = getDelegate();
            // The request needs the stored device id and device token plus a body built from
            // loginForm; onLoginResponse handles the reply on the main thread.
            delegate.add(getDataHelper().authenticate(getContext(), getDataHelper().getDeviceId(), getDataHelper().getDeviceToken(), RequestBuilder.buildLoginRequest(loginForm))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(g -> onLoginResponse(g), source -> onLoginFailure(source)));
        } else {
            setTitle(getContext().getString(R.string.error_internet_not_connected));
        }
        return userLiveData;
    }

    MutableLiveData loadProfile() {
        // A fresh LiveData per call; errors go to the empty ignoreError, so a failed fetch leaves
        // it without a value and shows nothing.
        MutableLiveData responseLiveData = new MutableLiveData();
        getDelegate().add(
                getDataHelper()
                        .fetchProfile()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(responseLiveData::setValue, LoginViewModel::ignoreError));

        return responseLiveData;
    }

    public String getStoredUserName() {
        return getDataHelper().getRegion();
    }

    public String getStoredToken() {
        return getDataHelper().getToken();
    }

    public MutableLiveData<CandidateStatus> checkCredentials(String userName, String password) {
        setLoading(true);
        // Returned at once and filled later by postDecodedResult with the parsed CandidateStatus.
        MutableLiveData<CandidateStatus> responseLiveData = new MutableLiveData<>();
        try {
            Disposable disposable = getDataHelper().verifyCredentials(getContext(),
                    RequestBuilder.buildDeviceToken(password, userName))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(g -> postDecodedResult(responseLiveData, g), source -> onNetworkError(source));
            getDelegate().add(disposable);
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

    private void postDecodedResult(MutableLiveData<CandidateStatus> responseLiveData, String response) {
        try {
            setLoading(false);
            // A parse failure lands in the catch below and shows the network error, leaving
            // responseLiveData without a value.
            CandidateStatus decodedData = ResponseParser.parseCandidateStatus(response);
            responseLiveData.setValue(decodedData);
        } catch (Exception e) {
            setLoading(false);
            setTitle(getContext().getString(R.string.error_network_issue));
        }
    }

    private static void ignoreError(Throwable e) {

    }

    public boolean isFormValid() {
        // Example: a well-formed address with a blank password field fails the second check and
        // returns false.
        return FileUtils.isValidEmail(loginForm.loadingResult.getValue()) && !FileUtils.isBlank(loginForm.errorResult.getValue());
    }

    private void onDetailsLoaded(AccessTokenResult details) {
        setLoading(false);
        detailsLiveData.setValue(details);
        // An unsuccessful result has still been published to observers above; the subtitle adds
        // the error.
        if (details.isSuccessful()) {
            detailsLiveData.setValue(detailsLiveData.getValue());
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
        // An empty text means the value holds a CandidateSession; any text at all is treated as a
        // network problem regardless of its content.
        if (response.getText().isEmpty()) {
            // Only the exact flag "X" counts as success; any other value shows the session's own
            // message as the title.
            if (((CandidateSession) response.getValue()).getAuthenticated().equals("X")) {
                userLiveData.setValue(((CandidateSession) response.getValue()));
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
