/*
 * Lets ViewModelProvider build a JobListViewModel with an Application and ApiRepository, which the
 * view model's package-private constructor requires.
 */
package app.joblist;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.ApiRepository;

public class JobListViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Application application;
    private final ApiRepository repository;

    JobListViewModelFactory(Application application, ApiRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Ignores modelClass and always builds a JobListViewModel, so it should only be used to
        // request that class.
        @SuppressWarnings("unchecked")
        T viewModel = (T) new JobListViewModel(this.application, this.repository);
        return viewModel;
    }

}
