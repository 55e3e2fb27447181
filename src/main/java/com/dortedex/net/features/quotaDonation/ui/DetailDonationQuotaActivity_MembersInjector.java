/*
 * Sets the single @Inject field, viewModelFactory, of DetailDonationQuotaActivity. create wraps a
 * Provider of the factory. injectMembers asks the provider for a value on each call and writes it
 * through the static injectViewModelFactory, which can also be called with a factory already at
 * hand.
 */
package com.dortedex.net.features.quotaDonation.ui;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class DetailDonationQuotaActivity_MembersInjector implements MembersInjector<DetailDonationQuotaActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DetailDonationQuotaActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DetailDonationQuotaActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DetailDonationQuotaActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DetailDonationQuotaActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation names the exact field that this setter writes.
   */
  @InjectedFieldSignature("com.dortedex.net.features.quotaDonation.ui.DetailDonationQuotaActivity.viewModelFactory")
  public static void injectViewModelFactory(DetailDonationQuotaActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
