/*
 * Builds PaymentConfirmationViewModel for Dagger from five providers: the preferences helper and
 * the AIGO, quota-donation, IOU and PrisaRa use cases. create stores the providers in the factory.
 * On each call, get asks every provider once, in constructor order, and passes the instances to
 * newInstance, which only calls the constructor. No view model can be made unless all five
 * providers can supply an instance.
 */
package com.dortedex.net.features.payment.viewModels;

import com.dortedex.net.features.iou.usecases.IouUseCase;
import com.dortedex.net.features.prisaRa.usecases.PrisaRaUseCase;
import com.dortedex.net.features.quotaDonation.usecases.QuotaDonationUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.ui.aigo.usecases.AigoUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentConfirmationViewModel_Factory implements Factory<PaymentConfirmationViewModel> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<AigoUseCase> aigoUseCaseProvider;

  private final Provider<QuotaDonationUseCase> quotaDonationUseCaseProvider;

  private final Provider<IouUseCase> iouUseCaseProvider;

  private final Provider<PrisaRaUseCase> prisaRaUseCaseProvider;

  /**
   * The parameter order mirrors the view model's constructor, so adding or removing a dependency
   * there means changing this constructor, create, get and newInstance together.
   */
  public PaymentConfirmationViewModel_Factory(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<AigoUseCase> aigoUseCaseProvider, Provider<QuotaDonationUseCase> quotaDonationUseCaseProvider, Provider<IouUseCase> iouUseCaseProvider, Provider<PrisaRaUseCase> prisaRaUseCaseProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.aigoUseCaseProvider = aigoUseCaseProvider;
    this.quotaDonationUseCaseProvider = quotaDonationUseCaseProvider;
    this.iouUseCaseProvider = iouUseCaseProvider;
    this.prisaRaUseCaseProvider = prisaRaUseCaseProvider;
  }

  @Override
  public PaymentConfirmationViewModel get() {
    // Every call yields a new view model; its dependencies are shared with other objects only as
    // far as their providers are scoped.
    return newInstance(sharedPreferencesHelperProvider.get(), aigoUseCaseProvider.get(), quotaDonationUseCaseProvider.get(), iouUseCaseProvider.get(), prisaRaUseCaseProvider.get());
  }

  public static PaymentConfirmationViewModel_Factory create(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<AigoUseCase> aigoUseCaseProvider, Provider<QuotaDonationUseCase> quotaDonationUseCaseProvider, Provider<IouUseCase> iouUseCaseProvider, Provider<PrisaRaUseCase> prisaRaUseCaseProvider) {
    return new PaymentConfirmationViewModel_Factory(sharedPreferencesHelperProvider, aigoUseCaseProvider, quotaDonationUseCaseProvider, iouUseCaseProvider, prisaRaUseCaseProvider);
  }

  /**
   * Lets a caller with ready-made instances skip the providers.
   */
  public static PaymentConfirmationViewModel newInstance(SharedPreferencesHelper sharedPreferencesHelper, AigoUseCase aigoUseCase, QuotaDonationUseCase quotaDonationUseCase, IouUseCase iouUseCase, PrisaRaUseCase prisaRaUseCase) {
    return new PaymentConfirmationViewModel(sharedPreferencesHelper, aigoUseCase, quotaDonationUseCase, iouUseCase, prisaRaUseCase);
  }
}
