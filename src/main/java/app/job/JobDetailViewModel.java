/*
 * Holds the job screen's network state: loadCategory fetches screening details into one shared
 * LiveData, and loadJob submits an application and returns a new LiveData for each call. Both run
 * the request on the io scheduler, deliver results on the main thread and add the subscription to
 * the base class's delegate. A stream error or a ValueHolder with non-empty text posts the
 * network-issue string instead of a value, to title for applying and to subtitle for the category.
 * Without a network either call posts the not-connected string to title and makes no request.
 */
package app.job;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.common.NetworkUtils;
import app.json.RequestBuilder;
import app.data.ApiRepository;

import com.vallelia.jiocandidate.model.JobListing;
import com.vallelia.jiocandidate.model.LaunchTestResponse;
import com.vallelia.jiocandidate.model.ScreeningDetails;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class JobDetailViewModel extends BaseViewModel {
    /**
     * Shared by loadCategory and getCategory; a non-null value means the details are loaded and
     * stops further fetches.
     */
    private final MutableLiveData<ScreeningDetails> categoryData = new MutableLiveData<>();


    /* package */ JobDetailViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
        setLoading(false);
        // Starts null so the first loadCategory call fetches; applyObserver ignores a null value.
        categoryData.setValue(null);
    }


    /**
     * An empty ValueHolder text marks success and its value is cast to LaunchTestResponse; any
     * text means failure, posts to title and leaves the LiveData without a value.
     */
    private void onJobLoaded(MutableLiveData<LaunchTestResponse> _jobData, ValueHolder valueHolder) {
        setLoading(false);
        if (valueHolder.getText().isEmpty()) {
            _jobData.setValue((LaunchTestResponse) valueHolder.getValue());

        } else {
            setTitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Stream errors are reported the same way as a failed ValueHolder.
     */
    private void onJobError(Throwable throwable) {
        setLoading(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Same rule as onJobLoaded, except that success fills the shared categoryData and failures
     * post to subtitle.
     */
    private void onCategoryLoaded(ValueHolder listValueHolder) {

        setLoading(false);
        if (listValueHolder.getText().isEmpty()) {
            categoryData.setValue((ScreeningDetails) listValueHolder.getValue());

        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onCategoryError(Throwable throwable) {
        setLoading(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }


    /**
     * Returns the LiveData at once; it receives a value only if the request succeeds, and never
     * receives one when offline.
     */
    public MutableLiveData<LaunchTestResponse> loadJob(@NonNull JobListing jobType) {
        MutableLiveData<LaunchTestResponse> _jobData = new MutableLiveData<>();
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            setLoading(true);
            // The request body carries the user and candidate IDs plus the job's object ID and job
            // ID.
            String jobApplyRequest = RequestBuilder.buildSimpleJobApply(getDataHelper().getUserId(), getDataHelper().getCandidateId(), jobType.getObjID(), jobType.getJobId());
            getDelegate().add(getDataHelper()
                    .applyForJob(getApplication(), getDataHelper().getDeviceInfo(),getDataHelper().getAuthToken(), jobApplyRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(listValueHolder -> onJobLoaded(_jobData, listValueHolder), this::onJobError));
        } else {
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return _jobData;
    }

    /**
     * Fetches only while categoryData is null, so later calls hand back the held details; a call
     * made while a fetch is still pending starts another fetch, because the value is still null.
     */
    public MutableLiveData<ScreeningDetails> loadCategory(String categoryId) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            if (categoryData.getValue() == null) {
                setLoading(true);
                getDelegate()
                        .add(getDataHelper()
                                .fetchCategory(getApplication(), getDataHelper().getDeviceInfo(), getDataHelper().getAuthToken(), categoryId, getDataHelper().getUserId(), getDataHelper().getCandidateId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::onCategoryLoaded, this::onCategoryError)
                        );
            }
        } else {
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return categoryData;
    }

    public MutableLiveData<ScreeningDetails> getCategory() {
        return categoryData;
    }
}
