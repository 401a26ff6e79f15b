/*
 * Builds the candidate-profile view model for a ViewModelProvider, passing in the application and
 * repository given at construction.
 */
package app.candidate.data;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.data.ApiRepository;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Application application;
    private final ApiRepository repository;

    public ViewModelFactory(Application application, ApiRepository repository) {
        super();
        this.application = application;
        this.repository = repository;
    }

    @NonNull
    @Override
    public ViewModel create(@NonNull Class aClass) {
        // The requested class is ignored. Every call returns a new CandidateProfileViewModel,
        // whatever class the provider asked for.
        return new CandidateProfileViewModel(application, repository);
    }
}
