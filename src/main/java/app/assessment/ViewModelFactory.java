/*
 * Builds AssessmentViewModel with the application and repository its constructor needs. create
 * ignores the requested class, so this factory yields an AssessmentViewModel for whatever class it
 * is asked for.
 */
package app.assessment;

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

    @Override public ViewModel create(Class modelClass) {
        return new AssessmentViewModel(application, repository);
    }
}
