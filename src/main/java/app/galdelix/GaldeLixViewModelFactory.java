/*
 * Builds the view model the dashboard fragment uses, passing the stored application and repository
 * into each new instance.
 */
package app.galdelix;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.ApiRepository;
import app.profile.ProfileViewModel;

public class GaldeLixViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Application application;
    private final ApiRepository repository;

    public GaldeLixViewModelFactory(Application application, ApiRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    @NonNull
    @Override
    public ViewModel create(@NonNull Class modelClass) {
        // Ignores modelClass and always returns a new ProfileViewModel.
        return new ProfileViewModel(application, repository);
    }
}
