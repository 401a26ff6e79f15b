/*
 * Hands ViewModelProvider a DetailViewModel built from the application and repository given at
 * construction.
 */
package registration;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.ApiRepository;

/**
 * modelClass is ignored and a DetailViewModel is always returned.
 */
public class DetailViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Application application;
    private final ApiRepository repository;

    public DetailViewModelFactory(Application application, ApiRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Each call builds a new model over the same application and repository. The cast to T is
        // unchecked.
        return (T) new DetailViewModel(application, repository);
    }
}
