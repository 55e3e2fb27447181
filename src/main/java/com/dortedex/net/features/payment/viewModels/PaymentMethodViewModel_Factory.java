/*
 * Builds PaymentMethodViewModel for Dagger from providers of the payment use case, the IOU use
 * case and the preferences helper. create wraps the providers. On every call, get asks each
 * provider for an instance and passes them to newInstance, which calls the constructor.
 */
package com.dortedex.net.features.payment.viewModels;

import com.dortedex.net.features.iou.usecases.IouUseCase;
import com.dortedex.net.features.payment.useCases.PaymentUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentMethodViewModel_Factory implements Factory<PaymentMethodViewModel> {
  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  private final Provider<IouUseCase> iouUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  /**
   * The helper comes last here, matching this view model's constructor, and the order in get and
   * newInstance has to follow it.
   */
  public PaymentMethodViewModel_Factory(Provider<PaymentUseCase> paymentUseCaseProvider, Provider<IouUseCase> iouUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.paymentUseCaseProvider = paymentUseCaseProvider;
    this.iouUseCaseProvider = iouUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public PaymentMethodViewModel get() {
    // Each call yields a new view model; sharing of the use cases and helper follows the
    // providers' scopes.
    return newInstance(paymentUseCaseProvider.get(), iouUseCaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static PaymentMethodViewModel_Factory create(Provider<PaymentUseCase> paymentUseCaseProvider, Provider<IouUseCase> iouUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new PaymentMethodViewModel_Factory(paymentUseCaseProvider, iouUseCaseProvider, sharedPreferencesHelperProvider);
  }

  /**
   * For callers that already hold all three instances.
   */
  public static PaymentMethodViewModel newInstance(PaymentUseCase paymentUseCase, IouUseCase iouUseCase, SharedPreferencesHelper sharedPreferencesHelper) {
    return new PaymentMethodViewModel(paymentUseCase, iouUseCase, sharedPreferencesHelper);
  }
}
