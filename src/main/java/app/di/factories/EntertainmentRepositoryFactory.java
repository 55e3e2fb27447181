/*
 * Supplies a GameTokenRepository by calling RepositoryModule.provideZenvaVikRepository with
 * AxisnetApiServices, ZenvaVikUrls and SharedPreferencesHelper. Each comes from its own provider,
 * and the ZenvaVikUrls input is of the type that EntertainmentApiFactory produces.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import repository.GameTokenRepository;
import zenvavik.ZenvaVikUrls;

public final class EntertainmentRepositoryFactory implements Factory<GameTokenRepository> {
  private final RepositoryModule module;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  /**
   * The ZenvaVikUrls input, resolved only inside get().
   */
  private final Provider<ZenvaVikUrls> entertainmentApiProvider;

  private final Provider<SharedPreferencesHelper> preferencesHelperProvider;

  public EntertainmentRepositoryFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<ZenvaVikUrls> entertainmentApiProvider, Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.apiServicesProvider = apiServicesProvider;
    this.entertainmentApiProvider = entertainmentApiProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public GameTokenRepository get() {
    // The three providers are queried in argument order, API services first, and the module is
    // called on every request with no caching here. A null repository from the module is turned
    // into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideZenvaVikRepository(apiServicesProvider.get(), entertainmentApiProvider.get(), preferencesHelperProvider.get()));
  }

  /**
   * Static creator taking the same four arguments as the constructor.
   */
  public static EntertainmentRepositoryFactory create(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<ZenvaVikUrls> entertainmentApiProvider, Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    return new EntertainmentRepositoryFactory(module, apiServicesProvider, entertainmentApiProvider, preferencesHelperProvider);
  }
}
