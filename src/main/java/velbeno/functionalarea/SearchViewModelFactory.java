/*
 * Builds SearchViewModel with the application and repository given to its constructor, because
 * that view model has no no-argument constructor. create ignores the requested class and always
 * returns a SearchViewModel, so this factory suits requests for that class only.
 */
package velbeno.functionalarea;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.ApiRepository;

public class SearchViewModelFactory extends ViewModelProvider.NewInstanceFactory {

  private final Application application;
  private final ApiRepository repository;

  public SearchViewModelFactory(Application application, ApiRepository repository) {
    this.application = application;
    this.repository = repository;
  }

  @Override
  public ViewModel create(Class modelClass) {
    return new SearchViewModel(this.application, this.repository);
  }
}
