/*
 * Builds PaymentCrossSellViewModel for Dagger from providers of the preferences helper, the
 * cross-sell use case and the buy-confirm use case. create wraps them. On every call, get asks
 * each provider for an instance and hands the three to newInstance, which calls the constructor in
 * the same order. PaymentTokenViewModel takes the same three dependencies but is built by its own
 * factory.
 */
package com.dortedex.net.features.payment.viewModels;

import com.dortedex.net.features.payment.useCases.BuyConfirmUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.payment.usecase.CrossSellUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentCrossSellViewModel_Factory implements Factory<PaymentCrossSellViewModel> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<CrossSellUseCase> crossSellUseCaseProvider;

  private final Provider<BuyConfirmUseCase> buyConfirmUseCaseProvider;

  public PaymentCrossSellViewModel_Factory(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<CrossSellUseCase> crossSellUseCaseProvider, Provider<BuyConfirmUseCase> buyConfirmUseCaseProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.crossSellUseCaseProvider = crossSellUseCaseProvider;
    this.buyConfirmUseCaseProvider = buyConfirmUseCaseProvider;
  }

  @Override
  public PaymentCrossSellViewModel get() {
    // Each call gives a new view model; whether the helpers behind it are shared depends on the
    // providers' scopes.
    return newInstance(sharedPreferencesHelperProvider.get(), crossSellUseCaseProvider.get(), buyConfirmUseCaseProvider.get());
  }

  public static PaymentCrossSellViewModel_Factory create(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<CrossSellUseCase> crossSellUseCaseProvider, Provider<BuyConfirmUseCase> buyConfirmUseCaseProvider) {
    return new PaymentCrossSellViewModel_Factory(sharedPreferencesHelperProvider, crossSellUseCaseProvider, buyConfirmUseCaseProvider);
  }

  /**
   * For callers that already hold the three instances.
   */
  public static PaymentCrossSellViewModel newInstance(SharedPreferencesHelper sharedPreferencesHelper, CrossSellUseCase crossSellUseCase, BuyConfirmUseCase buyConfirmUseCase) {
    return new PaymentCrossSellViewModel(sharedPreferencesHelper, crossSellUseCase, buyConfirmUseCase);
  }
}
