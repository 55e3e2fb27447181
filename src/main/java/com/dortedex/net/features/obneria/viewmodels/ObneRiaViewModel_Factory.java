/*
 * Supplies ObneRiaViewModel instances from a use-case provider and a preferences provider. Each
 * get() takes one value from each provider and builds a new view model through newInstance, so
 * repeated calls do not share an instance. create() builds the factory from the two providers.
 */
package com.dortedex.net.features.obneria.viewmodels;

import com.dortedex.net.features.obneria.usecases.FWUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ObneRiaViewModel_Factory implements Factory<ObneRiaViewModel> {
  private final Provider<FWUseCase> fWUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public ObneRiaViewModel_Factory(Provider<FWUseCase> fWUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.fWUseCaseProvider = fWUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public ObneRiaViewModel get() {
    // The provider values are fetched at each call, in the constructor's order: the use case, then
    // the preferences helper.
    return newInstance(fWUseCaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static ObneRiaViewModel_Factory create(Provider<FWUseCase> fWUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new ObneRiaViewModel_Factory(fWUseCaseProvider, sharedPreferencesHelperProvider);
  }

  public static ObneRiaViewModel newInstance(FWUseCase fWUseCase, SharedPreferencesHelper sharedPreferencesHelper) {
    return new ObneRiaViewModel(fWUseCase, sharedPreferencesHelper);
  }
}
