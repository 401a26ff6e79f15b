/*
 * Supplies ViewModelProvider with an OnBoardingExperienceViewModel built from the stored
 * application and repository.
 */
package onboarding;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.ApiRepository;

public class OnBoardingViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Application application;
    private final ApiRepository repository;

    public OnBoardingViewModelFactory(final Application application, ApiRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(final Class<T> modelClazz) {
        // Ignores modelClazz and always builds OnBoardingExperienceViewModel, so the unchecked
        // cast only fits when that class is requested.
        return (T) new OnBoardingExperienceViewModel(application, repository);
    }
}
