/*
 * Runs the candidate network calls and exposes their results as LiveData. Each public request
 * clears the title and returns a new MutableLiveData at once. When the network is available, it
 * sets isLoading, builds a payload with RequestBuilder from getDataHelper() ids, runs the call on
 * Providers.getCache(), delivers on the main thread, and adds the subscription to getDelegate().
 * The handlers clear isLoading and set the returned LiveData only for responses that pass their
 * checks; otherwise a message goes to the title, or to the subtitle in handleCityResponse. Offline
 * or on error, the returned LiveData keeps no value.
 */
package app.candidate.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.common.NetworkUtils;
import app.json.RequestBuilder;
import app.data.ApiRepository;
import providers.Providers;
import app.rx2.AndroidSchedulers;

import com.vallelia.jiocandidate.JioCandidateApp;
import com.vallelia.jiocandidate.model.CandidateDetails;
import com.vallelia.jiocandidate.model.ErrorResponse;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;

public class CandidateViewModel extends BaseViewModel {

    /**
     * Holds the last token stored by saveSelectedState; fetchCities uses it when it is passed an
     * empty token.
     */
    public final MutableLiveData<String> selectedValue = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    /**
     * Package-private, so code in this package, such as the factory, creates it.
     */
    CandidateViewModel(final Application application, ApiRepository repository) {
        super(application, repository);
        setLoading(false);
        isLoading.setValue(false);
    }

    /**
     * The token must be non-null, because isEmpty is called on it before the fallback.
     */
    public MutableLiveData<ErrorResponse> fetchCities(String sessionToken){
        setTitle(null);
        final MutableLiveData<ErrorResponse> responseData = new MutableLiveData<>();

        // falls back to the last stored value when no token is passed
        if(sessionToken.isEmpty()){
            sessionToken = selectedValue.getValue();
        }

        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(true);
            String payload = RequestBuilder.buildResendOtp(sessionToken,getDataHelper().getUserId(),getDataHelper().getSessionId());
            getDelegate().add(getDataHelper().resendOtp(getApplication(), getDataHelper().getAuthKey(), getDataHelper().getAuthToken(), payload)
                    .subscribeOn(Providers.getCache())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((failureValue) -> handleSimpleResponse(responseData,failureValue), throwable -> handleCountryError(throwable)));
        } else {
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return responseData;
    }

    /**
     * Sends the same request as fetchCountries; the only difference is that a type "E" message
     * goes to the subtitle here instead of the title.
     */
    public MutableLiveData<CandidateDetails> fetchStates(String sessionToken){
        setTitle(null);
        final MutableLiveData<CandidateDetails> responseData = new MutableLiveData<>();
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(true);
            String payload = RequestBuilder.buildSessionNameRequest(sessionToken,getDataHelper().getCandidateId(), getDataHelper().getUserId());
            getDelegate().add(getDataHelper().getSessionName(getApplication(), getDataHelper().getAuthKey(),
                    getDataHelper().getAuthToken(), payload).subscribeOn(Providers.getCache())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((failureValue) -> handleCityResponse(responseData,failureValue), throwable -> handleStateError(throwable)));
        } else {
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return responseData;
    }

    public MutableLiveData<CandidateDetails> fetchCountries(String sessionToken){
        setTitle(null);
        final MutableLiveData<CandidateDetails> responseData = new MutableLiveData<>();
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(true);
            String payload = RequestBuilder.buildSessionNameRequest(sessionToken,getDataHelper().getCandidateId(), getDataHelper().getUserId());
            getDelegate().add(getDataHelper().getSessionName(getApplication(), getDataHelper().getAuthKey(),
                    getDataHelper().getAuthToken(), payload).subscribeOn(Providers.getCache())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((failureValue) -> handleStateResponse(responseData,failureValue), throwable -> handleCityError(throwable)));
        } else {
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return responseData;
    }

    /**
     * Also stores the token on the application object, which must be a JioCandidateApp for the
     * cast to succeed.
     */
    public void saveSelectedState(String state){
        selectedValue.setValue(state);
        ((JioCandidateApp)getApplication()).setSessionToken(state);
    }

    /**
     * The nine parameters go into the payload together with the session, candidate and user ids.
     */
    public MutableLiveData<CandidateDetails> saveProfile(String jobId,
                                         String firstname,String lastname,
                                         String email,String countryCode,
                                         String stateId,String address1,String qualifications,
                                         String skills) {
        setTitle(null);
        final MutableLiveData<CandidateDetails> responseData = new MutableLiveData<>();

        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(true);
            String payload = RequestBuilder.buildPanBankDetails(jobId, getDataHelper().getSessionId(), getDataHelper().getCandidateId(),
                    getDataHelper().getUserId(), firstname,lastname,email,countryCode,stateId,address1,
                    qualifications,skills);
            getDelegate().add(getDataHelper().savePanBankDetails(getApplication(), getDataHelper().getAuthKey(),
                    getDataHelper().getAuthToken(),payload).subscribeOn(Providers.getCache())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((failureValue) -> handleDistrictResponse(responseData, failureValue), throwable -> handleNetworkError(throwable)));
        } else {
            // Unlike the fetch methods, the offline branch also clears isLoading.
            isLoading.setValue(false);
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return responseData;
    }

    private void handleNetworkError(Throwable failureValue) {
        isLoading.setValue(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * A null holder counts as a network issue. Otherwise any type other than "E" is delivered, and
     * "E" shows its message as the title.
     */
    private void handleSimpleResponse(MutableLiveData<ErrorResponse> liveData, ValueHolder<ErrorResponse> failureValue) {
        isLoading.setValue(false);
        if (failureValue != null) {
            if(!failureValue.getValue().getType().equals("E")) {
                liveData.setValue(failureValue.getValue());
            } else {
                setTitle(failureValue.getValue().getMessage());
            }
        } else {
            setTitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void handleCountryError(Throwable throwable) {
        isLoading.setValue(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    private void handleCityResponse(MutableLiveData<CandidateDetails> liveData,ValueHolder<CandidateDetails> failureValue) {
        isLoading.setValue(false);
        // Empty holder text means the call itself succeeded; any text there is shown as the
        // generic network-issue title.
        if(failureValue.getText().isEmpty()) {
            if(!failureValue.getValue().getType().equals("E")) {
                liveData.setValue(failureValue.getValue());
            } else {
                setSubtitle(failureValue.getValue().getMessage());
            }
        } else {
            setTitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void handleStateError(Throwable throwable) {
        isLoading.setValue(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Same checks as handleCityResponse, except that a type "E" message goes to the title.
     */
    private void handleStateResponse(MutableLiveData<CandidateDetails> liveData,ValueHolder<CandidateDetails> failureValue) {
        isLoading.setValue(false);
        if(failureValue.getText().isEmpty()) {
            if(!failureValue.getValue().getType().equals("E")) {
                liveData.setValue(failureValue.getValue());
            } else {
                setTitle(failureValue.getValue().getMessage());
            }
        } else {
            setTitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void handleCityError(Throwable throwable) {
        isLoading.setValue(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    private void handleDistrictResponse(MutableLiveData<CandidateDetails> liveData, ValueHolder<CandidateDetails> failureValue) {
        isLoading.setValue(false);
        if(failureValue.getText().isEmpty()) {
            // Both conditions must hold: valid "X" with type "S" is delivered, while valid "" with
            // type "S" shows the response message as the title.
            if(failureValue.getValue().getValid().equals("X") && !failureValue.getValue().getType().equals("E")) {
                liveData.setValue(failureValue.getValue());
            } else {
                isLoading.setValue(false);
                setTitle(failureValue.getValue().getMessage());
            }
        } else {
            isLoading.setValue(false);
            setTitle(getApplication().getString(R.string.error_network_issue));
        }
    }
}
