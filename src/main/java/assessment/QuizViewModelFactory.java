/*
 * Builds QuizViewModel with the application and repository its constructor needs, which the
 * default factory cannot supply. create ignores the requested class, so this factory only suits
 * QuizViewModel requests.
 */
package assessment;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.ApiRepository;

public class QuizViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Application application;
    private final ApiRepository repository;

    public QuizViewModelFactory(Application application, ApiRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    @Override
    public ViewModel create(Class unused) {
        return new QuizViewModel(application, repository);
    }
}
