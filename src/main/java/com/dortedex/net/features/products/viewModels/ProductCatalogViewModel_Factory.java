/*
 * Builds ProductCatalogViewModel instances for Dagger. get pulls a use case and a preferences
 * helper from the two providers on each call and passes them to newInstance, so every get returns
 * a new view model. create only wraps the providers, and newInstance calls the constructor with
 * its two arguments in the same order.
 */
package com.dortedex.net.features.products.viewModels;

import com.dortedex.net.features.products.useCases.ProductUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProductCatalogViewModel_Factory implements Factory<ProductCatalogViewModel> {
  private final Provider<ProductUseCase> productUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public ProductCatalogViewModel_Factory(Provider<ProductUseCase> productUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.productUseCaseProvider = productUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public ProductCatalogViewModel get() {
    return newInstance(productUseCaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static ProductCatalogViewModel_Factory create(Provider<ProductUseCase> productUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new ProductCatalogViewModel_Factory(productUseCaseProvider, sharedPreferencesHelperProvider);
  }

  /**
   * Usable directly when both dependencies are already at hand, without any providers.
   */
  public static ProductCatalogViewModel newInstance(ProductUseCase productUseCase, SharedPreferencesHelper sharedPreferencesHelper) {
    return new ProductCatalogViewModel(productUseCase, sharedPreferencesHelper);
  }
}
