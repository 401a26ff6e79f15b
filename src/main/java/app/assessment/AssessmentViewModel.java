/*
 * Holds one assessment's questions and runs its server calls. Each public request method checks
 * connectivity, builds a JSON body with RequestBuilder, and subscribes on the scheduler from
 * Providers.getCache(). It then receives the ValueHolder on the main thread and passes it to a
 * private handler. That handler clears the loading flag and either posts the response or sets an
 * error title or subtitle. The question list in assessmentData is shared: saveAnswers,
 * fetchItemDetails and the question pages read it through getAssessment, so it must be loaded or
 * set first.
 */
package app.assessment;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import app.common.ImageUtils;
import app.common.NetworkUtils;
import app.json.RequestBuilder;
import providers.Providers;
import app.rx2.AndroidSchedulers;

import com.vallelia.jiocandidate.JioCandidateApp;
import com.vallelia.jiocandidate.model.JobListing;
import com.vallelia.jiocandidate.model.LaunchTestResponse;
import com.vallelia.jiocandidate.model.ResultMessage;
import com.vallelia.jiocandidate.model.ScreeningQuestionsResponse;
import com.vallelia.jiocandidate.model.StatusResponse;
import com.vallelia.jiocandidate.model.TypeResponse;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;

import app.data.ApiRepository;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.SingleEmitter;
import io.reactivex.Single;
import io.reactivex.Observer;
import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

public class AssessmentViewModel extends BaseViewModel {
    /**
     * Bound loading flag for the request methods; the question load uses the base class's
     * setLoading instead.
     */
    public final ObservableBoolean isLoading = new ObservableBoolean(false);

    /**
     * Cached ScreeningQuestionsResponse; null means not yet loaded, which is what loadAssessment
     * tests to decide whether to fetch.
     */
    private final MutableLiveData assessmentData = new MutableLiveData();

    /**
     * Subscription of the running countdown, stored from the observer's onSubscribe;
     * startCountdown starts a timer only while this is null.
     */
    private Disposable timerDisposable = null;

    AssessmentViewModel(Application application, ApiRepository apiRepository) {
        super(application, apiRepository);
        // LiveData's getValue already returns null before any value is set, but setting null
        // explicitly also gives observers of loadAssessment's result one initial null call before
        // the questions arrive.
        assessmentData.setValue(null);
    }

    /**
     * Static setter so the anonymous Observer in startCountdown can store its Disposable on the
     * enclosing instance.
     */
    static void setTimerDisposable(AssessmentViewModel viewModel, Disposable apiDisposable) {
        viewModel.timerDisposable = apiDisposable;
    }

    /**
     * Failure path of compressImageAsync: posting null tells observers that no encoded image will
     * come.
     */
    private static void postNullOnError(MutableLiveData ld, Throwable throwable) {
        ld.setValue(null);
    }

    /**
     * Decodes the bytes sampled toward 200 by 200, applies the EXIF rotation when one is recorded,
     * and emits the Base64 text of the result; an exception thrown here goes to the Single's error
     * path.
     */
    private static void compressImage(byte[] data, SingleEmitter bitmapEmitter) {
        Bitmap compressedBitmap = ImageUtils.decodeSampledBitmap(data, 200, 200);
        int exifOrientation = ImageUtils.getExifOrientation(data);
        if (exifOrientation != 0) {
            try {
                compressedBitmap = ImageUtils.rotateBitmap(compressedBitmap, exifOrientation);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
        bitmapEmitter.onSuccess(ImageUtils.encodeBitmapToBase64(compressedBitmap));
    }

    private static void postString(MutableLiveData ld, String string) {
        ld.setValue(string);
    }

    /**
     * Result handler for login: an empty getText() marks a usable response, while a non-empty one
     * shows the generic network-issue title and the returned LiveData never receives a value.
     */
    private void handleGenericResult(MutableLiveData ld, ValueHolder valueHolder) {
        String error;

        this.isLoading.set(false);
        if (valueHolder.getText().isEmpty()) {
            // Type "S" is the success response; anything else carries an error message.
            if (((StatusResponse) valueHolder.getValue()).getType().equals("S")) {
                ld.setValue((StatusResponse) valueHolder.getValue());
            } else {
                error = ((StatusResponse) valueHolder.getValue()).getMessage();
                setTitle(error);
            }
        } else {
            setTitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Every throwable maps to the same network-issue title; the cause is not shown.
     */
    private void handleNetworkError(Throwable throwable) {
        this.isLoading.set(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Unlike the other handlers, the question load toggles setLoading and reports problems through
     * the subtitle, matching loadAssessment's offline message.
     */
    private void handleAssessmentResult(ValueHolder data) {
        setLoading(false);
        if (data.getText().isEmpty()) {
            assessmentData.setValue((ScreeningQuestionsResponse) data.getValue());
            return;
        }
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    private void handleAssessmentError(Throwable throwable) {
        setLoading(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Same flow as handleGenericResult for saveAnswers' ResultMessage: type "S" is posted, any
     * other type puts the server message in the title.
     */
    private void handleDetailsResult(MutableLiveData ld, ValueHolder valueHolder) {
        String error;

        this.isLoading.set(false);
        if (valueHolder.getText().isEmpty()) {
            if (((ResultMessage) valueHolder.getValue()).getType().equals("S")) {
                ld.setValue((ResultMessage) valueHolder.getValue());
            } else {
                error = ((ResultMessage) valueHolder.getValue()).getMessage();
                setTitle(error);
            }
        } else {
            setTitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void handleDetailsError(Throwable throwable) {
        this.isLoading.set(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Posts any TypeResponse that arrives with empty text; no type code is checked, so the
     * observer receives rejections as well as successes.
     */
    private void handleRecordResult(MutableLiveData ld, ValueHolder valueHolder) {
        this.isLoading.set(false);
        if (valueHolder.getText().isEmpty()) {
            ld.setValue((TypeResponse) valueHolder.getValue());
            return;
        }
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    private void handleRecordError(Throwable throwable) {
        this.isLoading.set(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Same rule as handleRecordResult, applied to fetchItemDetails' LaunchTestResponse.
     */
    private void handleSubmitResult(MutableLiveData ld, ValueHolder valueHolder) {
        this.isLoading.set(false);
        if (valueHolder.getText().isEmpty()) {
            ld.setValue((LaunchTestResponse) valueHolder.getValue());
            return;
        }
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    private void handleSubmitError(Throwable throwable) {
        this.isLoading.set(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }


    /**
     * Each call returns a new LiveData, so the caller must observe the instance it gets back;
     * offline, no request is made and the title shows the no-connection text.
     */
    public MutableLiveData login(String loginName, String password) {
        MutableLiveData result = new MutableLiveData();
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            this.isLoading.set(true);
            String requestJson = RequestBuilder.buildTestTokenRequest(loginName, password);
            getDelegate().add(getDataHelper()
                    .authenticate(getApplication(), getDataHelper().getAuthToken(), getDataHelper().getSessionId(), requestJson)
                    .subscribeOn(Providers.getCache())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            valueHolder -> {
                                handleGenericResult(result, valueHolder);
                            },
                            throwable -> {
                                handleNetworkError(throwable);
                            }
                    )
            );
        } else {
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return result;
    }

    // Loads the questions only once; later calls return the cached data.
    public MutableLiveData loadAssessment(String examId, String assessmentId) {
        // Clears an earlier subtitle error before trying again.
        setSubtitle(null);
        // While a request is in flight the value is still null, so a second call in that window
        // starts another request.
        if (assessmentData.getValue() == null) {
            if (NetworkUtils.isNetworkAvailable(getApplication())) {
                setLoading(true);
                String requestJson = RequestBuilder.buildQuestionList(examId, assessmentId);
                Disposable apiDisposable = getDataHelper().fetchAssessment(getApplication(),
                        getDataHelper().getAuthToken(),
                        getDataHelper().getSessionId(), requestJson)
                        .subscribeOn(Providers.getCache())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                valueHolder -> {
                                    handleAssessmentResult(valueHolder);
                                },
                                throwable -> {
                                    handleAssessmentError(throwable);
                                }
                        );
                getDelegate().add(apiDisposable);
            } else {
                setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
            }
        }
        // Always the same LiveData instance, whether it already holds data, is loading, or stayed
        // empty because the device was offline.
        return this.assessmentData;
    }

    /**
     * Null until loadAssessment succeeds or setAssessment is called.
     */
    public ScreeningQuestionsResponse getAssessment() {
        return (ScreeningQuestionsResponse) this.assessmentData.getValue();
    }

    /**
     * While the stored value is non-null, loadAssessment returns it without fetching again.
     */
    public void setAssessment(ScreeningQuestionsResponse assessmentDuration) {
        this.assessmentData.setValue(assessmentDuration);
    }

    /**
     * Ticks 0 to duration-1 arrive one second apart on the main thread, then onFinish; for
     * duration 3 the listener sees 0, 1, 2 at about 1, 2 and 3 seconds and then finishes, and a
     * duration of 0 finishes with no tick.
     */
    public void startCountdown(int duration, final CountdownListener listener) {
        if (this.timerDisposable == null) {
            Observable.interval(1L, TimeUnit.SECONDS)
                    .take(duration)
                    .subscribeOn(Providers.getCache())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Observer<Long>() {
                                public void onNext(Long value) {
                                    listener.onTick(value.intValue());
                                }

                                public void onError(Throwable e) {
                                }

                                public void onComplete() {
                                    listener.onFinish();
                                }

                                public void onSubscribe(Disposable disposable) {
                                    // onSubscribe runs synchronously inside subscribe, so the
                                    // field is already set when the add call below runs.
                                    AssessmentViewModel.setTimerDisposable(AssessmentViewModel.this, disposable);
                                }
                            }
                    );
            // Registers the timer in getDelegate() alongside the request subscriptions.
            getDelegate().add(this.timerDisposable);
        }
    }

    /**
     * Stops further ticks and onFinish; the field keeps the disposed subscription, so a later
     * startCountdown call on this instance starts nothing.
     */
    public void cancelCountdown() {
        if (this.timerDisposable != null) {
            this.timerDisposable.dispose();
        }
    }

    /**
     * Sends the answers currently held in getAssessment() for the given exam and assessment; the
     * returned LiveData gets a ResultMessage only when its type is "S".
     */
    public MutableLiveData saveAnswers(String examId, String assessmentId) {
        MutableLiveData ld = new MutableLiveData();
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            this.isLoading.set(true);
            String requestJson = RequestBuilder.buildSubmitAnswers(examId, assessmentId, getAssessment());
            getDelegate().add(getDataHelper()
                    .saveDetails(getApplication(), getDataHelper().getAuthToken(), getDataHelper().getSessionId(), requestJson)
                    .subscribeOn(Providers.getCache())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            holder -> {
                                handleDetailsResult(ld, holder);
                            },
                            throwable -> {
                                handleDetailsError(throwable);
                            }
                    )
            );
        } else {
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return ld;
    }

    /**
     * Submits the image list together with identity values. The exam id, candidate number and user
     * name come from the data helper. The session token and login name come from the application,
     * which must be a JioCandidateApp for these casts to succeed.
     */
    public MutableLiveData submitAnswers(List listImages) {
        String examId = getDataHelper().getExamId();
        String sessionToken = ((JioCandidateApp) getApplication()).getSessionToken();
        String userLogin = ((JioCandidateApp) getApplication()).getUserName();
        MutableLiveData ld = new MutableLiveData();
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            this.isLoading.set(true);
            String requestJson = RequestBuilder.buildSubmitTestImages(getDataHelper().getCandidateNumber(),
                    getDataHelper().getUserName(),
                    sessionToken,
                    userLogin, examId, listImages);
            Disposable apiDisposable = getDataHelper().submitAnswers(getApplication(),
                    getDataHelper().getAuthToken(),
                    getDataHelper().getSessionId(), requestJson)
                    .subscribeOn(Providers.getCache())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            holder -> {
                                handleRecordResult(ld, holder);
                            },
                            throwable -> {
                                handleRecordError(throwable);
                            }
                    );
            getDelegate().add(apiDisposable);
        } else {
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return ld;
    }

    /**
     * Builds an apply request from the cached questions plus the listing's object id and job id,
     * and posts the LaunchTestResponse from the reply.
     */
    public MutableLiveData fetchItemDetails(JobListing target) {
        MutableLiveData ld = new MutableLiveData();
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            this.isLoading.set(true);
            String candidateId = getDataHelper().getCandidateNumber();
            String userName = getDataHelper().getUserName();
            String requestJson = RequestBuilder.buildJobApplyWithQuestions(getAssessment(), candidateId, userName, target.getObjID(), target.getJobId());

            Disposable apiDisposable = getDataHelper().applyForJob(getApplication(),
                    getDataHelper().getAuthToken(),
                    getDataHelper().getSessionId(), requestJson)
                    .subscribeOn(Providers.getCache())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            holder -> {
                                handleSubmitResult(ld, holder);
                            },
                            throwable -> {
                                handleSubmitError(throwable);
                            }
                    );
            getDelegate().add(apiDisposable);
        } else {
            // Also clears the loading flag here, which the other offline branches leave unchanged.
            this.isLoading.set(false);
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return ld;
    }

    /**
     * Compresses the image on the Providers.getCache() scheduler and posts its Base64 text, or
     * null on failure, on the main thread.
     */
    public MutableLiveData compressImageAsync(byte[] data) {
        MutableLiveData ld = new MutableLiveData();
        try {
            getDelegate().add(Single.create(
                    emitter -> {
                        compressImage(data, emitter);
                    }
                    )
                    .subscribeOn(Providers.getCache())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            value -> {
                                postString(ld,(String) value);
                            },
                            throwable -> {
                                postNullOnError(ld,throwable);
                            }
                    )
            );
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return ld;
    }
}
