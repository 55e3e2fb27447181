/*
 * Builds PaymentOtpViewModel for Dagger from providers of the preferences helper, the
 * balance-transfer use case and the IxlaTro use case. create wraps the providers. On every call,
 * get asks each provider for an instance and passes them to newInstance, which calls the
 * constructor in the same order.
 */
package com.dortedex.net.features.payment.viewModels;

import com.dortedex.net.features.ixlaTro.useCases.IxlaTroUseCase;
import com.dortedex.net.features.transferBalance.userCases.TransferBalanceUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The factory's type argument is PaymentOtpViewModel, so whatever binds this factory receives that
 * view model.
 */
public final class PaymentTransferViewModel_Factory implements Factory<PaymentOtpViewModel> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<TransferBalanceUseCase> transferBalanceUseCaseProvider;

  private final Provider<IxlaTroUseCase> ixlaTroUseCaseProvider;

  public PaymentTransferViewModel_Factory(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<TransferBalanceUseCase> transferBalanceUseCaseProvider, Provider<IxlaTroUseCase> ixlaTroUseCaseProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.transferBalanceUseCaseProvider = transferBalanceUseCaseProvider;
    this.ixlaTroUseCaseProvider = ixlaTroUseCaseProvider;
  }

  @Override
  public PaymentOtpViewModel get() {
    // A new view model on each call; the use cases inside are shared only as far as their
    // providers are scoped.
    return newInstance(sharedPreferencesHelperProvider.get(), transferBalanceUseCaseProvider.get(), ixlaTroUseCaseProvider.get());
  }

  public static PaymentTransferViewModel_Factory create(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<TransferBalanceUseCase> transferBalanceUseCaseProvider, Provider<IxlaTroUseCase> ixlaTroUseCaseProvider) {
    return new PaymentTransferViewModel_Factory(sharedPreferencesHelperProvider, transferBalanceUseCaseProvider, ixlaTroUseCaseProvider);
  }

  public static PaymentOtpViewModel newInstance(SharedPreferencesHelper sharedPreferencesHelper, TransferBalanceUseCase transferBalanceUseCase, IxlaTroUseCase ixlaTroUseCase) {
    return new PaymentOtpViewModel(sharedPreferencesHelper, transferBalanceUseCase, ixlaTroUseCase);
  }
}
