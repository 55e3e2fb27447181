/*
 * Dagger members injector for BalanceRefundableActivity. It holds a Provider of the
 * ViewModelProvider.Factory, and injectMembers gets a factory from it and assigns it to the
 * activity's viewModelFactory field. The activity must be injected before that field is read.
 */
package com.dortedex.net.features.payment.ui;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class BalanceRefundableActivity_MembersInjector implements MembersInjector<BalanceRefundableActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BalanceRefundableActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BalanceRefundableActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BalanceRefundableActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BalanceRefundableActivity instance) {
    // Asks the Provider on every injection instead of caching one factory, so the provider's own
    // scoping decides whether instances are shared.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.payment.ui.BalanceRefundableActivity.viewModelFactory")
  public static void injectViewModelFactory(BalanceRefundableActivity instance, ViewModelProvider.Factory viewModelFactory) {
    // Direct field write, so viewModelFactory must not be private in the activity.
    instance.viewModelFactory = viewModelFactory;
  }
}
