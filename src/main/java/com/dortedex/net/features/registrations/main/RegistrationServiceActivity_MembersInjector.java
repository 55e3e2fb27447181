/*
 * Sets the view model factory field of a RegistrationServiceActivity. The one provider is stored
 * by the constructor or by create. injectMembers asks it for a factory each time and assigns it
 * through the static injectViewModelFactory.
 */
package com.dortedex.net.features.registrations.main;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class RegistrationServiceActivity_MembersInjector implements MembersInjector<RegistrationServiceActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RegistrationServiceActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RegistrationServiceActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RegistrationServiceActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RegistrationServiceActivity instance) {
    // Each call asks the provider anew, so injecting twice can replace the factory if the provider
    // returns another instance.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.registrations.main.RegistrationServiceActivity.viewModelFactory")
  public static void injectViewModelFactory(RegistrationServiceActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
