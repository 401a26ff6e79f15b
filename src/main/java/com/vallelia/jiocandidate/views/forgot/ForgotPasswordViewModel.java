/*
 * Checks a candidate's email and sends a password-reset request, reporting results through
 * LiveData. The listener flow is two-step: validateEmail calls back showMessage for an invalid
 * address or showProgress for a valid one, and the caller then calls requestPasswordReset with the
 * email. Each request gets its own result LiveData, which receives the GenericResponse only on a
 * successful reply. A missing connection or a failed request is reported instead by setting the
 * shared error title. The loading flag is raised only when a request is actually sent, and it is
 * cleared when the reply or error arrives.
 */
package com.vallelia.jiocandidate.views.forgot;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import callback.LoadingListener;
import com.vallelia.jiocandidate.model.GenericResponse;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;
import app.common.FileUtils;
import app.common.NetworkUtils;
import app.data.ApiRepository;
import app.json.RequestBuilder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ForgotPasswordViewModel extends BaseViewModel {

    public final MutableLiveData<String> email = new MutableLiveData<>();

    ForgotPasswordViewModel(Application application, ApiRepository repository){
        super(application, repository);
    }

    public MutableLiveData<GenericResponse> requestPasswordReset(String email){

        // Clears the shared title first, so that any title set later belongs to this attempt.
        setTitle(null);
        // A fresh holder for each call. It stays empty when there is no connection or when the
        // request fails.
        MutableLiveData<GenericResponse> results = new MutableLiveData<>();

        if(NetworkUtils.isNetworkAvailable(getContext())) {
            setLoading(true);
            // The request runs on the IO scheduler and is observed on the main thread, so the
            // handlers below can call setValue on LiveData.
            Disposable disposable = getDataHelper().requestForgotPassword(getContext(), getDataHelper().getAccessToken(), getDataHelper().getCorrelationId(),
                    RequestBuilder.buildEmailRequest(email))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(valueHolder -> handleResponse(results, valueHolder),
                            error -> handleError(error));

            getDelegate().add(disposable);
        }
        else
           setTitle(getContext().getString(R.string.error_internet_not_connected));

         return  results;
    }

    private void handleResponse(MutableLiveData<GenericResponse> results,
                                ValueHolder valueHolder){
        setLoading(false);
        // Empty holder text means success. Any non-empty text is replaced by the generic
        // network-issue message, and the results stay unset.
        if(valueHolder.getText().isEmpty())
            results.setValue((GenericResponse) valueHolder.getValue());
        else
            setTitle(getContext().getString(R.string.error_network_issue));
    }

    private void handleError(Throwable error){
        setLoading(false);
        setTitle(getContext().getString(R.string.error_network_issue));
     }

    /**
     * Reports a failed check through showMessage and a valid address through showProgress, with
     * exactly one callback per call.
     */
    public void validateEmail(LoadingListener listener){
        if(!FileUtils.isValidEmail(email.getValue()))
            listener.showMessage(getContext()
                    .getString(R.string.error_invalid_email));
        else
            listener.showProgress();
    }
}
