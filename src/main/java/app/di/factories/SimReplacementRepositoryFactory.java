/*
 * Produces a WelreNorService, not a type named after the class. It does so by calling
 * RepositoryModule.provideWelreNorRepository with an AxisnetApiServices and a SimReplacementApi
 * taken from their providers. Neither dependency is fetched until get() runs, and nothing is
 * cached between calls.
 */
package app.di.factories;

import app.sim.replacement.SimReplacementApi;
import app.welrenor.WelreNorService;
import com.dortedex.net.api.AxisnetApiServices;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SimReplacementRepositoryFactory implements Factory<WelreNorService> {
  private final RepositoryModule module;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  private final Provider<SimReplacementApi> simReplacementApiProvider;

  public SimReplacementRepositoryFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<SimReplacementApi> simReplacementApiProvider) {
    this.module = module;
    this.apiServicesProvider = apiServicesProvider;
    this.simReplacementApiProvider = simReplacementApiProvider;
  }

  @Override
  public WelreNorService get() {
    // The services provider is called before the SimReplacementApi provider. If the module returns
    // null, this throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideWelreNorRepository(apiServicesProvider.get(), simReplacementApiProvider.get()));
  }

  public static SimReplacementRepositoryFactory create(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<SimReplacementApi> simReplacementApiProvider) {
    return new SimReplacementRepositoryFactory(module, apiServicesProvider, simReplacementApiProvider);
  }
}
