/*
 * Sets the view model factory of a PaymentOTPActivity from a Dagger provider kept since
 * construction. injectMembers takes a value from the provider at injection time and hands it to
 * the static setter, which can also be called alone with a ready factory.
 */
package com.dortedex.net.features.payment.ui;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class PaymentOTPActivity_MembersInjector implements MembersInjector<PaymentOTPActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PaymentOTPActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PaymentOTPActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PaymentOTPActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PaymentOTPActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.payment.ui.PaymentOTPActivity.viewModelFactory")
  public static void injectViewModelFactory(PaymentOTPActivity instance, ViewModelProvider.Factory viewModelFactory) {
    // Assigns the field directly, so the activity field has to stay visible to this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
