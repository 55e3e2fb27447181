/*
 * Writes the viewModelFactory field of DonationOptionsActivity. The Provider passed to create is
 * kept and asked once per injectMembers call. The result goes through the static
 * injectViewModelFactory, which also accepts a factory directly.
 */
package com.dortedex.net.features.quotaDonation.ui;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class DonationOptionsActivity_MembersInjector implements MembersInjector<DonationOptionsActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DonationOptionsActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DonationOptionsActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DonationOptionsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DonationOptionsActivity instance) {
    // Each call asks the provider again rather than reusing an earlier value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.quotaDonation.ui.DonationOptionsActivity.viewModelFactory")
  public static void injectViewModelFactory(DonationOptionsActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
