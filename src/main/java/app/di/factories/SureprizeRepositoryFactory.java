/*
 * Builds a SureprizeRepository from three injected parts: AxisnetApiServices, a SureprizeApi and a
 * SharedPreferencesHelper. Each get() takes one of each from its provider and passes them to
 * RepositoryModule.provideSureprizeRepository. The factory holds providers, not instances, so it
 * can be created before any of its dependencies exist.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.nativelib.api.sureprize.SureprizeApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import sureprize.SureprizeRepository;

public final class SureprizeRepositoryFactory implements Factory<SureprizeRepository> {
  private final RepositoryModule module;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  /**
   * The SureprizeApi type imported here is the same one SureprizeApiFactory supplies, so the two
   * factories can be chained.
   */
  private final Provider<SureprizeApi> sureprizeApiProvider;

  private final Provider<SharedPreferencesHelper> preferencesHelperProvider;

  public SureprizeRepositoryFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<SureprizeApi> sureprizeApiProvider, Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.apiServicesProvider = apiServicesProvider;
    this.sureprizeApiProvider = sureprizeApiProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public SureprizeRepository get() {
    // The providers are called in argument order. A failure in one means the later ones are never
    // asked, and a null repository throws.
    return Preconditions.checkNotNullFromProvides(module.provideSureprizeRepository(apiServicesProvider.get(), sureprizeApiProvider.get(), preferencesHelperProvider.get()));
  }

  public static SureprizeRepositoryFactory create(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<SureprizeApi> sureprizeApiProvider, Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    return new SureprizeRepositoryFactory(module, apiServicesProvider, sureprizeApiProvider, preferencesHelperProvider);
  }
}
