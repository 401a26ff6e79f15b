/*
 * Holds the survey questions and runs the survey's network calls. loadQuestions fetches the list
 * once and caches it in a LiveData shared with the fragments, and fetchResults builds the answer
 * payload from that cached list and posts it. submitResponse and updateResponse post other
 * payloads with modes "R" and "U". Every request subscribes on the io scheduler, delivers on the
 * main thread and is added to getDelegate(). Failures never throw to callers: they set a title or
 * subtitle message, and each returned LiveData receives a value only on success.
 */
package survey;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.json.RequestBuilder;
import app.solridor.OfferActionResponse;

import com.vallelia.jiocandidate.model.ResultMessage;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;

import app.data.ApiRepository;

import java.util.ArrayList;

import app.common.NetworkUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SurveyViewModel extends BaseViewModel
{
    /**
     * Null means not loaded yet. loadQuestions only fetches while it is null, and a failed load
     * leaves it null, so a later call retries.
     */
    private final MutableLiveData<ArrayList<Question>> questions = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    /**
     * Package-private and taking arguments, so it is created through SurveyViewModelFactory.
     */
    SurveyViewModel(Application application, ApiRepository dataSource) {
        super(application, dataSource);
        setLoading(false);
        questions.setValue(null);
        isLoading.setValue(false);
    }

    private void handleUpdateError(Throwable err) {
        isLoading.setValue(false);
        setTitle( getContext().getString(R.string.error_network_issue));
    }

    /**
     * An empty text in the holder means the call succeeded. In that case only a result of type "S"
     * is published, and any other type puts the server's message into title. A non-empty text
     * reports the network error string instead.
     */
    private void handleResultLoaded(MutableLiveData<ResultMessage> results,ValueHolder<ResultMessage> response) {
        isLoading.setValue(false);
        if (response.getText().isEmpty()) {
            if(response.getValue().getType().equals("S"))
            results.setValue(response.getValue());
            else {
                setTitle(response.getValue().getMessage());
            }
            } else
            setTitle(getContext().getString(R.string.error_network_issue));
    }

    private void handleResultError(Throwable err) {
        isLoading.setValue(false);
        setTitle(getContext().getString(R.string.error_network_issue));
    }

    /**
     * On failure, questions is left untouched and the error goes to subtitle, not title.
     */
    private void handleQuestionsLoaded(ValueHolder<ArrayList<Question>> allQuestions) {
        setLoading(false);
        if (allQuestions.getText().isEmpty()) {
            questions.setValue(allQuestions.getValue());
        } else
            setSubtitle(getContext().getString(R.string.error_network_issue));
    }

    private void handleQuestionsError(Throwable err) {
        setLoading(false);
        setSubtitle(getContext().getString(R.string.error_network_issue));
    }

    /**
     * A success with a null value is still reported as a network error.
     */
    private void handleSurveySubmitted(MutableLiveData<OfferActionResponse> results,ValueHolder<OfferActionResponse> response) {
        isLoading.setValue(false);
        if (response.getText().isEmpty()) {
            if(response.getValue() != null)
            results.setValue(response.getValue());
            else
                setTitle(getContext().getString(R.string.error_network_issue));


        } else
            setTitle(getContext().getString(R.string.error_network_issue));
    }

    private void handleSubmitError(Throwable err) {
        isLoading.setValue(false);
        setTitle(getContext().getString(R.string.error_network_issue));
    }

    private void handleUpdateResult(MutableLiveData<OfferActionResponse> results, ValueHolder<OfferActionResponse> response) {
        isLoading.setValue(false);
        if (response.getText().isEmpty()) {

            if(response.getValue() != null)
                results.setValue(response.getValue());
            else
                setTitle(getContext().getString(R.string.error_network_issue));
        }else
            setTitle(getContext().getString(R.string.error_network_issue));
    }

    public LiveData<ResultMessage> fetchResults() {
        MutableLiveData<ResultMessage> result = new MutableLiveData<>();
        // When offline, only the error title is set, and the returned LiveData never receives a
        // value.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            String email = getDataHelper().getEmail();
            String name = getDataHelper().getName();
            String phone = getDataHelper().getPhone();
            isLoading.setValue(true);

            // The payload is built from getQuestions(), so this expects loadQuestions to have
            // finished; the answers in it are whatever the question objects hold at this moment.
            String data = RequestBuilder.buildCesAnswers(getDataHelper().getUserId(), getDataHelper().getUserName(), email, name, phone, getQuestions());

            // observeOn the main thread is required because the handlers call setValue, which
            // LiveData allows only on the main thread.
            getDelegate().add(getDataHelper().submitSurveyAnswers(getContext(), getDataHelper().getAuthToken(), getDataHelper().getClientId(), data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    next -> {

                        handleResultLoaded(result,next);

                    }, err -> {

                       handleResultError(err);

                    }));


        } else setTitle(getContext().getString(R.string.error_internet_not_connected));

        return result;
    }

    public LiveData<OfferActionResponse> submitResponse(String data) {
        MutableLiveData<OfferActionResponse> result = new MutableLiveData<>();
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            String email = getDataHelper().getEmail();
            String name = getDataHelper().getName();
            String phone = getDataHelper().getPhone();
            isLoading.setValue(true);

            String request = RequestBuilder.buildGarvaNia(getDataHelper().getUserId(), getDataHelper().getUserName(), email, name, phone,data);

            // Same flow as fetchResults but with mode "R", except that being offline is reported
            // through subtitle.
            getDelegate().add(getDataHelper().postSurveyResponse(getContext(), getDataHelper().getAuthToken(), getDataHelper().getClientId(), request, "R").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    next -> {

                        handleSurveySubmitted(result,next);

                    }, err -> {

                        handleSubmitError(err);

                    }));


        } else setSubtitle(getContext().getString(R.string.error_internet_not_connected));


        return result;
    }

    public LiveData<OfferActionResponse> updateResponse(String type, String value, String questionId) {
        MutableLiveData<OfferActionResponse> result = new MutableLiveData<>();
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            String email = getDataHelper().getEmail();
            String name = getDataHelper().getName();
            String phone = getDataHelper().getPhone();
            isLoading.setValue(true);

            String data = RequestBuilder.buildResponseUpdate(getDataHelper().getUserId(), getDataHelper().getUserName(), email, name, phone, type, value,questionId);

            // Uses mode "U" and a payload for a single question, built from the given type, value
            // and question id.
            getDelegate().add(getDataHelper().postSurveyResponse(getContext(), getDataHelper().getAuthToken(), getDataHelper().getClientId(), data,"U").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    next -> {

                        handleUpdateResult(result,next);

                    }, err -> {

                        handleUpdateError(err);

                    }));


        } else setTitle(getContext().getString(R.string.error_internet_not_connected));


        return result;
    }


    /**
     * Returns the same LiveData on every call. The request is skipped once a list is held, which
     * lets the fragment re-observe cheaply.
     */
    public MutableLiveData<ArrayList<Question>> loadQuestions() {
        if (questions.getValue() == null) {

            String userId = getDataHelper().getUserId();
            String sessionId = getDataHelper().getUserName();

            // Question loading uses setLoading, while the other requests use the isLoading field.
            setLoading(true);

            getDelegate().add(getDataHelper().getSurveyQuestions(getContext(), getDataHelper().getAuthToken(), getDataHelper().getClientId(), userId, sessionId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    next -> {

                        handleQuestionsLoaded(next);

                    }, err -> {

                        handleQuestionsError(err);

                    }));
        }

        return questions;
    }

    /**
     * Null until questions have loaded.
     */
    public ArrayList<Question> getQuestions()
    {
        return questions.getValue();
    }

}
