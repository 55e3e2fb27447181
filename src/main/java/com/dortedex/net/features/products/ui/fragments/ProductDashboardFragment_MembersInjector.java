/*
 * Puts a ViewModelProvider.Factory into the dashboard fragment's viewModelFactory field through
 * Dagger's MembersInjector. On each call, injectMembers asks the provider for a factory and hands
 * it to the static injectViewModelFactory, which writes the field directly. create wraps a
 * provider in a new injector. The field is only set once injection has run.
 */
package com.dortedex.net.features.products.ui.fragments;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ProductDashboardFragment_MembersInjector implements MembersInjector<ProductDashboardFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ProductDashboardFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProductDashboardFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ProductDashboardFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProductDashboardFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.products.ui.fragments.ProductDashboardFragment.viewModelFactory")
  public static void injectViewModelFactory(ProductDashboardFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
