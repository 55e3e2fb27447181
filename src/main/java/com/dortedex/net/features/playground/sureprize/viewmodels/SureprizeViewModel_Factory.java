/*
 * Builds SureprizeViewModel instances for Dagger from two providers that are kept since
 * construction. get() takes one value from each provider and hands both to newInstance, which
 * calls the constructor directly. create is a static shortcut for the constructor.
 */
package com.dortedex.net.features.playground.sureprize.viewmodels;

import com.dortedex.net.features.playground.sureprize.usecases.SureprizeUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SureprizeViewModel_Factory implements Factory<SureprizeViewModel> {
  private final Provider<SureprizeUseCase> sureprizeUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public SureprizeViewModel_Factory(Provider<SureprizeUseCase> sureprizeUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.sureprizeUseCaseProvider = sureprizeUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public SureprizeViewModel get() {
    // The use case is fetched first, in the constructor's parameter order. Every call returns a
    // newly constructed view model.
    return newInstance(sureprizeUseCaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static SureprizeViewModel_Factory create(Provider<SureprizeUseCase> sureprizeUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new SureprizeViewModel_Factory(sureprizeUseCaseProvider, sharedPreferencesHelperProvider);
  }

  public static SureprizeViewModel newInstance(SureprizeUseCase sureprizeUseCase, SharedPreferencesHelper sharedPreferencesHelper) {
    return new SureprizeViewModel(sureprizeUseCase, sharedPreferencesHelper);
  }
}
