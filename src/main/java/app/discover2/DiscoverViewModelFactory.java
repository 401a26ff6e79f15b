/*
 * Creates the JobSearchViewModel for DiscoverFragment, handing it the application and
 * ApiRepository given at construction. create ignores the requested class and always returns a new
 * JobSearchViewModel cast to T.
 */
package app.discover2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.ApiRepository;

public class DiscoverViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Application application;
    private final ApiRepository repository;

    public DiscoverViewModelFactory(Application application, ApiRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new JobSearchViewModel(application, repository);
    }
}
