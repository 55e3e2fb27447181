/*
 * Supplies a BuyConfirmUseCase, whatever the class name suggests.
 * FeatureUseCaseModule.provideBuyConfirmUseCase builds it from the PaymentApiService that the
 * injected provider gives. Construction stores the module and provider, and every get() repeats
 * the module call.
 */
package app.di.factories;

import com.dortedex.net.features.payment.useCases.BuyConfirmUseCase;
import com.dortedex.net.payment.components.PaymentApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentApiUseCaseFactory implements Factory<BuyConfirmUseCase> {
  private final FeatureUseCaseModule module;

  private final Provider<PaymentApiService> paymentApiServiceProvider;

  public PaymentApiUseCaseFactory(FeatureUseCaseModule module, Provider<PaymentApiService> paymentApiServiceProvider) {
    this.module = module;
    this.paymentApiServiceProvider = paymentApiServiceProvider;
  }

  @Override
  public BuyConfirmUseCase get() {
    // The payment service is requested before the module runs, and a null use case throws instead
    // of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideBuyConfirmUseCase(paymentApiServiceProvider.get()));
  }

  public static PaymentApiUseCaseFactory create(FeatureUseCaseModule module, Provider<PaymentApiService> paymentApiServiceProvider) {
    return new PaymentApiUseCaseFactory(module, paymentApiServiceProvider);
  }
}
