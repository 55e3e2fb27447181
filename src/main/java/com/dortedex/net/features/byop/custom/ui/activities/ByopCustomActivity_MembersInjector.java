/*
 * Dagger members injector for the custom package screen. injectMembers takes a factory from its
 * provider, and the static injectViewModelFactory writes it into the screen's lateinit
 * viewModelFactory field. Reading that field before injection throws.
 */
package com.dortedex.net.features.byop.custom.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ByopCustomActivity_MembersInjector implements MembersInjector<ByopCustomActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ByopCustomActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ByopCustomActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ByopCustomActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ByopCustomActivity instance) {
    // The provider is asked once per injected screen, so its scope decides whether screens share a
    // factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.byop.custom.ui.activities.ByopCustomActivity.viewModelFactory")
  public static void injectViewModelFactory(ByopCustomActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
