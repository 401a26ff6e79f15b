package passwordreset;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import com.vallelia.jiocandidate.model.GenericResponse;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import form.ActionHandler;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;

import app.common.FileUtils;
import app.common.NetworkUtils;
import app.data.ApiRepository;
import app.json.RequestBuilder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Change of password: the current password (hint), the new one (hintSecond) and its repetition
 * (hintThird), two-way bound to the form. Errors go to messageLiveData.
 */
public class FormViewModel extends BaseViewModel {

    public final MutableLiveData<String> hint = new MutableLiveData<>();
    public final MutableLiveData<String> hintSecond = new MutableLiveData<>();
    public final MutableLiveData<String> hintThird = new MutableLiveData<>();

    /** The progress flag the form shows; the same object as loading. */
    public final ObservableBoolean isBusy = loading;

    /** The error messages of the reset request; the same object as title. */
    public final MutableLiveData<String> messageLiveData = title;

    public FormViewModel(Application application, ApiRepository repository) {
        super(application, repository);
    }

    /**
     * Checks the form and calls exactly one handler method: onValidationError for the first
     * failed check, observeViewModel (which sends the request) when all pass.
     */
    public void submit(ActionHandler handler) {
        String current = hint.getValue();
        String password = hintSecond.getValue();
        if (FileUtils.isBlank(current)) {
            handler.onValidationError(getContext().getString(R.string.error_invalid_username_password));
        } else if (!FileUtils.isStrongPassword(password)) {
            handler.onValidationError(getContext().getString(R.string.error_invalid_password_regex));
        } else if (!password.equals(hintThird.getValue())) {
            handler.onValidationError(getContext().getString(R.string.error_password_mismatch));
        } else {
            handler.observeViewModel();
        }
    }

    /**
     * Sends the change of password for the given alias and user id; opened from a menu the screen has
     * neither, and the signed-in candidate's are sent. When offline no request is sent and only the
     * title carries the not-connected message.
     */
    public MutableLiveData<GenericResponse> resetPassword(String alias, String userId) {
        setTitle(null);
        if (alias == null) alias = getDataHelper().getUserId();
        if (userId == null) userId = getDataHelper().getUserName();
        MutableLiveData<GenericResponse> results = new MutableLiveData<>();
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            setLoading(true);
            getDelegate().add(getDataHelper().changePassword(getContext(), getDataHelper().getAccessToken(), getDataHelper().getCorrelationId(),
                    RequestBuilder.buildChangePassword(alias, hint.getValue(), hintSecond.getValue(), userId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(valueHolder -> onReset(results, valueHolder),
                            error -> onResetError(error)));
        } else {
            setTitle(getContext().getString(R.string.error_internet_not_connected));
        }
        return results;
    }

    private void onReset(MutableLiveData<GenericResponse> results, ValueHolder valueHolder) {
        setLoading(false);
        if (valueHolder.getText().isEmpty()) {
            if (!((GenericResponse) valueHolder.getValue()).getType().equals("E")) {
                results.setValue((GenericResponse) valueHolder.getValue());
            } else {
                setTitle(((GenericResponse) valueHolder.getValue()).getMessage());
            }
        } else {
            setTitle(getContext().getString(R.string.error_network_issue));
        }
    }

    private void onResetError(Throwable error) {
        setLoading(false);
        setTitle(getContext().getString(R.string.error_network_issue));
    }
}
