/*
 * Supplies CandidateViewModel instances to a ViewModelProvider, built from the application and
 * repository given to the factory.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.ApiRepository;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Application application;
    private final ApiRepository repository;

    public ViewModelFactory(Application application, ApiRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    /**
     * modelClass is not read: every call returns a new CandidateViewModel cast to T.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new CandidateViewModel(application, repository);
    }
}
