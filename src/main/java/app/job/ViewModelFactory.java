/*
 * Creates view models from the stored application and repository for a ViewModelProvider,
 * whichever class is requested.
 */
package app.job;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.ApiRepository;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Application application;
    private final ApiRepository repository;

    public ViewModelFactory(@NonNull Application application, ApiRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    @NonNull
    @Override
    public ViewModel create(@NonNull Class modelClass) {
        // The requested class is not checked, so this factory only serves requests for
        // JobDetailViewModel; its package-private constructor is reachable because both classes
        // sit in app.job.
        return new JobDetailViewModel(application, repository);
    }
}
