/*
 * Sets PGAxisStampFragment's single injectable field, its ViewModel factory, from one Dagger
 * provider stored at construction. create only wraps that provider in a new injector.
 */
package com.dortedex.net.features.playground.stamp.presentation.ui.fragments;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class PGAxisStampFragment_MembersInjector implements MembersInjector<PGAxisStampFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PGAxisStampFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PGAxisStampFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PGAxisStampFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PGAxisStampFragment instance) {
    // The provider is read on every call, so injecting twice may leave a different factory in
    // place unless the provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.playground.stamp.presentation.ui.fragments.PGAxisStampFragment.viewModelFactory")
  public static void injectViewModelFactory(PGAxisStampFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
