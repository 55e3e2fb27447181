/*
 * Supplies a BrandPortaRepository by calling RepositoryModule.provideBrandPortaRepository with the
 * AxisnetApiServices its provider yields.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.features.brandporta.repository.BrandPortaRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrandPortaRepositoryFactory implements Factory<BrandPortaRepository> {
  private final RepositoryModule repositoryModule;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  public BrandPortaRepositoryFactory(RepositoryModule repositoryModule, Provider<AxisnetApiServices> apiServicesProvider) {
    this.repositoryModule = repositoryModule;
    this.apiServicesProvider = apiServicesProvider;
  }

  @Override
  public BrandPortaRepository get() {
    // The explicit-message checkNotNull turns a null module result into a NullPointerException
    // with that message. The API services are requested on every call because nothing is stored.
    return Preconditions.checkNotNull(repositoryModule.provideBrandPortaRepository(apiServicesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator mirroring the constructor.
   */
  public static BrandPortaRepositoryFactory create(RepositoryModule repositoryModule, Provider<AxisnetApiServices> apiServicesProvider) {
    return new BrandPortaRepositoryFactory(repositoryModule, apiServicesProvider);
  }
}
