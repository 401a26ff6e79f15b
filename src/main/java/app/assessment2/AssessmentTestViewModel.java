/*
 * Loads the test list for a referenceId and starts a chosen test, reporting results through
 * LiveData. Both requests run on the io scheduler, and their results are handled on the main
 * thread. A result counts as a success only when the returned holder's text is empty. Failures end
 * up in one of two fields: fetchTests errors go to subtitle, while startTest errors and the
 * no-network case of both go to title. The loaded list is cached in testListData, so later
 * fetchTests calls reuse it.
 */
package app.assessment2;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.common.NetworkUtils;
import app.data.ApiRepository;
import app.json.RequestBuilder;
import com.vallelia.jiocandidate.JioCandidateApp;
import com.vallelia.jiocandidate.model.TestRefResponse;
import com.vallelia.jiocandidate.model.TestListResponse;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AssessmentTestViewModel
	extends BaseViewModel {
	public MutableLiveData isLoading;
	private final MutableLiveData<TestListResponse> testListData;

	AssessmentTestViewModel(Application application,ApiRepository repository) {
		super(application,repository);
		isLoading = new MutableLiveData<>();
		testListData = new MutableLiveData<>();
		// The list starts as null, which fetchTests reads as "not loaded yet".
		testListData.setValue(null);
		isLoading.setValue(true);
	}

	/**
	 * A non-empty holder text means the request failed, and it becomes the network-issue message.
	 * Otherwise only a response of type "S" reaches startLiveData. Any other type sends its own
	 * message to title instead.
	 */
	private void onStartTestResult(MutableLiveData<TestRefResponse> startLiveData,ValueHolder value) {
		String msg;
		setLoading(false);
		if (value.getText().isEmpty()) {
			if (((TestRefResponse) value.getValue()).getType().equals("S")) {
				startLiveData.setValue((TestRefResponse) value.getValue());
				return;
			} else msg = ((TestRefResponse) value.getValue()).getMessage();
		} else {
			msg = getApplication().getString(R.string.error_network_issue);
		}
		setTitle(msg);
	}

	private void onStartTestError(Throwable throwable) {
		setLoading(false);
		setTitle(getApplication().getString(R.string.error_network_issue));
	}

	private void onTestsLoaded(ValueHolder value) {
		setLoading(false);
		if (value.getText().isEmpty()) {
			testListData.setValue((TestListResponse) value.getValue());
		} else {
			setSubtitle(getApplication().getString(R.string.error_network_issue));
		}
	}

	private void onTestsError(Throwable throwable) {
		setLoading(false);
		setSubtitle(getApplication().getString(R.string.error_network_issue));
	}

	/**
	 * title is cleared first so an old error is not shown again when the caller starts observing
	 * it.
	 */
	public MutableLiveData<TestRefResponse> startTest(String testId,String referenceId) {
		MutableLiveData<TestRefResponse> startLiveData = new MutableLiveData<>();
		setTitle(null);
		if (NetworkUtils.isNetworkAvailable(getApplication())) {
			setLoading(true);
			String strRequest = RequestBuilder.buildTestIdRequest(testId,referenceId);
			// A new LiveData is returned for each call. The subscription is added to the delegate
			// so it can be disposed along with the view model.
			getDelegate().add(getDataHelper().fetchTestReference(getApplication(),getDataHelper().getUserId(),getDataHelper().getAuthToken(),strRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(value -> onStartTestResult(startLiveData,value),throwable -> onStartTestError(throwable)));
		} else {
			setTitle(getApplication().getString(R.string.error_internet_not_connected));
		}

		return startLiveData;
	}

	public MutableLiveData<TestListResponse> fetchTests(String referenceId) {
		setSubtitle(null);
		// Once a list has loaded, it is returned without a new request, even for a different
		// referenceId.
		if (testListData.getValue() != null) return testListData;

		if (NetworkUtils.isNetworkAvailable(getApplication())) {
			setLoading(true);
			String strRequest = RequestBuilder.buildCandTestList(referenceId);
			getDelegate().add(getDataHelper().fetchCandidateTests(getApplication(),getDataHelper().getUserId(),getDataHelper().getAuthToken(),strRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(value -> onTestsLoaded(value),throwable -> onTestsError(throwable)));
		} else {
			// With no network, the message goes to title, not subtitle, so the fragment shows it
			// through its title observer.
			setTitle(getApplication().getString(R.string.error_internet_not_connected));
		}
		return testListData;
	}

	public MutableLiveData<TestListResponse> getTestList() {
		return testListData;
	}

	/**
	 * The test id is stored through the application object's setUserName.
	 */
	public void saveTestId(String test_id) {
		((JioCandidateApp) getApplication()).setUserName(test_id);
	}
}
