/*
 * Fills a ByopEntryPointActivity's viewModelFactory field with a factory from its provider. The
 * field is lateinit, so reading it before injectMembers has run throws
 * UninitializedPropertyAccessException.
 */
package com.dortedex.net.features.byop.others.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ByopEntryPointActivity_MembersInjector implements MembersInjector<ByopEntryPointActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ByopEntryPointActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ByopEntryPointActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ByopEntryPointActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ByopEntryPointActivity instance) {
    // Asks the provider again on every call instead of keeping the factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Names the exact field written. The direct assignment works because a lateinit property exposes
   * a public backing field to Java.
   */
  @InjectedFieldSignature("com.dortedex.net.features.byop.others.ui.activities.ByopEntryPointActivity.viewModelFactory")
  public static void injectViewModelFactory(ByopEntryPointActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
