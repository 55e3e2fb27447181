/*
 * Produces a TopUpBalanceRepository through RepositoryModule.providePackageBalanceRepository,
 * whose name differs from the type it returns. The module gets an AxisnetApiServices, a
 * PackageBalanceApi and a SharedPreferencesHelper, each drawn from its provider on every get(). No
 * result is cached here, so how many repositories exist depends on the scoping of the module
 * method.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.nativelib.api.packagebalance.PackageBalanceApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.dortedex.net.features.topUpBalance.services.TopUpBalanceRepository;

public final class TopUpBalanceRepositoryFactory implements Factory<TopUpBalanceRepository> {
  private final RepositoryModule module;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  /**
   * The balance API comes in as PackageBalanceApi, the same type PackageBalanceApiFactory
   * provides.
   */
  private final Provider<PackageBalanceApi> packageBalanceApiProvider;

  private final Provider<SharedPreferencesHelper> preferencesHelperProvider;

  public TopUpBalanceRepositoryFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<PackageBalanceApi> packageBalanceApiProvider, Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.apiServicesProvider = apiServicesProvider;
    this.packageBalanceApiProvider = packageBalanceApiProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public TopUpBalanceRepository get() {
    // The services, then the balance API, then the preferences are requested, in that order. An
    // exception stops the remaining requests, and a null repository throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providePackageBalanceRepository(apiServicesProvider.get(), packageBalanceApiProvider.get(), preferencesHelperProvider.get()));
  }

  public static TopUpBalanceRepositoryFactory create(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<PackageBalanceApi> packageBalanceApiProvider, Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    return new TopUpBalanceRepositoryFactory(module, apiServicesProvider, packageBalanceApiProvider, preferencesHelperProvider);
  }
}
