/*
 * Sets TopUpBalanceActivity's viewModelFactory field for Dagger. The provider is asked again on
 * each injectMembers call, so whether activities share a factory depends on that provider's
 * scoping. The static injectViewModelFactory does the bare assignment.
 */
package com.dortedex.net.features.topUpBalance.ui;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class TopUpBalanceActivity_MembersInjector implements MembersInjector<TopUpBalanceActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TopUpBalanceActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TopUpBalanceActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TopUpBalanceActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TopUpBalanceActivity instance) {
    // get() runs here, at injection time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.topUpBalance.ui.TopUpBalanceActivity.viewModelFactory")
  public static void injectViewModelFactory(TopUpBalanceActivity instance, ViewModelProvider.Factory viewModelFactory) {
    // A direct field write, so the field must not be private.
    instance.viewModelFactory = viewModelFactory;
  }
}
