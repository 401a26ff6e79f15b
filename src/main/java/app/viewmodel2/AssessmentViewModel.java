/*
 * Loads assessment instructions and submits the candidate's acceptance through ApiRepository,
 * exposing each result as a LiveData. Both requests check the network first, set the loading flag,
 * run on an io thread and come back to the main thread. A failure posts nothing to the returned
 * LiveData and sets a text instead: the subtitle for instructions, the title for the submission.
 */
package app.viewmodel2;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.vallelia.jiocandidate.model.InstructionsResponse;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;

import app.common.NetworkUtils;
import app.data.ApiRepository;
import app.json.RequestBuilder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AssessmentViewModel extends BaseViewModel {

  // Whether the instructions list has entries to show.
  public MutableLiveData instructionsVisible;

  private void onInstructionsResult(MutableLiveData liveData, ValueHolder result) {
    setLoading(false);
    // An empty error text means the call returned a body; the body's own flag then decides between
    // posting it and showing its message.
    if (result.getText().isEmpty()) {
      // Only type S counts as success; any other type leaves the LiveData empty and shows the
      // server's message.
      if (((InstructionsResponse) result.getValue()).getType().equals("S")) {
        liveData.setValue((InstructionsResponse) result.getValue());
        return;
      }
      setSubtitle(((InstructionsResponse) result.getValue()).getMessage());
      return;
    }
    setSubtitle(getContext().getString(R.string.error_network_issue));
  }

  private void onInstructionsError(Throwable th) {
    setLoading(false);
    setSubtitle(getContext().getString(R.string.error_network_issue));
  }

  /**
   * Same shape as onInstructionsResult, but the submission checks getStatus and reports through
   * the title.
   */
  private void onAssessmentResult(MutableLiveData liveData, ValueHolder result) {
    setLoading(false);
    if (result.getText().isEmpty()) {
      if (((AssessmentResponse) result.getValue()).getStatus().equals("S")) {
        liveData.setValue((AssessmentResponse) result.getValue());
        return;
      }
      setTitle(((AssessmentResponse) result.getValue()).getMessage());
      return;
    }
    setTitle(getContext().getString(R.string.error_network_issue));
  }

  private void onAssessmentError(Throwable th) {
    setLoading(false);
    setTitle(getContext().getString(R.string.error_network_issue));
  }

  AssessmentViewModel(Application application, ApiRepository apiRepository) {
    super(application, apiRepository);
    MutableLiveData mutableLiveData = new MutableLiveData();
    this.instructionsVisible = mutableLiveData;
    // Starts true before any instructions load; showInstructions later sets it from the list size.
    mutableLiveData.setValue(Boolean.TRUE);
  }

  public MutableLiveData fetchInstructions(String candidateId, String jobId) {
    // Clears the earlier message first, so afterwards the subtitle reflects only this request's
    // outcome.
    setSubtitle((String) null);
    MutableLiveData mutableLiveData = new MutableLiveData();
    if (NetworkUtils.isNetworkAvailable(getContext())) {
      setLoading(true);
      // The subscription is added to the delegate so the view model tracks it; results are handled
      // on the main thread, where setValue is allowed.
      super.getDelegate().add(super.getDataHelper().getAssessmentInstructions(getContext(), super.getDataHelper().getAccessToken(), super.getDataHelper().getUserId(), RequestBuilder.buildInstructions(candidateId, jobId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
          result -> onInstructionsResult(mutableLiveData, result),
          error -> onInstructionsError(error)));
    } else {
      setSubtitle(getContext().getString(R.string.error_internet_not_connected));
    }
    // When offline, the returned LiveData never receives a value.
    return mutableLiveData;
  }

  public MutableLiveData submitAssessment(String candidateId, String jobId) {
    MutableLiveData mutableLiveData = new MutableLiveData();
    setTitle((String) null);
    if (NetworkUtils.isNetworkAvailable(getContext())) {
      setLoading(true);
      super.getDelegate().add(super.getDataHelper().getTestReference(getContext(), super.getDataHelper().getAccessToken(), super.getDataHelper().getUserId(), RequestBuilder.buildTestRefRequest(candidateId, jobId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
          result -> onAssessmentResult(mutableLiveData, result),
          error -> onAssessmentError(error)));
    } else {
      setTitle(getContext().getString(R.string.error_internet_not_connected));
    }
    return mutableLiveData;
  }

}
