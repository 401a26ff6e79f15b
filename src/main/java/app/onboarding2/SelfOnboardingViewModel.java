package app.onboarding2;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.vallelia.jiocandidate.views.base.BaseViewModel;

import app.data.ApiRepository;

/**
 * The view model of the self-onboarding layout: loading5 drives its progress button and
 * errorMessage the error text, the same object as title.
 */
public class SelfOnboardingViewModel extends BaseViewModel {

    public final MutableLiveData<Boolean> loading5 = new MutableLiveData<>(false);

    public final MutableLiveData<String> errorMessage = title;

    public SelfOnboardingViewModel(Application application, ApiRepository repository) {
        super(application, repository);
    }
}
