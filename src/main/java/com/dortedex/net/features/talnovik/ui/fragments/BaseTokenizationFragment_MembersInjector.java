/*
 * Sets BaseTokenizationFragment's viewModelFactory field for Dagger. The provider is kept from
 * construction and asked again on every injectMembers call, so what the fragment receives depends
 * on how that provider is scoped.
 */
package com.dortedex.net.features.talnovik.ui.fragments;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class BaseTokenizationFragment_MembersInjector implements MembersInjector<BaseTokenizationFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BaseTokenizationFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BaseTokenizationFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BaseTokenizationFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseTokenizationFragment instance) {
    // get() runs at injection time, not when this injector is built.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.talnovik.ui.fragments.BaseTokenizationFragment.viewModelFactory")
  public static void injectViewModelFactory(BaseTokenizationFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // A direct field write, so the field must not be private.
    instance.viewModelFactory = viewModelFactory;
  }
}
