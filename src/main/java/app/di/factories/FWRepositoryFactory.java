/*
 * Turns RepositoryModule.provideFWRepository into a Factory of FWRepository, drawing the
 * AxisnetApiServices argument from apiServicesProvider. The constructor only records both
 * references. get() does the lookup and module call on each invocation and keeps nothing.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.features.obneria.services.FWRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FWRepositoryFactory implements Factory<FWRepository> {
  private final RepositoryModule repositoryModule;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  public FWRepositoryFactory(RepositoryModule repositoryModule,
      Provider<AxisnetApiServices> apiServicesProvider) {
    this.repositoryModule = repositoryModule;
    this.apiServicesProvider = apiServicesProvider;
  }

  @Override
  public FWRepository get() {
    // A null repository from the module throws NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNull(repositoryModule.provideFWRepository(apiServicesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FWRepositoryFactory create(RepositoryModule repositoryModule,
      Provider<AxisnetApiServices> apiServicesProvider) {
    return new FWRepositoryFactory(repositoryModule, apiServicesProvider);
  }
}
