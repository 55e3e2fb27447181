/*
 * Wraps RepositoryModule.provideBalanceRefundableRepository as a Factory: create stores the module
 * and a provider of AxisnetApiServices, and get() resolves that provider and passes its value to
 * the module. Nothing is cached, so two get() calls mean two provider lookups and two module
 * calls.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.features.payment.services.BalanceRefundableRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BalanceRefundableRepositoryFactory implements Factory<BalanceRefundableRepository> {
  private final RepositoryModule repositoryModule;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  public BalanceRefundableRepositoryFactory(RepositoryModule repositoryModule,
      Provider<AxisnetApiServices> apiServicesProvider) {
    this.repositoryModule = repositoryModule;
    this.apiServicesProvider = apiServicesProvider;
  }

  @Override
  public BalanceRefundableRepository get() {
    // The provider is queried before the module runs. A null repository ends in
    // NullPointerException, never in a null return.
    return Preconditions.checkNotNull(repositoryModule.provideBalanceRefundableRepository(apiServicesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BalanceRefundableRepositoryFactory create(RepositoryModule repositoryModule,
      Provider<AxisnetApiServices> apiServicesProvider) {
    return new BalanceRefundableRepositoryFactory(repositoryModule, apiServicesProvider);
  }
}
