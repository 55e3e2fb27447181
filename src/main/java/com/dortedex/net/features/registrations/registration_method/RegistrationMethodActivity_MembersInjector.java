/*
 * Supplies a RegistrationMethodActivity with its view model factory. The injector wraps one
 * provider, taken by the constructor or by create. injectMembers draws a factory from that
 * provider and writes it through the static injectViewModelFactory.
 */
package com.dortedex.net.features.registrations.registration_method;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class RegistrationMethodActivity_MembersInjector implements MembersInjector<RegistrationMethodActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RegistrationMethodActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RegistrationMethodActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RegistrationMethodActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RegistrationMethodActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation records which activity property this static setter assigns. The setter can also
   * be called directly to set that field without an injector instance.
   */
  @InjectedFieldSignature("com.dortedex.net.features.registrations.registration_method.RegistrationMethodActivity.viewModelFactory")
  public static void injectViewModelFactory(RegistrationMethodActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
