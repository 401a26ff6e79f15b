package app.login;

import android.app.Application;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.f0_2;

import com.vallelia.jiocandidate.views.login.LoginViewModel;

import app.data.ApiRepository;

public class LoginViewModelFactory extends f0_2.c_2 {
    private final Application application;

    private final ApiRepository dataSource;

    public LoginViewModelFactory(Application application, ApiRepository dataSource) {
        this.application = application;
        this.dataSource = dataSource;
    }

    /**
     * Ignores the requested class and always returns a new LoginViewModel built from the stored
     * application and repository.
     */
    @Override
    public e0_2 a(Class modelClass) {
        return new LoginViewModel(application, dataSource);
    }
}
