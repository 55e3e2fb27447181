/*
 * Dagger factory for the name view model. get() takes the use case and preferences helper from
 * their providers and passes them to newInstance, which calls the constructor, so each get() gives
 * a new instance. Any sharing of one instance between screens comes from the ViewModelProvider's
 * store, which calls a factory only when it holds none.
 */
package com.dortedex.net.features.byop.confirmation.viewmodels;

import com.dortedex.net.features.byop.confirmation.usecases.ByopConfirmationUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CustomNameViewModel_Factory implements Factory<CustomNameViewModel> {
  private final Provider<ByopConfirmationUseCase> useCaseProvider;

  private final Provider<SharedPreferencesHelper> prefsProvider;

  public CustomNameViewModel_Factory(Provider<ByopConfirmationUseCase> useCaseProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.useCaseProvider = useCaseProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public CustomNameViewModel get() {
    // The use case comes first and preferences second, matching the constructor.
    return newInstance(useCaseProvider.get(), prefsProvider.get());
  }

  public static CustomNameViewModel_Factory create(Provider<ByopConfirmationUseCase> useCaseProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new CustomNameViewModel_Factory(useCaseProvider, prefsProvider);
  }

  public static CustomNameViewModel newInstance(ByopConfirmationUseCase useCase, SharedPreferencesHelper prefs) {
    return new CustomNameViewModel(useCase, prefs);
  }
}
