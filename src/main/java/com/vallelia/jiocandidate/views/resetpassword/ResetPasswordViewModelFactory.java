/*
 * Builds the FormViewModel that ResetPasswordActivity asks ViewModelProvider for, passing in the
 * application and repository stored at construction. create ignores the requested class and
 * returns a new FormViewModel every time.
 */
package com.vallelia.jiocandidate.views.resetpassword;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import passwordreset.FormViewModel;
import app.data.ApiRepository;

class ResetPasswordViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * Both fields are kept only to be handed to each FormViewModel this factory creates.
     */
    private final Application application;
    private final ApiRepository repository;

     ResetPasswordViewModelFactory(Application application, ApiRepository repository) {
        super();
        this.application = application;
        this.repository = repository;
    }

     @Override
    public ViewModel create( Class modelClass ) {
        return new FormViewModel(this.application, this.repository);
    }

}
