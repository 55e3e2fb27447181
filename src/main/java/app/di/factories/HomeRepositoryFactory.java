/*
 * Supplies the AboutApi binding by calling RepositoryModule.provideHomeRepository with
 * AxisnetApiServices, HomeApi and SharedPreferencesHelper, each taken from its provider when an
 * instance is requested.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import homeapi.HomeApi;
import javax.inject.Provider;
import remote.api.AboutApi;

/**
 * Bound as AboutApi although the module method is provideHomeRepository, so consumers asking for
 * AboutApi get that method's result.
 */
public final class HomeRepositoryFactory implements Factory<AboutApi> {
  private final RepositoryModule module;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  private final Provider<HomeApi> homeApiProvider;

  private final Provider<SharedPreferencesHelper> preferencesHelperProvider;

  public HomeRepositoryFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<HomeApi> homeApiProvider, Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.apiServicesProvider = apiServicesProvider;
    this.homeApiProvider = homeApiProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public AboutApi get() {
    // Providers resolve in argument order, with HomeApi second. The module runs again on every
    // call, and a null return becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideHomeRepository(apiServicesProvider.get(), homeApiProvider.get(), preferencesHelperProvider.get()));
  }

  public static HomeRepositoryFactory create(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<HomeApi> homeApiProvider, Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    return new HomeRepositoryFactory(module, apiServicesProvider, homeApiProvider, preferencesHelperProvider);
  }
}
