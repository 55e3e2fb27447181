/*
 * Produces a QuotaDonationRepository for dagger each time get() is called: the api services
 * provider is queried first, its value goes to RepositoryModule.provideQuotaDonationRepository,
 * and the result is returned as is. The factory holds only the module and provider set in the
 * constructor.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.features.quotaDonation.repositories.QuotaDonationRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class QuotaDonationRepositoryFactory implements Factory<QuotaDonationRepository> {
  private final RepositoryModule module;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  public QuotaDonationRepositoryFactory(
      RepositoryModule module,
      Provider<AxisnetApiServices> apiServicesProvider) {
    this.module = module;
    this.apiServicesProvider = apiServicesProvider;
  }

  public static QuotaDonationRepositoryFactory create(
      RepositoryModule module,
      Provider<AxisnetApiServices> apiServicesProvider) {
    return new QuotaDonationRepositoryFactory(module, apiServicesProvider);
  }

  @Override public QuotaDonationRepository get() {
    // A null repository is never returned; it is reported as a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideQuotaDonationRepository(apiServicesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
