/*
 * Supplies view models to a ViewModelProvider from a stored Application and ApiRepository; create
 * builds a CandidateProfileViewModel from those two values and casts it to the requested type, so
 * the requested class must accept a CandidateProfileViewModel.
 */
package app.candidate.viewmodel2;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.ApiRepository;

public class GaldeLixViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Application application;

    private final ApiRepository repository;
    public GaldeLixViewModelFactory(Application application, ApiRepository repository) {
        this.application = application;
        this.repository = repository;
    }
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        return (T) new CandidateProfileViewModel(this.application, this.repository);
    }
}
