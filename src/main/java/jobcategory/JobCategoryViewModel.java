/*
 * Holds the category list and the swipe flag as LiveData for the fragment. The category request
 * runs on an io scheduler with its results delivered on the main thread. Loading and subtitle
 * state inherited from BaseViewModel is updated on success, on failure, and when there is no
 * network.
 */
package jobcategory;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;

import app.common.NetworkUtils;
import app.data.ApiRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * loadCategories starts a request only while categories.getValue() is null. The constructor puts
 * categories in that state.
 */
public class JobCategoryViewModel extends BaseViewModel {
    /**
     * Starts as true; the fragment sets it from setSwipeEnabled.
     */
    public MutableLiveData swipeEnabled;
    private final MutableLiveData categories;

    JobCategoryViewModel(Application application, ApiRepository repository){
        super(application,repository); swipeEnabled =new MutableLiveData<>();
        categories = new MutableLiveData<>(); swipeEnabled.setValue(true);
        categories.setValue(null);
    }

    private void onCategoriesLoaded(ValueHolder response) {
        setLoading(false);
        // Empty response text means success: the subtitle is cleared and the list is published.
        // Otherwise the list keeps its old value and a network-issue subtitle is shown.
        if(response.getText().isEmpty()) {
            setSubtitle(null);
            categories.setValue(response.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Any error from the request stream gets the same network-issue subtitle as a non-empty
     * response text.
     */
    private void onLoadError(Throwable error) {
        setLoading(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    public MutableLiveData loadCategories() {
        if(categories.getValue() == null) {
            if (NetworkUtils.isNetworkAvailable(getApplication())) {
                setLoading(true);
                // Results are observed on the main thread, which LiveData.setValue requires. While
                // a request is in flight the value is still null, so a second call starts another
                // request.
                getDelegate().add(getDataHelper().getJobCategories(getApplication(),
                                getDataHelper().getUserId(), getDataHelper().getUserName(), getDataHelper().getDeviceId(),
                                getDataHelper().getAppVersion())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onCategoriesLoaded, this::onLoadError));
            } else {
                // Without a network only the subtitle changes; loading is never set.
                setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
            }
        }
        return categories;
    }

    /**
     * Returns the LiveData without ever starting a request, unlike loadCategories.
     */
    public MutableLiveData getCategories() {
        return categories;
    }
}
