/*
 * Lets ViewModelProvider build JobCategoryViewModel, whose constructor needs an application and
 * repository that the default factory cannot supply.
 */
package jobcategory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.ApiRepository;

class JobCategoryViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Application application; private final ApiRepository repository;

    JobCategoryViewModelFactory(Application application, ApiRepository repositories){
        this.application = application; this.repository = repositories;
    }

    /**
     * modelClass is ignored and a JobCategoryViewModel is always returned under an unchecked cast
     * to T.
     */
    @NonNull @Override public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new JobCategoryViewModel(application,repository);
    }
}
