/*
 * Creates SurveyViewModel from the stored Application and ApiRepository, which the default factory
 * cannot supply to its constructor. modelClass is ignored: every request returns a SurveyViewModel
 * under an unchecked cast.
 */
package survey;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.ApiRepository;

/**
 * Factory for ViewModels
 */
public class SurveyViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Application application;


    private final ApiRepository dataSource;

    public SurveyViewModelFactory(Application application, ApiRepository dataSource) {
        this.application = application;

        this.dataSource = dataSource;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        //noinspection unchecked
        return (T) new SurveyViewModel(application, dataSource);
    }
}
