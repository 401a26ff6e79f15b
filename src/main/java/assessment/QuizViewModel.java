/*
 * Holds the quiz for the quiz screen and its question pages, and runs the two network calls behind
 * them. loadQuiz fetches the questions once and publishes them on a long-lived LiveData, which
 * getQuiz reads synchronously. submitQuiz sends the answers and reports on a fresh LiveData per
 * call. Both run the request on the io scheduler, handle results on the main thread, register the
 * subscription with the base class's delegate, and report failures through the title.
 */
package assessment;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import com.vallelia.jiocandidate.model.QuizProgress;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;

import app.common.NetworkUtils;
import app.data.ApiRepository;
import app.json.RequestBuilder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QuizViewModel extends BaseViewModel {
    /**
     * Set during a submission and cleared by its response or error handler. The load path uses
     * setLoading instead.
     */
    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    private final MutableLiveData submitStatus = new MutableLiveData<SubmitResult>();
    private final MutableLiveData quizLiveData = new MutableLiveData<QuizProgress>();

    QuizViewModel(Application application, ApiRepository repository) {
        super(application, repository);

        submitStatus.setValue(null);
    }

    /**
     * A holder with no value counts as a failed load. The LiveData keeps no quiz, so a later
     * loadQuiz call fetches again.
     */
    private void handleQuizResponse(ValueHolder response) {
        setLoading(false);

        if (response.getValue() != null) {
            quizLiveData.setValue(response.getValue());
        } else {
            setTitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void handleQuizError(Throwable error) {
        setLoading(false);

        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    private void handleSubmitResponse(MutableLiveData status, ValueHolder response) {
        isLoading.set(false);

        // Success here is signalled by empty text in the holder, not by a non-null value. Any text
        // is reported as the generic network error.
        if (response.getText().isEmpty()) {
            status.setValue(response.getValue());
        } else {
            setTitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void handleSubmitError(Throwable error) {
        isLoading.set(false);

        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    public MutableLiveData loadQuiz() {
        // Fetches only while no quiz is cached, so repeat calls just return the same LiveData.
        // Without a network nothing is fetched and the LiveData stays empty.
        if (quizLiveData.getValue() == null) {
            if (NetworkUtils.isNetworkAvailable(getApplication())) {
                String accessToken = getDataHelper().getAccessToken();
                String deviceToken = getDataHelper().getDeviceToken();
                String candidateId = getDataHelper().getCandidateId();
                String appId = getDataHelper().getApplicationId();
                String language = getDataHelper().getLanguage();

                setLoading(true);

                String json = RequestBuilder.buildQuizQuestions(appId, language, accessToken, deviceToken, candidateId);
                Disposable d = getDataHelper().fetchQuizQuestions(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getHeaders(), json)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> handleQuizResponse(response), error -> handleQuizError(error));

                getDelegate().add(d);
            } else {
                setTitle(getApplication().getString(R.string.error_internet_not_connected));
            }
        }

        return quizLiveData;
    }

    /**
     * Null until a load has published a quiz.
     */
    public QuizProgress getQuiz() {
        return (QuizProgress) quizLiveData.getValue();
    }

    public MutableLiveData submitQuiz(QuizProgress quiz) {
        // A new LiveData per call keeps each submission's outcome with the caller that started it.
        MutableLiveData status = new MutableLiveData<>();

        // Clears any earlier message before this submission reports.
        setTitle(null);

        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.set(true);

            String accessToken = getDataHelper().getAccessToken();
            String deviceToken = getDataHelper().getDeviceToken();
            String candidateId = getDataHelper().getCandidateId();
            String json = RequestBuilder.buildQuizSubmit(getDataHelper().getLanguage(), getDataHelper().getApplicationId(), accessToken, deviceToken, candidateId, quiz);
            Disposable d = getDataHelper().submitQuizAnswers(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getHeaders(), json)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> handleSubmitResponse(status, response), error -> handleSubmitError(error));

            getDelegate().add(d);
        } else {
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return status;
    }
}
