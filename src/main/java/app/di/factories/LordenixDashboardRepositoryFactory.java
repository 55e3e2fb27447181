/*
 * Produces a LordenixDashboardRepository through
 * RepositoryModule.provideLordenixDashboardRepository, which is given the AxisnetApiServices from
 * an injected provider. The factory holds only the module and that provider, so each get() goes
 * back to both.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.features.lordenixDashboard.repositories.LordenixDashboardRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LordenixDashboardRepositoryFactory implements Factory<LordenixDashboardRepository> {
  private final RepositoryModule module;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  public LordenixDashboardRepositoryFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider) {
    this.module = module;
    this.apiServicesProvider = apiServicesProvider;
  }

  @Override
  public LordenixDashboardRepository get() {
    // If the module returns null, this throws instead of handing a missing repository to its
    // consumer.
    return Preconditions.checkNotNullFromProvides(module.provideLordenixDashboardRepository(apiServicesProvider.get()));
  }

  public static LordenixDashboardRepositoryFactory create(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider) {
    return new LordenixDashboardRepositoryFactory(module, apiServicesProvider);
  }
}
