/*
 * Builds HomeViewModel instances on request. The constructor, or the static create, stores two
 * providers, and each get call reads both providers and passes their values to a new
 * HomeViewModel.
 */
package app.viewmodel;

import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.ui.homePage.home.presentation.viewmodels.HomeViewModel;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.home.callbacks.HomeResponseCallback;

public final class HomeViewModelFactory implements Factory<HomeViewModel> {
  private final Provider<HomeResponseCallback> useCaseProvider;

  private final Provider<SharedPreferencesHelper> preferencesHelperProvider;

  public HomeViewModelFactory(Provider<HomeResponseCallback> useCaseProvider,
      Provider<SharedPreferencesHelper> preferencesHelperProvider2) {
    this.useCaseProvider = useCaseProvider;
    this.preferencesHelperProvider = preferencesHelperProvider2;
  }

  public static HomeViewModelFactory create(Provider<HomeResponseCallback> useCaseProvider,
      Provider<SharedPreferencesHelper> preferencesHelperProvider2) {
    return new HomeViewModelFactory(useCaseProvider, preferencesHelperProvider2);
  }

  @Override
  public HomeViewModel get() {
    // Each call returns a new HomeViewModel. The use case goes first and the preferences helper
    // second, matching the order of the HomeViewModel constructor's parameters.
    return new HomeViewModel(useCaseProvider.get(), preferencesHelperProvider.get());
  }
}
