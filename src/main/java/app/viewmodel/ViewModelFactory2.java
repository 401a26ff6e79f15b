package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.f0_2;

import data.ApiRepository;

/**
 * Creates {@link OnboardingViewModel} instances.
 */
public class ViewModelFactory2 extends f0_2.c_2 {

    private final Application application;
    private final ApiRepository repository;

    public ViewModelFactory2(Application application, ApiRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    /**
     * modelClass is not consulted. Every call returns a new OnboardingViewModel built from the
     * stored application and repository.
     */
    @Override
    public e0_2 a(Class modelClass) {
        return new OnboardingViewModel(application, repository);
    }
}
