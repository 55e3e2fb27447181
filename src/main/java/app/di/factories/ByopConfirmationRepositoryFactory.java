/*
 * Supplies ByopConfirmationRepository by feeding the AxisnetApiServices from its provider into
 * RepositoryModule.provideByopConfirmationRepository. The module and provider are fixed at
 * construction. Every get() repeats both the lookup and the module call without keeping the
 * result.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.features.byop.confirmation.services.ByopConfirmationRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ByopConfirmationRepositoryFactory implements Factory<ByopConfirmationRepository> {
  private final RepositoryModule repositoryModule;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  public ByopConfirmationRepositoryFactory(RepositoryModule repositoryModule,
      Provider<AxisnetApiServices> apiServicesProvider) {
    this.repositoryModule = repositoryModule;
    this.apiServicesProvider = apiServicesProvider;
  }

  @Override
  public ByopConfirmationRepository get() {
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // rather than handing null to the caller.
    return Preconditions.checkNotNull(repositoryModule.provideByopConfirmationRepository(apiServicesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ByopConfirmationRepositoryFactory create(RepositoryModule repositoryModule,
      Provider<AxisnetApiServices> apiServicesProvider) {
    return new ByopConfirmationRepositoryFactory(repositoryModule, apiServicesProvider);
  }
}
