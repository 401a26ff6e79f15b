package com.vallelia.jiocandidate.views.base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.data.ApiRepository;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the view models: the data helper that reaches the backend, the subscriptions to
 * dispose with the view model, and the state every screen shows. loading drives the progress
 * bar; title carries messages and errors that screens show in a snackbar or dialog; subtitle
 * carries the errors of a second kind of request (a screen observes it apart from title).
 */
public abstract class BaseViewModel extends AndroidViewModel {

    public final ObservableBoolean loading = new ObservableBoolean(false);

    public final MutableLiveData<String> title = new MutableLiveData<>();

    public final MutableLiveData<String> subtitle = new MutableLiveData<>();

    private final ApiRepository dataHelper;

    private final CompositeDisposable delegate = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application, ApiRepository dataHelper) {
        super(application);
        this.dataHelper = dataHelper;
    }

    public ApiRepository getDataHelper() {
        return dataHelper;
    }

    /**
     * Holds the subscriptions of this view model's requests; they are disposed in onCleared.
     */
    public CompositeDisposable getDelegate() {
        return delegate;
    }

    public Context getContext() {
        return getApplication();
    }

    public void setLoading(boolean isLoading) {
        loading.set(isLoading);
    }

    /**
     * Must be called on the main thread, as the request callbacks are.
     */
    public void setTitle(String message) {
        title.setValue(message);
    }

    /**
     * Must be called on the main thread, as the request callbacks are.
     */
    public void setSubtitle(String message) {
        subtitle.setValue(message);
    }

    @Override
    protected void onCleared() {
        delegate.dispose();
        super.onCleared();
    }
}
