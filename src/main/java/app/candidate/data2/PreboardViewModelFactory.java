/*
 * Supplies OnboardingViewModel instances built from the stored Application and ApiRepository.
 * create ignores the requested class and returns an OnboardingViewModel through an unchecked cast,
 * so it suits only requests for that type.
 */
package app.candidate.data2;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.ApiRepository;
import app.viewmodel.OnboardingViewModel;

public class PreboardViewModelFactory extends ViewModelProvider.NewInstanceFactory {
  private final Application application;
  private final ApiRepository dataHelper;

  public PreboardViewModelFactory(Application application, ApiRepository dataHelper) {
    this.application = application;
    this.dataHelper = dataHelper;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> cls) {
    return (T) new OnboardingViewModel(application, dataHelper);
  }
}
