/*
 * Builds TransferBalanceViewModel for Dagger from providers of SharedPreferencesHelper and
 * TransferBalanceUseCase. get() asks both providers on every call and hands the results to
 * newInstance, which always constructs a new instance. create only stores the providers.
 */
package com.dortedex.net.features.transferBalance.viewModels;

import com.dortedex.net.features.transferBalance.userCases.TransferBalanceUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TransferBalanceViewModel_Factory implements Factory<TransferBalanceViewModel> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<TransferBalanceUseCase> transferBalanceUseCaseProvider;

  public TransferBalanceViewModel_Factory(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<TransferBalanceUseCase> transferBalanceUseCaseProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.transferBalanceUseCaseProvider = transferBalanceUseCaseProvider;
  }

  @Override
  public TransferBalanceViewModel get() {
    // Provider values are fetched per call, not cached in the factory.
    return newInstance(sharedPreferencesHelperProvider.get(), transferBalanceUseCaseProvider.get());
  }

  public static TransferBalanceViewModel_Factory create(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<TransferBalanceUseCase> transferBalanceUseCaseProvider) {
    return new TransferBalanceViewModel_Factory(sharedPreferencesHelperProvider, transferBalanceUseCaseProvider);
  }

  public static TransferBalanceViewModel newInstance(SharedPreferencesHelper sharedPreferencesHelper, TransferBalanceUseCase transferBalanceUseCase) {
    return new TransferBalanceViewModel(sharedPreferencesHelper, transferBalanceUseCase);
  }
}
