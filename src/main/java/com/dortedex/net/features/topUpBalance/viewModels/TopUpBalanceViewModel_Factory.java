/*
 * Builds TopUpBalanceViewModel for Dagger from providers of SharedPreferencesHelper and
 * TopUpBalanceUseCase. Every get() asks both providers again and calls newInstance, so each call
 * yields a separate view model. Sharing across a screen depends on whatever
 * ViewModelProvider.Factory calls this.
 */
package com.dortedex.net.features.topUpBalance.viewModels;

import com.dortedex.net.features.topUpBalance.useCases.TopUpBalanceUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TopUpBalanceViewModel_Factory implements Factory<TopUpBalanceViewModel> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<TopUpBalanceUseCase> topUpBalanceUseCaseProvider;

  public TopUpBalanceViewModel_Factory(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<TopUpBalanceUseCase> topUpBalanceUseCaseProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.topUpBalanceUseCaseProvider = topUpBalanceUseCaseProvider;
  }

  @Override
  public TopUpBalanceViewModel get() {
    return newInstance(sharedPreferencesHelperProvider.get(), topUpBalanceUseCaseProvider.get());
  }

  public static TopUpBalanceViewModel_Factory create(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<TopUpBalanceUseCase> topUpBalanceUseCaseProvider) {
    return new TopUpBalanceViewModel_Factory(sharedPreferencesHelperProvider, topUpBalanceUseCaseProvider);
  }

  /**
   * Calls the injected constructor directly, without any provider, which also suits construction
   * by hand.
   */
  public static TopUpBalanceViewModel newInstance(SharedPreferencesHelper sharedPreferencesHelper, TopUpBalanceUseCase topUpBalanceUseCase) {
    return new TopUpBalanceViewModel(sharedPreferencesHelper, topUpBalanceUseCase);
  }
}
