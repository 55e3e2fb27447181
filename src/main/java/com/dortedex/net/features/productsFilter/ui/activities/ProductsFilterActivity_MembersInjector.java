/*
 * Sets the filter activity's viewModelFactory field through Dagger's MembersInjector.
 * injectMembers takes a fresh factory from the provider each time it runs and passes it to the
 * static injectViewModelFactory, which assigns the field directly. create wraps a provider in a
 * new injector. Code reading the field must run after injection.
 */
package com.dortedex.net.features.productsFilter.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ProductsFilterActivity_MembersInjector implements MembersInjector<ProductsFilterActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ProductsFilterActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProductsFilterActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ProductsFilterActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProductsFilterActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.productsFilter.ui.activities.ProductsFilterActivity.viewModelFactory")
  public static void injectViewModelFactory(ProductsFilterActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
