/*
 * Builds PaymentTokenViewModel for Dagger from providers of the preferences helper, the cross-sell
 * use case and the buy-confirm use case, which it passes on to PaymentCrossSellViewModel. create
 * wraps the providers. On every call, get asks each provider for an instance and hands them to
 * newInstance, which calls the constructor.
 */
package com.dortedex.net.features.payment.viewModels;

import com.dortedex.net.features.payment.useCases.BuyConfirmUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.payment.usecase.CrossSellUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentTokenViewModel_Factory implements Factory<PaymentTokenViewModel> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<CrossSellUseCase> crossSellUseCaseProvider;

  private final Provider<BuyConfirmUseCase> buyConfirmUseCaseProvider;

  public PaymentTokenViewModel_Factory(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<CrossSellUseCase> crossSellUseCaseProvider, Provider<BuyConfirmUseCase> buyConfirmUseCaseProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.crossSellUseCaseProvider = crossSellUseCaseProvider;
    this.buyConfirmUseCaseProvider = buyConfirmUseCaseProvider;
  }

  @Override
  public PaymentTokenViewModel get() {
    // Each call gives a new view model; sharing of the dependencies follows the providers' scopes.
    return newInstance(sharedPreferencesHelperProvider.get(), crossSellUseCaseProvider.get(), buyConfirmUseCaseProvider.get());
  }

  public static PaymentTokenViewModel_Factory create(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<CrossSellUseCase> crossSellUseCaseProvider, Provider<BuyConfirmUseCase> buyConfirmUseCaseProvider) {
    return new PaymentTokenViewModel_Factory(sharedPreferencesHelperProvider, crossSellUseCaseProvider, buyConfirmUseCaseProvider);
  }

  /**
   * The argument order must match the view model's constructor, which is also its parent's.
   */
  public static PaymentTokenViewModel newInstance(SharedPreferencesHelper sharedPreferencesHelper, CrossSellUseCase crossSellUseCase, BuyConfirmUseCase buyConfirmUseCase) {
    return new PaymentTokenViewModel(sharedPreferencesHelper, crossSellUseCase, buyConfirmUseCase);
  }
}
