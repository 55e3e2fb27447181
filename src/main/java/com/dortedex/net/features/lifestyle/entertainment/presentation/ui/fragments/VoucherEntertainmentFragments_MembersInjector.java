/*
 * Dagger members injector for VoucherEntertainmentFragments, a fragment with one lateinit
 * viewModelFactory field. It keeps a Provider for that factory, and on each injectMembers call it
 * sets the field from one get().
 */
package com.dortedex.net.features.lifestyle.entertainment.presentation.ui.fragments;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class VoucherEntertainmentFragments_MembersInjector implements MembersInjector<VoucherEntertainmentFragments> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VoucherEntertainmentFragments_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VoucherEntertainmentFragments> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VoucherEntertainmentFragments_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VoucherEntertainmentFragments instance) {
    // The fragment's field stays uninitialized, and throws on read, until this runs; calling it
    // again overwrites the field.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * This is static, so a caller can set the field with any factory it already holds.
   */
  @InjectedFieldSignature("com.dortedex.net.features.lifestyle.entertainment.presentation.ui.fragments.VoucherEntertainmentFragments.viewModelFactory")
  public static void injectViewModelFactory(VoucherEntertainmentFragments instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
