/*
 * Builds a ReactivationRepository from two providers, AxisnetApiServices and ReactivationApi,
 * through RepositoryModule.provideReactivationRepository. Unlike the repository factories next to
 * it, it takes no SharedPreferencesHelper. Dependencies are resolved only when get() runs.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import reactivation.ReactivationRepository;
import reactivationapi.ReactivationApi;

public final class ReactivationRepositoryFactory implements Factory<ReactivationRepository> {
  private final RepositoryModule module;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  private final Provider<ReactivationApi> reactivationApiProvider;

  public ReactivationRepositoryFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<ReactivationApi> reactivationApiProvider) {
    this.module = module;
    this.apiServicesProvider = apiServicesProvider;
    this.reactivationApiProvider = reactivationApiProvider;
  }

  @Override
  public ReactivationRepository get() {
    // The services are taken before the API, so if the services provider fails, the API provider
    // is never called. A null repository throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideReactivationRepository(apiServicesProvider.get(), reactivationApiProvider.get()));
  }

  public static ReactivationRepositoryFactory create(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<ReactivationApi> reactivationApiProvider) {
    return new ReactivationRepositoryFactory(module, apiServicesProvider, reactivationApiProvider);
  }
}
