/*
 * Supplies a ProductRepository through dagger's Factory interface: each get() takes a value from
 * the api services provider, passes it to RepositoryModule.provideProductRepository and returns
 * the result with no caching, so repeated calls return whatever the module produces each time.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.features.products.services.ProductRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProductRepositoryFactory2 implements  Factory<ProductRepository> {
  private final RepositoryModule module;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  public ProductRepositoryFactory2(
      RepositoryModule module,
      Provider<AxisnetApiServices> apiServicesProvider) {
    this.module = module;
    this.apiServicesProvider = apiServicesProvider;
  }

  public static ProductRepositoryFactory2 create(
      RepositoryModule module,
      Provider<AxisnetApiServices> apiServicesProvider) {
    return new ProductRepositoryFactory2(module, apiServicesProvider);
  }

  @Override public ProductRepository get() {
    // A null from the module becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideProductRepository(apiServicesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
