package com.vallelia.jiocandidate.views.splash;

import android.app.Application;

import com.vallelia.jiocandidate.views.base.BaseViewModel;

import app.data.ApiRepository;

/**
 * The view model of the splash layout: its binding shows the progress bar while loading is set.
 */
public class SplashViewModel extends BaseViewModel {

    public SplashViewModel(Application application, ApiRepository repository) {
        super(application, repository);
    }
}
