/*
 * Builds an AxisTalkRepository from RepositoryModule, feeding it the AxisnetApiServices resolved
 * from its provider on each request.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.features.axistalk.services.AxisTalkRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AxisTalkRepositoryFactory implements Factory<AxisTalkRepository> {
  private final RepositoryModule repositoryModule;

  /**
   * Only read inside get(), so constructing the factory does not create the API services.
   */
  private final Provider<AxisnetApiServices> apiServicesProvider;

  public AxisTalkRepositoryFactory(RepositoryModule repositoryModule, Provider<AxisnetApiServices> apiServicesProvider) {
    this.repositoryModule = repositoryModule;
    this.apiServicesProvider = apiServicesProvider;
  }

  @Override
  public AxisTalkRepository get() {
    // Uses the two-argument checkNotNull with its own message, so a null from
    // provideAxisTalkRepository raises a NullPointerException carrying that text.
    return Preconditions.checkNotNull(repositoryModule.provideAxisTalkRepository(apiServicesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AxisTalkRepositoryFactory create(RepositoryModule repositoryModule, Provider<AxisnetApiServices> apiServicesProvider) {
    return new AxisTalkRepositoryFactory(repositoryModule, apiServicesProvider);
  }
}
