/*
 * Builds ProductSearchViewModel instances for Dagger from two providers. Each get asks both
 * providers for a use case and a preferences helper and passes them to newInstance, so no view
 * model is reused between calls. create just wraps the providers in a new factory, and newInstance
 * calls the constructor with the same argument order.
 */
package com.dortedex.net.features.products.viewModels;

import com.dortedex.net.features.products.useCases.ProductUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProductSearchViewModel_Factory implements Factory<ProductSearchViewModel> {
  private final Provider<ProductUseCase> productUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public ProductSearchViewModel_Factory(Provider<ProductUseCase> productUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.productUseCaseProvider = productUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public ProductSearchViewModel get() {
    return newInstance(productUseCaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static ProductSearchViewModel_Factory create(Provider<ProductUseCase> productUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new ProductSearchViewModel_Factory(productUseCaseProvider, sharedPreferencesHelperProvider);
  }

  /**
   * Lets callers that already hold both dependencies skip the providers.
   */
  public static ProductSearchViewModel newInstance(ProductUseCase productUseCase, SharedPreferencesHelper sharedPreferencesHelper) {
    return new ProductSearchViewModel(productUseCase, sharedPreferencesHelper);
  }
}
