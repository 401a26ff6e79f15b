/*
 * Builds ReferencesViewModel instances for ViewModelProvider, passing each one the Application and
 * ApiRepository given at construction.
 */
package app.dashboard;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.ApiRepository;

public class DashboardViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    
    private final Application application;
    private final ApiRepository repository;
    
    public DashboardViewModelFactory(Application application, ApiRepository repository) {
        this.application = application;
        this.repository = repository;
    }
    
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored, so every request yields a ReferencesViewModel, and the unchecked
        // cast only suits callers that ask for that class.
        return (T)new ReferencesViewModel(application, repository);
    }
}
