/*
 * Builds the payment view model from two providers. The constructor and create only store the
 * providers, so nothing is resolved until get runs. get asks each provider for a value on every
 * call and passes both to newInstance, which calls the constructor.
 */
package com.dortedex.net.ui.zenvaVik.viewmodel;

import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.ui.zenvaVik.usecase.ZenvaVikMultiPaymentUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ZenvaVikPaymentViewModel_Factory implements Factory<ZenvaVikPaymentViewModel> {
  private final Provider<ZenvaVikMultiPaymentUseCase> zenvaVikMultiPaymentUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public ZenvaVikPaymentViewModel_Factory(Provider<ZenvaVikMultiPaymentUseCase> zenvaVikMultiPaymentUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.zenvaVikMultiPaymentUseCaseProvider = zenvaVikMultiPaymentUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public ZenvaVikPaymentViewModel get() {
    // Each call builds a new view model, asking the providers in the order of the constructor
    // arguments.
    return newInstance(zenvaVikMultiPaymentUseCaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static ZenvaVikPaymentViewModel_Factory create(Provider<ZenvaVikMultiPaymentUseCase> zenvaVikMultiPaymentUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new ZenvaVikPaymentViewModel_Factory(zenvaVikMultiPaymentUseCaseProvider, sharedPreferencesHelperProvider);
  }

  /**
   * Static, so it can build the view model from ready dependencies without any provider.
   */
  public static ZenvaVikPaymentViewModel newInstance(ZenvaVikMultiPaymentUseCase zenvaVikMultiPaymentUseCase, SharedPreferencesHelper sharedPreferencesHelper) {
    return new ZenvaVikPaymentViewModel(zenvaVikMultiPaymentUseCase, sharedPreferencesHelper);
  }
}
