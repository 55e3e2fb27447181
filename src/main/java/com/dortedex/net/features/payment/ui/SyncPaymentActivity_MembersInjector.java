/*
 * Sets the view model factory of a SyncPaymentActivity from a Dagger provider kept since
 * construction. injectMembers takes a value from the provider at injection time and hands it to
 * the static setter, which can also be called alone with a ready factory.
 */
package com.dortedex.net.features.payment.ui;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class SyncPaymentActivity_MembersInjector implements MembersInjector<SyncPaymentActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SyncPaymentActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SyncPaymentActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SyncPaymentActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SyncPaymentActivity instance) {
    // The provider is asked on every injection, and the injector keeps nothing between calls
    // except the provider itself.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.payment.ui.SyncPaymentActivity.viewModelFactory")
  public static void injectViewModelFactory(SyncPaymentActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
