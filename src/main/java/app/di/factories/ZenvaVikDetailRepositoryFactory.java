/*
 * Bridges RepositoryModule.provideZenvaVikDetailRepository to the Factory interface. create and
 * the constructor record the module and provider without resolving either, so failures from them
 * appear only when get() runs.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.ui.zenvaVik.repository.ZenvaVikDetailRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ZenvaVikDetailRepository from AxisnetApiServices. Each get() resolves the api services
 * and calls the module again, since nothing is cached.
 */
public final class ZenvaVikDetailRepositoryFactory implements Factory<ZenvaVikDetailRepository> {
  private final RepositoryModule repositoryModule;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  public ZenvaVikDetailRepositoryFactory(RepositoryModule repositoryModule,
      Provider<AxisnetApiServices> apiServicesProvider) {
    this.repositoryModule = repositoryModule;
    this.apiServicesProvider = apiServicesProvider;
  }

  @Override
  public ZenvaVikDetailRepository get() {
    // The api services are fetched first, then the module builds the repository. A null result
    // throws NullPointerException carrying the @Provides message.
    return Preconditions.checkNotNull(repositoryModule.provideZenvaVikDetailRepository(apiServicesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; neither argument is null-checked at this point.
   */
  public static ZenvaVikDetailRepositoryFactory create(RepositoryModule repositoryModule,
      Provider<AxisnetApiServices> apiServicesProvider) {
    return new ZenvaVikDetailRepositoryFactory(repositoryModule, apiServicesProvider);
  }
}
