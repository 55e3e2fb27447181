/*
 * Supplies a ByopMultiPaymentRepository by calling
 * RepositoryModule.provideByopMultiPaymentRepository with the AxisnetApiServices from its
 * provider.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.ui.homePage.byop.repository.ByopMultiPaymentRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ByopMultiPaymentRepositoryFactory implements Factory<ByopMultiPaymentRepository> {
  private final RepositoryModule repositoryModule;

  /**
   * Read only in get(), so the API services are obtained per request and not at construction.
   */
  private final Provider<AxisnetApiServices> apiServicesProvider;

  public ByopMultiPaymentRepositoryFactory(RepositoryModule repositoryModule, Provider<AxisnetApiServices> apiServicesProvider) {
    this.repositoryModule = repositoryModule;
    this.apiServicesProvider = apiServicesProvider;
  }

  @Override
  public ByopMultiPaymentRepository get() {
    // The two-argument checkNotNull reports a null module result as a NullPointerException with
    // the given message. No instance is stored, so each call goes back to the module.
    return Preconditions.checkNotNull(repositoryModule.provideByopMultiPaymentRepository(apiServicesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ByopMultiPaymentRepositoryFactory create(RepositoryModule repositoryModule, Provider<AxisnetApiServices> apiServicesProvider) {
    return new ByopMultiPaymentRepositoryFactory(repositoryModule, apiServicesProvider);
  }
}
