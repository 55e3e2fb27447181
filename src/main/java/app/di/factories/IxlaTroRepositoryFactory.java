/*
 * Yields an IxlaTroRepository by passing the AxisnetApiServices from its provider to
 * RepositoryModule.provideIxlaTroRepository each time get() runs. The static create and the
 * constructor are equivalent ways to build the factory.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.features.ixlaTro.services.IxlaTroRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IxlaTroRepositoryFactory implements Factory<IxlaTroRepository> {
  private final RepositoryModule module;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  public IxlaTroRepositoryFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider) {
    this.module = module;
    this.apiServicesProvider = apiServicesProvider;
  }

  @Override
  public IxlaTroRepository get() {
    // The services are requested again on every call, whatever the module returns is passed
    // through, and a null result throws.
    return Preconditions.checkNotNullFromProvides(module.provideIxlaTroRepository(apiServicesProvider.get()));
  }

  public static IxlaTroRepositoryFactory create(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider) {
    return new IxlaTroRepositoryFactory(module, apiServicesProvider);
  }
}
