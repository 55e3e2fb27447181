/*
 * Sets a ByopEditActivity's viewModelFactory field to a factory taken from its provider.
 * injectMembers must run before the activity reads that field. Each call asks the provider again,
 * so repeated injection may assign a different factory instance.
 */
package com.dortedex.net.features.byop.edit.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ByopEditActivity_MembersInjector implements MembersInjector<ByopEditActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ByopEditActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ByopEditActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ByopEditActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ByopEditActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation names the exact field this method writes. That field has to be visible to this
   * class, because it is assigned directly.
   */
  @InjectedFieldSignature("com.dortedex.net.features.byop.edit.ui.activities.ByopEditActivity.viewModelFactory")
  public static void injectViewModelFactory(ByopEditActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
