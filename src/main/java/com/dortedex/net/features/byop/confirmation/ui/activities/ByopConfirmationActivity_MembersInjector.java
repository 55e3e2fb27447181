/*
 * Dagger members injector for the confirmation screen. injectMembers takes a factory from the
 * provider, and the static injectViewModelFactory writes it into the screen's lateinit
 * viewModelFactory field. This must happen before the screen reads its view models or its default
 * factory, or the read throws.
 */
package com.dortedex.net.features.byop.confirmation.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ByopConfirmationActivity_MembersInjector implements MembersInjector<ByopConfirmationActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ByopConfirmationActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ByopConfirmationActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ByopConfirmationActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ByopConfirmationActivity instance) {
    // The provider is asked once per injected screen, so its scope decides whether screens share a
    // factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.byop.confirmation.ui.activities.ByopConfirmationActivity.viewModelFactory")
  public static void injectViewModelFactory(ByopConfirmationActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
