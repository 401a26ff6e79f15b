/*
 * Loads four profile data sets (summary, details, contact and sections) from the data helper and
 * exposes each as its own LiveData holder. Each load method checks connectivity, runs the fetch on
 * the Providers cache scheduler and hands the reply to a matching Loaded or Error callback on the
 * main thread. A reply succeeds only when its text is empty, and then its value is cast and
 * stored. Otherwise a network-issue subtitle is shown, while a thrown error sets the title
 * instead. Every callback clears the shared loading state, and each load method returns its holder
 * at once, before the reply arrives.
 */
package app.profile;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.candidate.data2.PreboardSectionStates;
import app.common.NetworkUtils;
import app.data.ApiRepository;
import app.json.RequestBuilder;
import providers.Providers;

import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ProfileViewModel extends BaseViewModel {

    /**
     * The holders are declared raw, so setValue accepts any object; the callbacks fix the stored
     * type by their casts.
     */
    private final MutableLiveData sectionsData = new MutableLiveData<SectionsData>();
    private final MutableLiveData detailsData = new MutableLiveData<DetailsData>();
    private final MutableLiveData summaryData = new MutableLiveData<SummaryData>();

    /**
     * Receives PreboardSectionStates values from onContactLoaded; getContactData exposes it
     * without starting a fetch.
     */
    private final MutableLiveData contactData = new MutableLiveData();

    /**
     * Public and separate from the base loading state; in this class it is only set to false.
     */
    public MutableLiveData loading6 = new MutableLiveData<Boolean>();

    public ProfileViewModel(Application application, ApiRepository apiRepository) {
        super(application, apiRepository);

        setSubtitle(null);
        loading6.setValue(false);

        // Each holder starts with an explicit null so observers get an initial value before any
        // load finishes.
        sectionsData.setValue(null);
        detailsData.setValue(null);
        summaryData.setValue(null);

        contactData.setValue(null);

    }

    private void onSummaryLoaded(ValueHolder response) {
        setLoading(false);

        // getText() must not be null, since isEmpty is called on it. Empty text means success; any
        // other text, even with a value present, leaves summaryData unchanged and shows a
        // subtitle.
        if(response.getText().isEmpty()) {
            summaryData.setValue((SummaryData) response.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Stream failures set the title, whereas a non-empty reply text sets the subtitle.
     */
    private void onSummaryError(Throwable throwable) {
        setLoading(false);

        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    private void onDetailsLoaded(ValueHolder response) {
        setLoading(false);

        // Same success rule as onSummaryLoaded; the value must be a DetailsData.
        if(response.getText().isEmpty()) {
            detailsData.setValue((DetailsData) response.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onDetailsError(Throwable throwable) {
        setLoading(false);

        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    private void onContactLoaded(ValueHolder response) {
        setLoading(false);

        // Same success rule; the value must be a PreboardSectionStates.
        if(response.getText().isEmpty()) {
            contactData.setValue((PreboardSectionStates) response.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onContactError(Throwable throwable) {
        setLoading(false);

        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    private void onSectionsLoaded(ValueHolder response) {
        setLoading(false);

        // Same success rule; the value must be a SectionsData.
        if(response.getText().isEmpty()) {
            sectionsData.setValue((SectionsData) response.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onSectionsError(Throwable throwable) {
        setLoading(false);

        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    public MutableLiveData loadSummary() {
        // Cleared before fetching, so observers see null while a new summary loads; it stays null
        // if the device is offline or the request fails.
        summaryData.setValue(null);

        if(NetworkUtils.isNetworkAvailable(getApplication())) {
            String examId = getDataHelper().getExamId();
            String deviceId = getDataHelper().getJobCode();
            String lang = getDataHelper().getLocale();
            String candidateNumber = getDataHelper().getCandidateNumber();

            String userName = getDataHelper().getUserName();
            // The request is built from user name, job code, exam id, candidate number and locale,
            // in that argument order.
            String request = RequestBuilder.buildDashboard(userName, deviceId, examId, candidateNumber, lang);

            setLoading(true);
            getDelegate().add(
                    getDataHelper()
                            .fetchSummary(getApplication(), getDataHelper().getAuthToken(), getDataHelper().getSessionId(), request)
                            .subscribeOn(Providers.getCache())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> onSummaryLoaded(response), error -> onSummaryError(error))
            );
        } else {
            setLoading(false);
            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return summaryData;
    }

    public MutableLiveData loadDetails() {
        // Cleared first for the same reason as in loadSummary.
        detailsData.setValue(null);

        if(NetworkUtils.isNetworkAvailable(getApplication())) {
            String examId = getDataHelper().getExamId();
            String deviceId = getDataHelper().getJobCode();
            String candidateNumber = getDataHelper().getCandidateNumber();
            String userName = getDataHelper().getUserName();
            // Unlike loadSummary, this request carries no locale.
            String request = RequestBuilder.buildVideoSeen(userName, deviceId, examId, candidateNumber);

            setLoading(true);
            getDelegate().add(
                    getDataHelper()
                            .fetchDetails(getApplication(), getDataHelper().getAuthToken(), getDataHelper().getSessionId(), request)
                            .subscribeOn(Providers.getCache())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> onDetailsLoaded(response), error -> onDetailsError(error))
            );
        } else {
            setLoading(false);
            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return detailsData;
    }

    public MutableLiveData loadContact() {
        // There is no reset and no setLoading(true) here, so contactData keeps its previous value
        // until a reply arrives; the callbacks still clear the loading state.
        if(NetworkUtils.isNetworkAvailable(getApplication())) {

            String candidateNumber = getDataHelper().getCandidateNumber();

            // Only the candidate number is sent, passed directly in place of a built request
            // string.
            getDelegate().add(
                    getDataHelper()
                            .fetchContact(getApplication(), getDataHelper().getAuthToken(), getDataHelper().getSessionId(), candidateNumber)
                            .subscribeOn(Providers.getCache())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> onContactLoaded(response), error -> onContactError(error))
            );
        } else {
            setLoading(false);
            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return contactData;
    }

    public MutableLiveData getContactData() {
        return contactData;
    }

    public MutableLiveData loadSections() {
        // sectionsData is not reset, so earlier sections stay in the holder during a reload.
        if(NetworkUtils.isNetworkAvailable(getApplication())) {

            setLoading(true);
            // Candidate number and user name go as separate arguments rather than through
            // RequestBuilder.
            getDelegate().add(
                    getDataHelper()
                            .fetchSections(getApplication(), getDataHelper().getAuthToken(), getDataHelper().getSessionId(),
                                    getDataHelper().getCandidateNumber(), getDataHelper().getUserName())
                            .subscribeOn(Providers.getCache())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> onSectionsLoaded(response), error -> onSectionsError(error))
            );
        } else {
            setLoading(false);
            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return sectionsData;
    }
}
