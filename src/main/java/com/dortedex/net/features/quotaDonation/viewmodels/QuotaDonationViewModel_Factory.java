/*
 * Supplies QuotaDonationViewModel through Dagger's Factory interface, from a Provider of the use
 * case and a Provider of the preferences helper. The constructor and create only keep the
 * providers; nothing is built until get is called.
 */
package com.dortedex.net.features.quotaDonation.viewmodels;

import com.dortedex.net.features.quotaDonation.usecases.QuotaDonationUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class QuotaDonationViewModel_Factory implements Factory<QuotaDonationViewModel> {
  private final Provider<QuotaDonationUseCase> quotaDonationUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public QuotaDonationViewModel_Factory(Provider<QuotaDonationUseCase> quotaDonationUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.quotaDonationUseCaseProvider = quotaDonationUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public QuotaDonationViewModel get() {
    // Both providers are asked on every get, so each call returns a new view model; whether the
    // use case and helper are shared depends on those providers.
    return newInstance(quotaDonationUseCaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static QuotaDonationViewModel_Factory create(Provider<QuotaDonationUseCase> quotaDonationUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new QuotaDonationViewModel_Factory(quotaDonationUseCaseProvider, sharedPreferencesHelperProvider);
  }

  public static QuotaDonationViewModel newInstance(QuotaDonationUseCase quotaDonationUseCase, SharedPreferencesHelper sharedPreferencesHelper) {
    return new QuotaDonationViewModel(quotaDonationUseCase, sharedPreferencesHelper);
  }
}
