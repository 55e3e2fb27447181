/*
 * Builds ProductsFilterViewModel instances for Dagger. get takes a use case and a preferences
 * helper from the two providers on every call and hands them to newInstance, so each get returns a
 * separate view model. create only wraps the providers, and newInstance passes its two arguments
 * straight to the constructor in the same order.
 */
package com.dortedex.net.features.productsFilter.viewModels;

import com.dortedex.net.features.products.useCases.ProductUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProductsFilterViewModel_Factory implements Factory<ProductsFilterViewModel> {
  private final Provider<ProductUseCase> productUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public ProductsFilterViewModel_Factory(Provider<ProductUseCase> productUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.productUseCaseProvider = productUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public ProductsFilterViewModel get() {
    return newInstance(productUseCaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static ProductsFilterViewModel_Factory create(Provider<ProductUseCase> productUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new ProductsFilterViewModel_Factory(productUseCaseProvider, sharedPreferencesHelperProvider);
  }

  /**
   * Callable directly when both dependencies are already available, with no providers involved.
   */
  public static ProductsFilterViewModel newInstance(ProductUseCase productUseCase, SharedPreferencesHelper sharedPreferencesHelper) {
    return new ProductsFilterViewModel(productUseCase, sharedPreferencesHelper);
  }
}
