/*
 * Builds FWBonusViewModel instances from two providers. Each get() asks both providers for values
 * and passes them to newInstance, so every call yields a new view model. create() is a static way
 * to build the factory, and newInstance builds the view model from values already in hand.
 */
package com.dortedex.net.features.obneria.viewmodels;

import com.dortedex.net.features.obneria.usecases.FWUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FWBonusViewModel_Factory implements Factory<FWBonusViewModel> {
  private final Provider<FWUseCase> fwUseCaseProvider;

  private final Provider<SharedPreferencesHelper> prefsProvider;

  public FWBonusViewModel_Factory(Provider<FWUseCase> fwUseCaseProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.fwUseCaseProvider = fwUseCaseProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public FWBonusViewModel get() {
    // Argument order matches the constructor: the use case first, then the preferences helper.
    return newInstance(fwUseCaseProvider.get(), prefsProvider.get());
  }

  public static FWBonusViewModel_Factory create(Provider<FWUseCase> fwUseCaseProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new FWBonusViewModel_Factory(fwUseCaseProvider, prefsProvider);
  }

  public static FWBonusViewModel newInstance(FWUseCase fwUseCase, SharedPreferencesHelper prefs) {
    return new FWBonusViewModel(fwUseCase, prefs);
  }
}
