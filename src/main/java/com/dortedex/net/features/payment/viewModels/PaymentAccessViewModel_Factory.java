/*
 * Builds PaymentAccessViewModel for Dagger from a single provider of the preferences helper:
 * create wraps the provider, and get asks it for an instance on every call and passes it to
 * newInstance, which calls the constructor.
 */
package com.dortedex.net.features.payment.viewModels;

import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentAccessViewModel_Factory implements Factory<PaymentAccessViewModel> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public PaymentAccessViewModel_Factory(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public PaymentAccessViewModel get() {
    return newInstance(sharedPreferencesHelperProvider.get());
  }

  public static PaymentAccessViewModel_Factory create(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new PaymentAccessViewModel_Factory(sharedPreferencesHelperProvider);
  }

  /**
   * For callers that already hold a helper; the provider is skipped entirely.
   */
  public static PaymentAccessViewModel newInstance(SharedPreferencesHelper sharedPreferencesHelper) {
    return new PaymentAccessViewModel(sharedPreferencesHelper);
  }
}
