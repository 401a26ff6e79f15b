/*
 * Builds VerifyOtpViewModel with the given application and repository, which that class's
 * two-argument constructor requires. create returns that type whatever class is requested.
 */
package assessment.verify;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.ApiRepository;

public class VerifyViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Application application;
    private final ApiRepository repository;

    VerifyViewModelFactory(Application application, ApiRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    @Override
    public ViewModel create(Class modelClass) {
        return new VerifyOtpViewModel(application, repository);
    }
}
