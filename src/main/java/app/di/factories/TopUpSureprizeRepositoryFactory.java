/*
 * Builds a TopUpSureprizeRepository on each get() by pulling an AxisnetApiServices, a
 * TopUpSureprizeApi and a SharedPreferencesHelper from their providers and passing them to
 * RepositoryModule.provideTopUpSureprizeRepository. Dependencies are resolved lazily at get(), not
 * when the factory is built. Any sharing is decided by the scoping of those bindings.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.nativelib.api.topupsureprize.TopUpSureprizeApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import topupsureprize.TopUpSureprizeRepository;

public final class TopUpSureprizeRepositoryFactory implements Factory<TopUpSureprizeRepository> {
  private final RepositoryModule module;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  /**
   * This provider supplies the same TopUpSureprizeApi type that TopUpSureprizeApiFactory yields.
   */
  private final Provider<TopUpSureprizeApi> topUpSureprizeApiProvider;

  private final Provider<SharedPreferencesHelper> preferencesHelperProvider;

  public TopUpSureprizeRepositoryFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<TopUpSureprizeApi> topUpSureprizeApiProvider, Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.apiServicesProvider = apiServicesProvider;
    this.topUpSureprizeApiProvider = topUpSureprizeApiProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public TopUpSureprizeRepository get() {
    // The providers are called left to right, so a failure in an earlier one leaves the later ones
    // unrequested. A null repository from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideTopUpSureprizeRepository(apiServicesProvider.get(), topUpSureprizeApiProvider.get(), preferencesHelperProvider.get()));
  }

  public static TopUpSureprizeRepositoryFactory create(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<TopUpSureprizeApi> topUpSureprizeApiProvider, Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    return new TopUpSureprizeRepositoryFactory(module, apiServicesProvider, topUpSureprizeApiProvider, preferencesHelperProvider);
  }
}
