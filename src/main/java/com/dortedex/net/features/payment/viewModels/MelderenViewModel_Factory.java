/*
 * Builds MelderenViewModel instances for Dagger from a MelderenUseCase provider and a preferences
 * helper provider. Each call to get() pulls a value from both providers and constructs a new view
 * model. newInstance builds one from ready arguments, and create wraps the providers.
 */
package com.dortedex.net.features.payment.viewModels;

import com.dortedex.net.features.payment.useCases.MelderenUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MelderenViewModel_Factory implements Factory<MelderenViewModel> {
  private final Provider<MelderenUseCase> melderenUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public MelderenViewModel_Factory(Provider<MelderenUseCase> melderenUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.melderenUseCaseProvider = melderenUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public MelderenViewModel get() {
    // The arguments follow the constructor's order, use case first and preferences second.
    return newInstance(melderenUseCaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static MelderenViewModel_Factory create(Provider<MelderenUseCase> melderenUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new MelderenViewModel_Factory(melderenUseCaseProvider, sharedPreferencesHelperProvider);
  }

  public static MelderenViewModel newInstance(MelderenUseCase melderenUseCase, SharedPreferencesHelper sharedPreferencesHelper) {
    return new MelderenViewModel(melderenUseCase, sharedPreferencesHelper);
  }
}
