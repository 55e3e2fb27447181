/*
 * Supplies a ByopApi, the value RepositoryModule.provideProductTrxRepository returns when given
 * four provided inputs: AxisnetApiServices, ProductApi, TrxHistoryApi and SharedPreferencesHelper.
 * The constructor and create only store references. get() resolves all four on each call before
 * invoking the module and checking its result for null.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.nativelib.api.product.ProductApi;
import com.dortedex.net.nativelib.api.trxHistory.TrxHistoryApi;

import javax.inject.Provider;

import byop.ByopApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductHistoryRepositoryFactory implements Factory<ByopApi> {
  private final RepositoryModule repositoryModule;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  private final Provider<ProductApi> productApiProvider;

  private final Provider<TrxHistoryApi> trxHistoryApiProvider;

  private final Provider<SharedPreferencesHelper> preferencesHelperProvider;

  public ProductHistoryRepositoryFactory(RepositoryModule repositoryModule,
      Provider<AxisnetApiServices> apiServicesProvider, Provider<ProductApi> productApiProvider,
      Provider<TrxHistoryApi> trxHistoryApiProvider,
      Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    this.repositoryModule = repositoryModule;
    this.apiServicesProvider = apiServicesProvider;
    this.productApiProvider = productApiProvider;
    this.trxHistoryApiProvider = trxHistoryApiProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public ByopApi get() {
    // Arguments resolve left to right: api services, ProductApi, TrxHistoryApi, preferences
    // helper. A throw from any lookup skips the later ones and the module, and a null ByopApi
    // throws NullPointerException.
    return Preconditions.checkNotNull(repositoryModule.provideProductTrxRepository(apiServicesProvider.get(), productApiProvider.get(), trxHistoryApiProvider.get(), preferencesHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No argument is validated here; a null provider fails only when get() first calls it.
   */
  public static ProductHistoryRepositoryFactory create(RepositoryModule repositoryModule,
      Provider<AxisnetApiServices> apiServicesProvider, Provider<ProductApi> productApiProvider,
      Provider<TrxHistoryApi> trxHistoryApiProvider,
      Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    return new ProductHistoryRepositoryFactory(repositoryModule, apiServicesProvider, productApiProvider, trxHistoryApiProvider, preferencesHelperProvider);
  }
}
