/*
 * Keeps the search form's saved field values and runs the two network calls behind it: loading
 * freshness options and searching jobs. Both calls check connectivity first, run on an io thread,
 * deliver on the main thread and are added to the base class's delegate. Loading state and error
 * messages go out through setLoading and setTitle. Freshness options are cached in one LiveData
 * and fetched only while it is null, while each search gets a new LiveData that only that call
 * fills.
 */
package velbeno.functionalarea;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.data.ApiRepository;
import app.common.NetworkUtils;

import com.vallelia.jiocandidate.model.JobListResponse;
import com.vallelia.jiocandidate.model.TextEntry;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;

import java.util.ArrayList;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchViewModel extends BaseViewModel {

  /**
   * Null until a successful load; loadFreshnessOptions treats null as "not loaded yet".
   */
  private final MutableLiveData freshnessOptions;

  /**
   * These form fields are written by SearchFormFragment before a search and read back when the
   * form is rebuilt; nothing in this class reads them.
   */
  public final MutableLiveData dateText;
  public final MutableLiveData categoryName;
  public final MutableLiveData functionalArea;
  public final MutableLiveData jobTitle;
  public final MutableLiveData freshnessText;
  public final MutableLiveData freshnessDate;
  /**
   * Spinner index of the chosen freshness entry, or -1 for none.
   */
  public final MutableLiveData freshnessPosition;

  SearchViewModel(Application application, ApiRepository dataHelper) {
    super(application, dataHelper);
    dateText = new MutableLiveData();
    categoryName = new MutableLiveData();
    functionalArea = new MutableLiveData();
    jobTitle = new MutableLiveData();
    freshnessText = new MutableLiveData();
    freshnessDate = new MutableLiveData();
    freshnessPosition = new MutableLiveData();
    freshnessOptions = new MutableLiveData();
    freshnessOptions.setValue(null);
  }

  private void onFreshnessLoaded(ValueHolder result) {
    setLoading(false);
    // An empty text in the holder means success; any text counts as failure and is replaced by a
    // generic network message.
    if (result.getText().isEmpty()) {
      // The hint entry goes last so it can be selected as "no choice"
      ((ArrayList) result.getValue())
          .add(new TextEntry(
              this.getApplication().getString(R.string.hint_freshness),
              null
          ));

      // The hint is appended to the fetched list itself, so its index is one past the last server
      // entry.
      freshnessOptions.setValue((ArrayList) result.getValue());
    } else {
      setTitle(this.getApplication().getString(R.string.error_network_issue));
    }
  }

  private void onFreshnessFailed(Throwable fault) {
    setLoading(false);
    setTitle(this.getApplication().getString(R.string.error_network_issue));
  }

  private void onSearchLoaded(MutableLiveData topicsAndContents, ValueHolder result) {
    setLoading(false);
    if (result.getText().isEmpty()) {
      topicsAndContents.setValue((JobListResponse) result.getValue());
    } else {
      setTitle(this.getApplication().getString(R.string.error_network_issue));
    }
  }

  private void onSearchFailed(Throwable fault) {
    setLoading(false);
    setTitle(this.getApplication().getString(R.string.error_network_issue));
  }

  public MutableLiveData loadFreshnessOptions() {
    if (freshnessOptions.getValue() == null) {
      if (NetworkUtils.isNetworkAvailable(this.getApplication())) {
        // Clears an earlier error before the new attempt, so a stale message does not reach the
        // error observer.
        setTitle(null);
        this.setLoading(true);
        this.getDelegate().add(this.getDataHelper().getFreshnessOptions(
            this.getApplication(),
            this.getDataHelper().getAuthToken(),
            this.getDataHelper().getUserId()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(loadedResult -> onFreshnessLoaded(loadedResult), fault -> onFreshnessFailed(fault)));
      } else {
        // No fetch is made and the value stays null, so the next call tries again.
        setLoading(false);
        setTitle(this.getApplication().getString(R.string.error_internet_not_connected));
      }
    }

    return freshnessOptions;
  }

  public MutableLiveData searchJobs(String functionalArea,
                                   String jobTitle,
                                   String freshnessDate,
                                   String dateTerm) {
    // A new LiveData per call; when offline or on failure it is returned but never set, and the
    // error reaches the form through the title instead.
    MutableLiveData topicsAndContents = new MutableLiveData();
    if (NetworkUtils.isNetworkAvailable(this.getApplication())) {

      setLoading(true);

      // Credentials and ids come from the repository, followed by the four criteria in the order
      // the form passes them.
      getDelegate().add(getDataHelper()
          .getJobInfo(
              getApplication(),
              getDataHelper().getAuthToken(),
              getDataHelper().getUserId(),
              getDataHelper().getCandidateId(),
              getDataHelper().getDeviceId(),
              functionalArea,
              jobTitle,
              freshnessDate,
              dateTerm
          )
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(result -> onSearchLoaded(topicsAndContents, result), fault -> onSearchFailed(fault)));
    } else {
      setLoading(false);
      setTitle(this.getApplication().getString(R.string.error_internet_not_connected));
    }
    return topicsAndContents;
  }
}
