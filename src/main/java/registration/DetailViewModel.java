package registration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.vallelia.jiocandidate.model.Country;
import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.jiocandidate.views.login.LoginActivity;
import com.vallelia.velbeno.R;

import java.util.ArrayList;

import app.common.FileUtils;
import app.common.NetworkUtils;
import app.data.ApiRepository;
import app.json.RequestBuilder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import viewmodel.RegisterFieldsState;

/**
 * Registration of a new candidate: the form the layout writes into, the country list and the
 * register request. Request errors go to messageLiveData, other notes to infoMessage.
 */
public class DetailViewModel extends BaseViewModel {

    public final RegisterFieldsState registerFields = new RegisterFieldsState();

    /** The name the screen reads the form by; the same object as registerFields. */
    public final RegisterFieldsState formData = registerFields;

    /** The same object as title. */
    public final MutableLiveData<String> messageLiveData = title;

    /** The same object as subtitle. */
    public final MutableLiveData<String> infoMessage = subtitle;

    private final MutableLiveData<ArrayList<Country>> countries = new MutableLiveData<>();

    public DetailViewModel(Application application, ApiRepository repository) {
        super(application, repository);
    }

    public MutableLiveData<ArrayList<Country>> getCountries() {
        return countries;
    }

    /**
     * Requests the country list once; later calls return the loaded list with no request.
     */
    public MutableLiveData<ArrayList<Country>> getCountryListData() {
        if (countries.getValue() == null) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                setLoading(true);
                getDelegate().add(getDataHelper().fetchCompanyList(getContext(), getDataHelper().getCorrelationId(), getDataHelper().getAccessToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> onCountries(result), error -> onError(error)));
            } else {
                setSubtitle(getContext().getString(R.string.error_internet_not_connected));
            }
        }
        return countries;
    }

    /**
     * The first rule the form breaks, or null when it may be sent: a first name, a valid e-mail, a birth
     * date and, unless the account comes from Google sign-in (withPassword false), a strong password
     * typed twice alike.
     */
    public String checkForm(boolean withPassword) {
        String password = registerFields.password.getValue();
        if (FileUtils.isBlank(registerFields.firstName.getValue())) {
            return getContext().getString(R.string.error_invalid_firstName);
        } else if (!FileUtils.isValidEmail(registerFields.email.getValue())) {
            return getContext().getString(R.string.error_invalid_email);
        } else if (FileUtils.isBlank(registerFields.dob.getValue())) {
            return getContext().getString(R.string.error_family_dob);
        } else if (withPassword && !FileUtils.isStrongPassword(password)) {
            return getContext().getString(R.string.error_invalid_password_regex);
        } else if (withPassword && !password.equals(registerFields.confirmPassword.getValue())) {
            return getContext().getString(R.string.error_password_mismatch);
        }
        return null;
    }

    /**
     * Sends the form with the chosen country code. Each call returns a new holder; when offline
     * no request is sent and only messageLiveData is set.
     */
    public MutableLiveData<StatusResponse2> registerUser(String countryCode) {
        MutableLiveData<StatusResponse2> result = new MutableLiveData<>();
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            setLoading(true);
            getDelegate().add(getDataHelper().registerCandidate(getContext(), getDataHelper().getAccessToken(), getDataHelper().getCorrelationId(),
                    RequestBuilder.buildRegistration(registerFields, countryCode))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onRegistered(result, response), error -> onError(error)));
        } else {
            setTitle(getContext().getString(R.string.error_internet_not_connected));
        }
        return result;
    }

    /**
     * Back to sign-in. Coming from Google sign-in, the sign-in screen below is simply resumed.
     */
    public void navigateNext(Activity activity, boolean isFromGoogleSignIn) {
        if (!isFromGoogleSignIn) {
            activity.startActivity(new Intent(activity, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        activity.finish();
    }

    private void onCountries(ValueHolder valueHolder) {
        setLoading(false);
        if (valueHolder.getText().isEmpty()) {
            countries.setValue((ArrayList<Country>) valueHolder.getValue());
        } else {
            setSubtitle(getContext().getString(R.string.error_network_issue));
        }
    }

    private void onRegistered(MutableLiveData<StatusResponse2> result, ValueHolder valueHolder) {
        setLoading(false);
        if (valueHolder.getText().isEmpty()) {
            result.setValue((StatusResponse2) valueHolder.getValue());
        } else {
            setTitle(getContext().getString(R.string.error_network_issue));
        }
    }

    private void onError(Throwable throwable) {
        setLoading(false);
        setTitle(getContext().getString(R.string.error_network_issue));
    }
}
