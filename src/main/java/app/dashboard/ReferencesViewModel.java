/*
 * Loads two lists of references for the candidate from the repository and publishes each list
 * through its own LiveData. Each load method first checks for a network, then starts an Rx request
 * on a background scheduler and returns its LiveData at once. The result arrives later on the main
 * thread. There, a success handler posts the list, or an error handler sets a network-issue
 * subtitle. Loading state, title and subtitle go through the BaseViewModel setters.
 */
package app.dashboard;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.common.NetworkUtils;
import app.data.ApiRepository;
import providers.Providers;
import app.rx2.AndroidSchedulers;

import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;

import java.util.List;

public class ReferencesViewModel extends BaseViewModel {

    private final MutableLiveData referencesLiveData = new MutableLiveData();
    private final MutableLiveData secondaryReferencesLiveData = new MutableLiveData();
    private final MutableLiveData downloadStatusLiveData = new MutableLiveData();

    /**
     * Starts with loading off and both lists null, so an observer attached before a load sees null
     * rather than stale data.
     */
    ReferencesViewModel(Application application, ApiRepository apiRepository) {
        super(application, apiRepository);
        setLoading(false);
        downloadStatusLiveData.setValue(false);
        secondaryReferencesLiveData.setValue(null);
        referencesLiveData.setValue(null);
    }

    private void handleReferenceSuccess(@NonNull ValueHolder cachedReferences) {
        setLoading(false);
        // An empty text on the holder marks success, and the holder's value is then cast to a
        // List. Any other text is treated as a failure and shown as the network-issue subtitle,
        // not as the text itself.
        if (cachedReferences.getText().isEmpty()) {
            referencesLiveData.setValue((List) cachedReferences.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void handleReferenceError(Throwable throwable) {
        setLoading(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    private void handleSecondaryReferenceSuccess(@NonNull ValueHolder cachedReferences) {
        setLoading(false);
        if (cachedReferences.getText().isEmpty()) {
            secondaryReferencesLiveData.setValue((List) cachedReferences.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void handleSecondaryReferenceError(Throwable throwable) {
        setLoading(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    public MutableLiveData loadReferences() {
        setTitle(null);
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            setLoading(true);
            // observeOn the main thread is needed because the handlers call setValue, which
            // LiveData allows only on the main thread. The subscription is handed to getDelegate()
            // together with the view model's other requests.
            getDelegate().add(getDataHelper()
                    .fetchReferences(getApplication(), getDataHelper().getCandidateId(),
                            getDataHelper().getToken(), getDataHelper().getUserId(), getDataHelper().getDeviceId())
                    .subscribeOn(Providers.getCache())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleReferenceSuccess, this::handleReferenceError));
        } else {
            setLoading(false);
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return referencesLiveData;
    }

    public MutableLiveData loadSecondaryReferences() {
        setTitle(null);
        boolean isConnected = NetworkUtils.isNetworkAvailable(getApplication());
        // Unlike loadReferences, this method sets loading to false before the request and never
        // sets it to true, so this load shows no loading state.
        setLoading(false);
        if (isConnected) {
            getDelegate().add(getDataHelper()
                    .fetchSecondaryReferences(getApplication(), getDataHelper().getCandidateId(),
                            getDataHelper().getToken(), getDataHelper().getUserId(), getDataHelper().getDeviceId())
                    .subscribeOn(Providers.getCache())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleSecondaryReferenceSuccess, this::handleSecondaryReferenceError));
        } else {
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return secondaryReferencesLiveData;
    }
}
