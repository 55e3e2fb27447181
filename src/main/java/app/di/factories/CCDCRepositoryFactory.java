/*
 * Connects RepositoryModule.provideCCDCRepository to the Factory interface, taking its single
 * input, an AxisnetApiServices, from apiServicesProvider. get() performs the lookup and the module
 * call each time it is invoked and never returns null.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.features.ccdc.services.CCDCRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CCDCRepositoryFactory implements Factory<CCDCRepository> {
  private final RepositoryModule repositoryModule;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  public CCDCRepositoryFactory(RepositoryModule repositoryModule,
      Provider<AxisnetApiServices> apiServicesProvider) {
    this.repositoryModule = repositoryModule;
    this.apiServicesProvider = apiServicesProvider;
  }

  @Override
  public CCDCRepository get() {
    // A null from provideCCDCRepository throws NullPointerException here, so callers need no null
    // check of their own.
    return Preconditions.checkNotNull(repositoryModule.provideCCDCRepository(apiServicesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CCDCRepositoryFactory create(RepositoryModule repositoryModule,
      Provider<AxisnetApiServices> apiServicesProvider) {
    return new CCDCRepositoryFactory(repositoryModule, apiServicesProvider);
  }
}
