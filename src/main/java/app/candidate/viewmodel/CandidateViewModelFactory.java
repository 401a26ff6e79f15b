/*
 * Builds a CandidateViewModel from the stored application and repository for whatever class is
 * requested, ignoring modelClass; being in the same package, it can reach the package-private
 * constructor.
 */
package app.candidate.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.ApiRepository;

public class CandidateViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Application application;
    private final ApiRepository repository;

    public CandidateViewModelFactory(Application application, ApiRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    @Override
    public ViewModel create(Class modelClass) {
        return new CandidateViewModel(application, repository);
    }
}
