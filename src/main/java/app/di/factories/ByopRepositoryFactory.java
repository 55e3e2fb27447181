/*
 * Supplies the ByopApi binding by calling RepositoryModule.provideProductTrxRepository with four
 * dependencies: AxisnetApiServices, ProductApi, TrxHistoryApi and SharedPreferencesHelper. Each
 * dependency comes from its own provider, and all four are resolved only when an instance is
 * requested.
 */
package app.di.factories;

import byop.ByopApi;
import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.nativelib.api.product.ProductApi;
import com.dortedex.net.nativelib.api.trxHistory.TrxHistoryApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The bound type is ByopApi even though the module method is provideProductTrxRepository, so
 * whatever that method returns is what Byop use case factories receive as ByopApi.
 */
public final class ByopRepositoryFactory implements Factory<ByopApi> {
  private final RepositoryModule module;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  private final Provider<ProductApi> productApiProvider;

  private final Provider<TrxHistoryApi> trxHistoryApiProvider;

  private final Provider<SharedPreferencesHelper> preferencesHelperProvider;

  public ByopRepositoryFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<ProductApi> productApiProvider, Provider<TrxHistoryApi> trxHistoryApiProvider, Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.apiServicesProvider = apiServicesProvider;
    this.productApiProvider = productApiProvider;
    this.trxHistoryApiProvider = trxHistoryApiProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public ByopApi get() {
    // Providers are queried left to right: API services, then ProductApi, then TrxHistoryApi, then
    // the preferences helper. If any of them throws, the later ones and the module call are
    // skipped, and a null module result raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideProductTrxRepository(apiServicesProvider.get(), productApiProvider.get(), trxHistoryApiProvider.get(), preferencesHelperProvider.get()));
  }

  /**
   * Static creator with the same five arguments as the constructor; none are checked for null
   * here.
   */
  public static ByopRepositoryFactory create(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<ProductApi> productApiProvider, Provider<TrxHistoryApi> trxHistoryApiProvider, Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    return new ByopRepositoryFactory(module, apiServicesProvider, productApiProvider, trxHistoryApiProvider, preferencesHelperProvider);
  }
}
