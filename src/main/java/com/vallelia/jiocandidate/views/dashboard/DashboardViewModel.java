package com.vallelia.jiocandidate.views.dashboard;

import android.app.Application;

import androidx.databinding.j_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.r_2;

import app.rx.Providers;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import data.ApiRepository;
import disposable.ApiDisposable;

/**
 * isLoading is set to true when logout starts. It returns to false on either a result or an error.
 */
public class DashboardViewModel extends BaseViewModel {

  public final j_2 isLoading = new j_2(false);

  public DashboardViewModel(Application application, ApiRepository dataHelper) {
    super(application, dataHelper);
  }

  /**
   * Posts true unchanged and anything else as false, so observers only ever see true or false.
   */
  private void postLogoutResult(r_2 <Boolean> result, Boolean aBoolean) {
    isLoading.d(false);
    if (aBoolean)
      result.o(aBoolean);
    else
      result.o(false);
  }

  /**
   * Errors reach observers as false. The throwable is not passed on.
   */
  private void postLogoutError(r_2<Boolean> result, Throwable throwable) {
    isLoading.d(false);
    result.o(false);
  }

  /**
   * Each call returns a new holder, so each logout request needs its own observer. The
   * subscription is registered with the delegate.
   */
  public r_2<Boolean> requestLogout() {
    isLoading.d(true);
    r_2<Boolean> result = new r_2<>();
    ApiDisposable logoutDisposable = getDataHelper()
        .logout(f(), getDataHelper().getUserToken())
        .f(Providers.getCache())
        .c(ne.a_2.a())
        .d(
            aBoolean -> postLogoutResult(result, aBoolean), 
            throwable -> postLogoutError(result, throwable)
        );
    getDelegate().a(logoutDisposable);
    return result;
  }


  public static class DashboardViewModelFactory extends f0_2.c_2 {

    private final Application application;
    private final ApiRepository repository;

    public DashboardViewModelFactory(Application application, ApiRepository repository) {
      this.application = application;
      this.repository = repository;
    }

    /**
     * modelClass is ignored, and a DashboardViewModel is always built.
     */
    @Override
    public e0_2 a(Class modelClass) {
      return new DashboardViewModel(application, repository);
    }
  }
}
