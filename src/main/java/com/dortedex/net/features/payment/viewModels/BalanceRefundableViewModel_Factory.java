/*
 * Builds RefundViewModel instances for Dagger from a preferences helper provider and a
 * BalanceRefundableUsecase provider. Each call to get() pulls a value from both providers and
 * constructs a new view model, so calls never share an instance. newInstance builds one from ready
 * arguments, and create wraps the two providers.
 */
package com.dortedex.net.features.payment.viewModels;

import com.dortedex.net.features.payment.useCases.BalanceRefundableUsecase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BalanceRefundableViewModel_Factory implements Factory<RefundViewModel> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<BalanceRefundableUsecase> balanceRefundableUsecaseProvider;

  public BalanceRefundableViewModel_Factory(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<BalanceRefundableUsecase> balanceRefundableUsecaseProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.balanceRefundableUsecaseProvider = balanceRefundableUsecaseProvider;
  }

  @Override
  public RefundViewModel get() {
    // The arguments follow the constructor's order, preferences first and use case second.
    return newInstance(sharedPreferencesHelperProvider.get(), balanceRefundableUsecaseProvider.get());
  }

  public static BalanceRefundableViewModel_Factory create(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<BalanceRefundableUsecase> balanceRefundableUsecaseProvider) {
    return new BalanceRefundableViewModel_Factory(sharedPreferencesHelperProvider, balanceRefundableUsecaseProvider);
  }

  public static RefundViewModel newInstance(SharedPreferencesHelper sharedPreferencesHelper, BalanceRefundableUsecase balanceRefundableUsecase) {
    return new RefundViewModel(sharedPreferencesHelper, balanceRefundableUsecase);
  }
}
