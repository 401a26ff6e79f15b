/*
 * Factory that builds LoginViewModel from the Application and ApiRepository it is given.
 */
package app.login;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vallelia.jiocandidate.views.login.LoginViewModel;

import app.data.ApiRepository;

public class LoginViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Application application;

    private final ApiRepository dataSource;

    public LoginViewModelFactory(Application application, ApiRepository dataSource) {
        this.application = application;
        this.dataSource = dataSource;
    }

    /**
     * modelClass is ignored: every request returns a new LoginViewModel built from the stored
     * application and repository.
     */
    @Override
    public ViewModel create(Class modelClass) {
        return new LoginViewModel(application, dataSource);
    }
}
