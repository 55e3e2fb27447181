/*
 * Fills ByopSatuanFragment's viewModelFactory field for Dagger. injectMembers reads the provider
 * on each call and assigns the factory directly, so the field cannot be private. The fragment must
 * be injected before it uses viewModelFactory.
 */
package com.dortedex.net.features.byop.addon.ui.fragment;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ByopSatuanFragment_MembersInjector implements MembersInjector<ByopSatuanFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ByopSatuanFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ByopSatuanFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ByopSatuanFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ByopSatuanFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation names the fully qualified field that this method writes.
   */
  @InjectedFieldSignature("com.dortedex.net.features.byop.addon.ui.fragment.ByopSatuanFragment.viewModelFactory")
  public static void injectViewModelFactory(ByopSatuanFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
