package velbeno.functionalarea;

import android.app.Application;

import androidx.lifecycle.r_2;

import api.ApiRepository;
import app.common.NetworkUtils;

import com.vallelia.jiocandidate.model.JobListResponse;
import com.vallelia.jiocandidate.model.TextEntry;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;

import java.util.ArrayList;

/**
 * Holds the search form values and freshness options. Failures are reported through setTitle with
 * a message, and the form shows it as a toast.
 */
public class SearchViewModel extends BaseViewModel {

  private final r_2 freshnessOptions;

  public final r_2 dateText;
  public final r_2 categoryName;
  public final r_2 functionalArea;
  public final r_2 jobTitle;
  public final r_2 freshnessText;
  public final r_2 freshnessDate;
  public final r_2 freshnessPosition;

  SearchViewModel(Application application, ApiRepository dataHelper) {
    super(application, dataHelper);
    dateText = new r_2();
    categoryName = new r_2();
    functionalArea = new r_2();
    jobTitle = new r_2();
    freshnessText = new r_2();
    freshnessDate = new r_2();
    freshnessPosition = new r_2();
    freshnessOptions = new r_2();
    // Starting with null makes the first loadFreshnessOptions call fetch. Once a list is stored,
    // it is not fetched again.
    freshnessOptions.o(null);
  }

  private void onFreshnessLoaded(ValueHolder result) {
    setLoading(false);
    // Empty text means success. Any text is treated as a failure and shows the generic network
    // error.
    if (result.getText().isEmpty()) {
      // The hint entry goes last so it can be selected as "no choice"
      ((ArrayList) result.getValue())
          .add(new TextEntry(
              this.f().getString(R.string.hint_freshness),
              null
          ));

      freshnessOptions.o((ArrayList) result.getValue());
    } else {
      setTitle(this.f().getString(R.string.error_network_issue));
    }
  }

  private void onFreshnessFailed(Throwable fault) {
    setLoading(false);
    setTitle(this.f().getString(R.string.error_network_issue));
  }

  private void onSearchLoaded(r_2 topicsAndContents, ValueHolder result) {
    setLoading(false);
    if (result.getText().isEmpty()) {
      topicsAndContents.o((JobListResponse) result.getValue());
    } else {
      setTitle(this.f().getString(R.string.error_network_issue));
    }
  }

  private void onSearchFailed(Throwable fault) {
    setLoading(false);
    setTitle(this.f().getString(R.string.error_network_issue));
  }

  public r_2 loadFreshnessOptions() {
    if (freshnessOptions.f() == null) {
      if (NetworkUtils.isNetworkAvailable(this.f())) {
        // Clears any earlier error before the new request.
        setTitle(null);
        this.setLoading(true);
        this.getDelegate().a(this.getDataHelper().getFreshnessOptions(
            this.f(),
            this.getDataHelper().getAuthToken(),
            this.getDataHelper().getUserId()
        ).f(ef.a_2.b()).c(ne.a_2.a()).d(loadedResult -> onFreshnessLoaded((ValueHolder) loadedResult), fault -> onFreshnessFailed((Throwable) fault)));
      } else {
        setLoading(false);
        setTitle(this.f().getString(R.string.error_internet_not_connected));
      }
    }

    return freshnessOptions;
  }

  public r_2 searchJobs(String functionalArea,
                                   String jobTitle,
                                   String freshnessDate,
                                   String dateTerm) {
    // Each search gets its own holder, so an observer sees only this search's result. Nothing is
    // emitted when offline or when the request fails.
    r_2 topicsAndContents = new r_2();
    if (NetworkUtils.isNetworkAvailable(this.f())) {

      setLoading(true);

      getDelegate().a(getDataHelper()
          .searchJobs(
              f(),
              getDataHelper().getAuthToken(),
              getDataHelper().getUserId(),
              getDataHelper().getCandidateId(),
              getDataHelper().getDeviceId(),
              functionalArea,
              jobTitle,
              freshnessDate,
              dateTerm
          )
          .f(ef.a_2.b())
          .c(ne.a_2.a())
          .d(result -> onSearchLoaded(topicsAndContents, (ValueHolder) result), fault -> onSearchFailed((Throwable) fault)));
    } else {
      setLoading(false);
      setTitle(this.f().getString(R.string.error_internet_not_connected));
    }
    return topicsAndContents;
  }
}
