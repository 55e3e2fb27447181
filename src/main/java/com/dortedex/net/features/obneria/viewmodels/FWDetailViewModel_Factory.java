/*
 * Creates FWDetailViewModel instances. get() draws a fresh use case and preferences helper from
 * the providers on every call and builds a new view model from them through newInstance. create()
 * wraps two providers in a factory, and newInstance also serves callers that already hold both
 * values.
 */
package com.dortedex.net.features.obneria.viewmodels;

import com.dortedex.net.features.obneria.usecases.FWUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FWDetailViewModel_Factory implements Factory<FWDetailViewModel> {
  private final Provider<FWUseCase> fwUseCaseProvider;

  private final Provider<SharedPreferencesHelper> prefsProvider;

  public FWDetailViewModel_Factory(Provider<FWUseCase> fwUseCaseProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.fwUseCaseProvider = fwUseCaseProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public FWDetailViewModel get() {
    // The providers are read here, not in the constructor, so their values are taken at each
    // get().
    return newInstance(fwUseCaseProvider.get(), prefsProvider.get());
  }

  public static FWDetailViewModel_Factory create(Provider<FWUseCase> fwUseCaseProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new FWDetailViewModel_Factory(fwUseCaseProvider, prefsProvider);
  }

  public static FWDetailViewModel newInstance(FWUseCase fwUseCase, SharedPreferencesHelper prefs) {
    return new FWDetailViewModel(fwUseCase, prefs);
  }
}
