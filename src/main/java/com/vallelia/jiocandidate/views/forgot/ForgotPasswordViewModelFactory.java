/*
 * Builds ForgotPasswordViewModel from the application and repository it was given. create ignores
 * the requested class and returns a new ForgotPasswordViewModel each time, so a request for any
 * other class still yields one.
 */
package com.vallelia.jiocandidate.views.forgot;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.ApiRepository;

public class ForgotPasswordViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Application application;
    private final ApiRepository repository;

    ForgotPasswordViewModelFactory(Application application, ApiRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    @Override
    public ViewModel create(Class modelClass) {
        return new ForgotPasswordViewModel(application, repository);
    }
}
