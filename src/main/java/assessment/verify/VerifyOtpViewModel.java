/*
 * Verifies the OTP with the backend. verifyOtp checks the network, posts a request built from the
 * candidate ID and otpInput along with the stored user ID and auth token, and tracks progress in
 * loading2. An AuthResponse reaches the returned LiveData only when its type is "S"; every other
 * outcome is reported as text through setTitle.
 */
package assessment.verify;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.common.FileUtils;
import app.common.NetworkUtils;
import app.json.RequestBuilder;
import app.data.ApiRepository;
import providers.Providers;

import com.vallelia.jiocandidate.model.AuthResponse;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class VerifyOtpViewModel extends BaseViewModel {

    /**
     * Holds the entered OTP, which both isOtpFilled and the verify request read.
     */
    public final MutableLiveData otpInput = new MutableLiveData<>();
    /**
     * Starts false, turns true while a request is in flight, and is reset on success, failure or
     * offline.
     */
    public MutableLiveData loading2;

    VerifyOtpViewModel(Application app, ApiRepository repository) {
        super(app, repository);
        loading2 = new MutableLiveData();
        loading2.setValue(false);
    }

    /**
     * Non-empty response text means a transport problem and yields the network-issue message. With
     * empty text, type "S" succeeds; any other type surfaces the server's message.
     */
    private void handleVerifyResult(MutableLiveData result1, ValueHolder response) {
        loading2.setValue(false);
        String message = "";
        if (response.getText().isEmpty()) {
            if (((AuthResponse)response.getValue()).getType().equals("S")) {
                result1.setValue((AuthResponse)response.getValue());
                return;
            }
            message = ((AuthResponse)response.getValue()).getMessage();
        }
        else {
            message = getApplication().getString(R.string.error_network_issue);
        }
        setTitle(message);
    }

    private void handleError(Throwable error) {
        loading2.setValue(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    public boolean isOtpFilled() {
        if (otpInput.getValue() != null) {
            return !FileUtils.isBlank((String)otpInput.getValue());
        }
        // A null input is checked as an empty string.
        return !FileUtils.isBlank("");
    }

    public MutableLiveData verifyOtp() {
        // Clearing the title first means a stale failure message is not shown again for this
        // attempt.
        setTitle(null);
        // A new LiveData is created per call, so each observer sees only its own attempt. When
        // offline, it never emits.
        MutableLiveData result = new MutableLiveData();
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            loading2.setValue(true);
            String request = RequestBuilder.buildOtpVerify(getDataHelper().getCandidateId(), (String)otpInput.getValue());
            String userId = getDataHelper().getUserId();
            String token = getDataHelper().getAuthToken();
            // The request runs on the Providers.getCache scheduler and results arrive on the main
            // thread, where setValue is allowed.
            getDelegate().add(getDataHelper().postOtpVerify(getApplication(), userId, token, request)
                .subscribeOn(Providers.getCache())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleVerifyResult(result, response),
                    error -> handleError(error)));
        }
        else {
            loading2.setValue(false);
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return result;
    }
}
