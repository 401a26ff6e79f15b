package jobcategory;

import android.app.Application;

import androidx.lifecycle.r_2;

import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;

import app.common.NetworkUtils;
import app.data.ApiRepository;

/**
 * loadCategories starts a request only while categories.f() is null. The constructor puts
 * categories in that state.
 */
public class JobCategoryViewModel extends BaseViewModel {
    public r_2 swipeEnabled;
    private final r_2 categories;

    JobCategoryViewModel(Application application, ApiRepository repository){
        super(application,repository); swipeEnabled =new r_2<>();
        categories = new r_2<>(); swipeEnabled.o(true);
        categories.o(null);
    }

    /**
     * Empty text marks success. Any other text counts as a network error and leaves the categories
     * unchanged.
     */
    private void onCategoriesLoaded(ValueHolder response) {
        setLoading(false);
        if(response.getText().isEmpty()) {
            setSubtitle(null);
            categories.o(response.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Every failure gets the same network message. Loading is cleared on both the success and
     * failure paths.
     */
    private void onLoadError(Throwable error) {
        setLoading(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Returns the same holder on every call. Without a network connection it only sets the
     * no-internet subtitle.
     */
    public r_2 loadCategories() {
        if(categories.f() == null) {
            if (NetworkUtils.isNetworkAvailable(getApplication())) {
                setLoading(true);
                getDelegate().a(getDataHelper().getJobCategories(getApplication(),
                                getDataHelper().getUserId(), getDataHelper().getAuthToken(), getDataHelper().getDeviceId(),
                                getDataHelper().getAppVersion())
                        .f(ef.a_2.b()).c(ne.a_2.a())
                        .d(this::onCategoriesLoaded, this::onLoadError));
            } else {
                setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
            }
        }
        return categories;
    }

    public r_2 getCategories() {
        return categories;
    }
}
