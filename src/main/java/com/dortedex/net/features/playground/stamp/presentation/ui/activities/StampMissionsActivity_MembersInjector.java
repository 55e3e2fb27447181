/*
 * Sets StampMissionsActivity's only injectable field, its ViewModel factory, from a single Dagger
 * provider kept from construction. The static create method does exactly what the constructor
 * does.
 */
package com.dortedex.net.features.playground.stamp.presentation.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class StampMissionsActivity_MembersInjector implements MembersInjector<StampMissionsActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public StampMissionsActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<StampMissionsActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new StampMissionsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StampMissionsActivity instance) {
    // The provider is asked on every call, so a second injection may put a different factory in
    // place unless the provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.playground.stamp.presentation.ui.activities.StampMissionsActivity.viewModelFactory")
  public static void injectViewModelFactory(StampMissionsActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
