/*
 * Runs the dashboard's logout request off the main thread and reports the outcome through a new
 * LiveData on each call, while toggling a bindable loading flag. The request is subscribed on the
 * Providers.getCache() scheduler and observed on the Android main thread. Its subscription is
 * handed to the base class delegate. The nested factory gives each view model it creates the same
 * application and repository.
 */
package com.vallelia.jiocandidate.views.dashboard;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import providers.Providers;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import app.data.ApiRepository;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DashboardViewModel extends BaseViewModel {

  /**
   * Bound by the layout. It is set true when a logout starts and false on both the success and
   * error paths, so any new path must clear it too.
   */
  public final ObservableBoolean isLoading = new ObservableBoolean(false);

  public DashboardViewModel(Application application, ApiRepository dataHelper) {
    super(application, dataHelper);
  }

  /**
   * Runs on the main thread because of observeOn, so setValue is allowed here; a true result is
   * passed on and anything else is posted as false.
   */
  private void postLogoutResult(MutableLiveData <Boolean> result, Boolean aBoolean) {
    isLoading.set(false);
    if (aBoolean)
      result.setValue(aBoolean);
    else
      result.setValue(false);
  }

  private void postLogoutError(MutableLiveData<Boolean> result, Throwable throwable) {
    isLoading.set(false);
    result.setValue(false);
  }

  /**
   * Each call makes a new LiveData, so callers must observe the returned object; its value arrives
   * later, once the request finishes or fails.
   */
  public MutableLiveData<Boolean> requestLogout() {
    isLoading.set(true);
    MutableLiveData<Boolean> result = new MutableLiveData<>();
    Disposable logoutDisposable = getDataHelper()
        .logout(getApplication(), getDataHelper().getUserToken())
        .subscribeOn(Providers.getCache())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            aBoolean -> postLogoutResult(result, aBoolean), 
            throwable -> postLogoutError(result, throwable)
        );
    // Hands the subscription to the delegate from BaseViewModel; the local variable keeps no other
    // reference to it.
    getDelegate().add(logoutDisposable);
    return result;
  }


  public static class DashboardViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Application application;
    private final ApiRepository repository;

    public DashboardViewModelFactory(Application application, ApiRepository repository) {
      this.application = application;
      this.repository = repository;
    }

    @Override
    public ViewModel create(Class modelClass) {
      return new DashboardViewModel(application, repository);
    }
  }
}
