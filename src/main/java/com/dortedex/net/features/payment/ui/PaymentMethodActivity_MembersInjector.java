/*
 * Sets the view model factory of a PaymentMethodActivity from a Dagger provider kept since
 * construction. injectMembers takes a value from the provider at injection time and hands it to
 * the static setter, which can also be called alone with a ready factory.
 */
package com.dortedex.net.features.payment.ui;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class PaymentMethodActivity_MembersInjector implements MembersInjector<PaymentMethodActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PaymentMethodActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PaymentMethodActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PaymentMethodActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PaymentMethodActivity instance) {
    // The provider is asked on every injection, and the injector keeps nothing between calls
    // except the provider itself.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.payment.ui.PaymentMethodActivity.viewModelFactory")
  public static void injectViewModelFactory(PaymentMethodActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
