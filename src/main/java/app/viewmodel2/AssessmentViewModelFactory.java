/*
 * Builds AssessmentViewModel, whose constructor takes the Application and ApiRepository and is
 * package-private, so the default factory cannot create it. create ignores the requested class.
 */
package app.viewmodel2;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.ApiRepository;

public class AssessmentViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Application application;
    private final ApiRepository dataHelper;


    AssessmentViewModelFactory(Application application, ApiRepository dataHelper) {
        this.application = application;
        this.dataHelper = dataHelper;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> aClass) {
        return (T) new AssessmentViewModel(application, dataHelper);
    }
}
