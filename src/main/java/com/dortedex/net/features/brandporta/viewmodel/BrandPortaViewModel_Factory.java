/*
 * Supplies BrandPortaViewModel to Dagger from a use case provider and a preferences provider. Each
 * get() reads both providers and builds a new view model.
 */
package com.dortedex.net.features.brandporta.viewmodel;

import com.dortedex.net.features.brandporta.usecase.BrandPortaUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BrandPortaViewModel_Factory implements Factory<BrandPortaViewModel> {
  private final Provider<BrandPortaUseCase> useCaseProvider;

  private final Provider<SharedPreferencesHelper> prefsProvider;

  public BrandPortaViewModel_Factory(Provider<BrandPortaUseCase> useCaseProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.useCaseProvider = useCaseProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public BrandPortaViewModel get() {
    // The arguments follow the constructor order: use case first, then preferences.
    return newInstance(useCaseProvider.get(), prefsProvider.get());
  }

  public static BrandPortaViewModel_Factory create(Provider<BrandPortaUseCase> useCaseProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new BrandPortaViewModel_Factory(useCaseProvider, prefsProvider);
  }

  /**
   * Builds the view model directly for callers that already hold both dependencies.
   */
  public static BrandPortaViewModel newInstance(BrandPortaUseCase useCase, SharedPreferencesHelper prefs) {
    return new BrandPortaViewModel(useCase, prefs);
  }
}
