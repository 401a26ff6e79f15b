/*
 * Runs job searches for the discover screen through the data helper and delivers the results as
 * LiveData. fetchJobs writes into the shared result field through onConfigLoaded, so every caller
 * observes the same holder. fetchJobsWithFilters makes a fresh holder per call and passes it to
 * onSearchLoaded. Both check connectivity first, build a request string from stored session
 * values, run the call on the Providers cache scheduler and handle the reply on the main thread,
 * where failures set a title message. buildParams and saveSearch read and write saved search
 * parameters, using the settings slot for key "G" and another slot otherwise.
 */
package app.discover2;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.common.NetworkUtils;
import app.data.ApiRepository;
import app.json.RequestBuilder;
import providers.Providers;

import com.vallelia.jiocandidate.model.ApiResponse;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class JobSearchViewModel extends BaseViewModel {

    /**
     * Shared holder returned by every fetchJobs call; it starts at null and only onConfigLoaded
     * replaces its value, with a DiscoverContent cast from the reply.
     */
    private final MutableLiveData result = new MutableLiveData();

    public JobSearchViewModel(Application application, ApiRepository apiRepository) {
        super(application, apiRepository);
        // An explicit null is set so observers get an initial value before any search completes.
        result.setValue(null);
    }

    public void refresh() {
        getDataHelper().refresh();
    }

    /**
     * Only the exact key "G" selects the settings; null or any other key falls through to the
     * profile.
     */
    public SearchParams buildParams(String key) {

        if(key != null && key.equals("G")) {
            return getDataHelper().getSettings();
        }
        return getDataHelper().getProfile();
    }

    /**
     * The loading state is cleared first, so success and a null reply both end it.
     */
    private void onConfigLoaded(ValueHolder response) {
        setLoading(false);

        // A null value counts as failure and leaves result unchanged.
        if(response.getValue() != null) {
            result.setValue((DiscoverContent) response.getValue());
        } else {
            setTitle(getApplication().getString(R.string.error_network_issue) );
        }
    }

    private void onConfigError(Throwable throwable) {
        setLoading(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Writes into the holder passed in by fetchJobsWithFilters, not the result field, so each
     * filtered call receives only its own reply.
     */
    private void onSearchLoaded(MutableLiveData result, ValueHolder response) {
        if(response.getValue() != null) {
            result.setValue((ApiResponse) response.getValue());
        } else {
            setTitle(getApplication().getString(R.string.error_network_issue) );
        }
    }

    /**
     * Only sets the title; the loading state is left as it is.
     */
    private void onSearchError(Throwable throwable) {
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    public MutableLiveData fetchJobs(String subType, DiscoverContent.Section section) {
        if(NetworkUtils.isNetworkAvailable(getApplication())) {
            String examId = getDataHelper().getExamId();
            String deviceId = getDataHelper().getJobCode();
            String lang = getDataHelper().getLocale();
            String candidateNumber = getDataHelper().getCandidateNumber();
            String userName = getDataHelper().getUserName();

            // Loading is set just before the subscription, so only onConfigLoaded or onConfigError
            // clear it.
            setLoading(true);

            String request = RequestBuilder.buildVideoOptions(candidateNumber, userName, examId, deviceId, lang, subType, section);
            // The subscription is kept by the delegate; the fetch runs on the Providers cache
            // scheduler and callbacks run on the main thread, where setValue is allowed.
            getDelegate().add(
                    getDataHelper().searchJobs(
                            getApplication(),
                            getDataHelper().getAuthToken(),
                            getDataHelper().getSessionId(),
                            request
                            )
                            .subscribeOn(Providers.getCache())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> onConfigLoaded(response), error -> onConfigError(error))
            );
        } else {
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        // Returned at once, before the reply arrives; when offline it keeps its earlier value.
        return result;
    }

    /**
     * lang is the caller's language filter, sent alongside the stored locale lang2. A new holder
     * is created per call, so when offline the caller gets a holder that never receives a value.
     */
    public MutableLiveData fetchJobsWithFilters(String queryJson, String subtype, String lang, String localities, String qc) {
        MutableLiveData result = new MutableLiveData();
        if(NetworkUtils.isNetworkAvailable(getApplication())) {
            String examId = getDataHelper().getExamId();
            String deviceId = getDataHelper().getJobCode();
            String lang2 = getDataHelper().getLocale();

            String request = RequestBuilder.buildWatchedVideo(getDataHelper().getCandidateNumber(), getDataHelper().getUserName(),
                    queryJson, examId, deviceId, lang2, subtype, lang, localities, qc);
            getDelegate().add(
                    getDataHelper().fetchFilteredJobs(
                                getApplication(),
                                getDataHelper().getAuthToken(),
                                getDataHelper().getSessionId(),
                                request
                    )
                            .subscribeOn(Providers.getCache())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> onSearchLoaded(result, response), error -> onSearchError(error))
            );
        } else {
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return result;
    }

    public void saveSearch(String subtype, String queryDisplay, String queryJson,
                           long timestamp, int page, boolean isactive) {

        // Label, code, timestamp, page and active flag are copied as given; count keeps its
        // default of 0.
        SearchParams params = new SearchParams();
        params.setLabel(queryDisplay);
        params.setCode(queryJson);
        params.setTimestamp(timestamp);
        params.setPage(page);
        params.setActive(isactive);

        // subtype must not be null or equals throws; "G" stores the params where buildParams("G")
        // reads them back.
        boolean isjobSearch = subtype.equals("G");
        if(isjobSearch) {
            getDataHelper().setSettings(params);
        } else {
            getDataHelper().setListener(params);
        }


    }

}
