/*
 * Sets the filter result activity's viewModelFactory through Dagger's MembersInjector.
 * injectMembers asks the provider for a factory on each call and hands it to the static
 * injectViewModelFactory, which writes the field. The activity's render calls inject before its
 * view model is first used, and create wraps a provider in a new injector.
 */
package com.dortedex.net.features.productsFilter.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ProductsFilterResultActivity_MembersInjector implements MembersInjector<ProductsFilterResultActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ProductsFilterResultActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProductsFilterResultActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ProductsFilterResultActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProductsFilterResultActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.productsFilter.ui.activities.ProductsFilterResultActivity.viewModelFactory")
  public static void injectViewModelFactory(ProductsFilterResultActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
