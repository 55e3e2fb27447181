/*
 * Sets the single injected field of a PaymentConfirmationActivity, its view model factory, from a
 * Dagger provider kept since construction. injectMembers calls get() on the provider at injection
 * time and passes the value to the static setter, which can also be called alone with a ready
 * factory.
 */
package com.dortedex.net.features.payment.ui;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class PaymentConfirmationActivity_MembersInjector implements MembersInjector<PaymentConfirmationActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PaymentConfirmationActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PaymentConfirmationActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PaymentConfirmationActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PaymentConfirmationActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.payment.ui.PaymentConfirmationActivity.viewModelFactory")
  public static void injectViewModelFactory(PaymentConfirmationActivity instance, ViewModelProvider.Factory viewModelFactory) {
    // Assigns the field directly, so the activity field has to stay visible to this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
