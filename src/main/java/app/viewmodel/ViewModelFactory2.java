/*
 * Hands the application and repository it was built with to a new OnboardingViewModel each time
 * create is called.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.ApiRepository;

/**
 * Creates {@link OnboardingViewModel} instances.
 */
public class ViewModelFactory2 extends ViewModelProvider.NewInstanceFactory {

    private final Application application;
    private final ApiRepository repository;

    public ViewModelFactory2(Application application, ApiRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    /**
     * modelClass is not consulted, so every requested class gets a separate new
     * OnboardingViewModel.
     */
    @Override
    public ViewModel create(Class modelClass) {
        return new OnboardingViewModel(application, repository);
    }
}
