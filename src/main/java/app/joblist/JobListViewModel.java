/*
 * Holds the job list for the list screen in a single LiveData that is filled either by a network
 * search or by a list supplied directly. fetchJobs checks connectivity, marks loading, and runs
 * searchJobs on the io scheduler with results delivered on the main thread. On success it posts
 * the list; on failure or offline it writes a message to the subtitle instead. Both fetchJobs and
 * updateJobs return the same LiveData that getJobList exposes.
 */
package app.joblist;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import app.common.NetworkUtils;
import app.data.ApiRepository;

import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;

import java.util.ArrayList;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class JobListViewModel extends BaseViewModel {

    /**
     * The only job list the screen reads. Replaced only if it is ever null in updateJobs.
     */
    private MutableLiveData jobList = new MutableLiveData();
    public final ObservableBoolean isLoading = new ObservableBoolean(false);

    JobListViewModel(Application application, ApiRepository repoSource) {
        super(application, repoSource);
    }

    private void onJobsLoaded(ValueHolder valueHolder) {
        setLoading(false);
        // An empty text in the holder marks success. Any other text is treated as a network
        // problem and leaves the list unchanged.
        if (valueHolder.getText().isEmpty()) {
            this.jobList.setValue((ArrayList) valueHolder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onJobsError(Throwable error) {
        setLoading(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Returns immediately, before any result arrives; callers observe the returned LiveData for
     * the list.
     */
    public MutableLiveData fetchJobs(String areaName, String title, String date, String dateFilter) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            setLoading(true);
            // Session values from the data helper (token, ref id and date settings) are sent along
            // with the caller's filters. The subscription is handed to getDelegate().
            getDelegate().add(getDataHelper().searchJobs(getApplication(), getDataHelper().getTokenId(), getDataHelper().getRefId(),
                    areaName, title, date, dateFilter, getDataHelper().getDateFresh(), getDataHelper().getDateTrend())
                    .toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(obj -> onJobsLoaded(obj), obj -> onJobsError(obj)));
        } else {
            // When offline no request is made, and the list LiveData is left unchanged.
            setLoading(false);
            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return this.jobList;
    }

    public MutableLiveData getJobList() {
        return this.jobList;
    }

    public MutableLiveData updateJobs(ValueHolder holder) {
        // setValue runs synchronously, so this must be called on the main thread.
        if (this.jobList == null) {
            this.jobList = new MutableLiveData();
        }
        this.jobList.setValue((ArrayList) holder.getValue());
        return jobList;
    }

}
