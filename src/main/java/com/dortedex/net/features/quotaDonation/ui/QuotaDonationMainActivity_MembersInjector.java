/*
 * Assigns the viewModelFactory field of QuotaDonationMainActivity. The constructor and create only
 * keep the Provider. A value is fetched from it each time injectMembers runs and is stored by the
 * static injectViewModelFactory, which can also be used on its own.
 */
package com.dortedex.net.features.quotaDonation.ui;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class QuotaDonationMainActivity_MembersInjector implements MembersInjector<QuotaDonationMainActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public QuotaDonationMainActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<QuotaDonationMainActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new QuotaDonationMainActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(QuotaDonationMainActivity instance) {
    // Nothing is cached between injections; every call asks the provider for the factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.quotaDonation.ui.QuotaDonationMainActivity.viewModelFactory")
  public static void injectViewModelFactory(QuotaDonationMainActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
