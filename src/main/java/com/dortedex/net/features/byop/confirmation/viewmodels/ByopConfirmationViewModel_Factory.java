/*
 * Dagger factory for the confirmation view model. get() takes a use case and a preferences helper
 * from their providers and passes them to newInstance, which calls the constructor. Each get()
 * therefore builds a new view model, and create wraps both providers for the dependency graph.
 */
package com.dortedex.net.features.byop.confirmation.viewmodels;

import com.dortedex.net.features.byop.confirmation.usecases.ByopConfirmationUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ByopConfirmationViewModel_Factory implements Factory<ByopConfirmationViewModel> {
  private final Provider<ByopConfirmationUseCase> byopConfirmationUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public ByopConfirmationViewModel_Factory(Provider<ByopConfirmationUseCase> byopConfirmationUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.byopConfirmationUseCaseProvider = byopConfirmationUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public ByopConfirmationViewModel get() {
    // The arguments must follow the constructor's order: the use case first, then the preferences
    // helper.
    return newInstance(byopConfirmationUseCaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static ByopConfirmationViewModel_Factory create(Provider<ByopConfirmationUseCase> byopConfirmationUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new ByopConfirmationViewModel_Factory(byopConfirmationUseCaseProvider, sharedPreferencesHelperProvider);
  }

  public static ByopConfirmationViewModel newInstance(ByopConfirmationUseCase byopConfirmationUseCase, SharedPreferencesHelper sharedPreferencesHelper) {
    // Callers that already hold both dependencies can build a view model here without any
    // providers.
    return new ByopConfirmationViewModel(byopConfirmationUseCase, sharedPreferencesHelper);
  }
}
