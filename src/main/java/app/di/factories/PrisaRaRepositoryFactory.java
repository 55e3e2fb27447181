/*
 * Builds a PrisaRaRepository on each get() by drawing an AxisnetApiServices, a PrisaRaApi and a
 * SharedPreferencesHelper from their providers and giving them to
 * RepositoryModule.providePrisaRaRepository. No instance is kept here. Sharing between callers
 * depends on the scoping of the module method and the three providers.
 */
package app.di.factories;

import balanceconvertapi.PrisaRaApi;
import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import prisara.PrisaRaRepository;

public final class PrisaRaRepositoryFactory implements Factory<PrisaRaRepository> {
  private final RepositoryModule module;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  /**
   * This provider supplies the PrisaRaApi from the balanceconvertapi package, which is the second
   * argument of the module call.
   */
  private final Provider<PrisaRaApi> prisaRaApiProvider;

  private final Provider<SharedPreferencesHelper> preferencesHelperProvider;

  public PrisaRaRepositoryFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<PrisaRaApi> prisaRaApiProvider, Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.apiServicesProvider = apiServicesProvider;
    this.prisaRaApiProvider = prisaRaApiProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public PrisaRaRepository get() {
    // The arguments resolve left to right, so a failing services provider means the API and
    // preferences providers are never called. A null repository throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providePrisaRaRepository(apiServicesProvider.get(), prisaRaApiProvider.get(), preferencesHelperProvider.get()));
  }

  public static PrisaRaRepositoryFactory create(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<PrisaRaApi> prisaRaApiProvider, Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    return new PrisaRaRepositoryFactory(module, apiServicesProvider, prisaRaApiProvider, preferencesHelperProvider);
  }
}
