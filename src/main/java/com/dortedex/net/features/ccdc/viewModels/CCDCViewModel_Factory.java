/*
 * Builds CCDCViewModel instances for Dagger from a SharedPreferencesHelper provider and a
 * CCDCUseCase provider. Each get() asks both providers again and passes their values to
 * newInstance, so every call returns a new view model.
 */
package com.dortedex.net.features.ccdc.viewModels;

import com.dortedex.net.features.ccdc.usecase.CCDCUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CCDCViewModel_Factory implements Factory<CCDCViewModel> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<CCDCUseCase> cCDCUseCaseProvider;

  public CCDCViewModel_Factory(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<CCDCUseCase> cCDCUseCaseProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.cCDCUseCaseProvider = cCDCUseCaseProvider;
  }

  @Override
  public CCDCViewModel get() {
    return newInstance(sharedPreferencesHelperProvider.get(), cCDCUseCaseProvider.get());
  }

  /**
   * create only stores the two providers, and neither is read until get() runs.
   */
  public static CCDCViewModel_Factory create(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<CCDCUseCase> cCDCUseCaseProvider) {
    return new CCDCViewModel_Factory(sharedPreferencesHelperProvider, cCDCUseCaseProvider);
  }

  /**
   * newInstance lets a caller that already holds both dependencies skip the providers.
   */
  public static CCDCViewModel newInstance(SharedPreferencesHelper sharedPreferencesHelper, CCDCUseCase cCDCUseCase) {
    return new CCDCViewModel(sharedPreferencesHelper, cCDCUseCase);
  }
}
