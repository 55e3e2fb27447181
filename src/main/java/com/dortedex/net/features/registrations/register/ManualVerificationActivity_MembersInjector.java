/*
 * Gives a ManualVerificationActivity its view model factory. The constructor and create keep a
 * single provider. injectMembers calls that provider on each run and passes the result to the
 * static setter, which assigns the activity's field.
 */
package com.dortedex.net.features.registrations.register;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ManualVerificationActivity_MembersInjector implements MembersInjector<ManualVerificationActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ManualVerificationActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ManualVerificationActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ManualVerificationActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ManualVerificationActivity instance) {
    // This is the only field injected here, so this one call completes injection; calling it again
    // asks the provider again.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.registrations.register.ManualVerificationActivity.viewModelFactory")
  public static void injectViewModelFactory(ManualVerificationActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
