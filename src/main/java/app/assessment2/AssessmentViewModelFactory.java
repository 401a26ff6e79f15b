/*
 * Ignores the class it is asked for and always builds an AssessmentTestViewModel from the stored
 * application and repository.
 */
package app.assessment2;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.ApiRepository;

public class AssessmentViewModelFactory
    extends ViewModelProvider.NewInstanceFactory {
	private final Application application;
	private final ApiRepository repository;

	AssessmentViewModelFactory(Application application,ApiRepository apiRepository) {
		this.application = application;
		this.repository = apiRepository;

	}

	@Override
	public ViewModel create(Class modelClass) {
		return new AssessmentTestViewModel(application,repository);
	}
}
