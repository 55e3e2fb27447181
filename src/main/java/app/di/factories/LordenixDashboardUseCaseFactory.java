/*
 * Builds the use-case layer over a repository. get() asks its Provider for a
 * LordenixDashboardRepository and passes it to
 * FeatureUseCaseModule.provideLordenixDashboardUseCase. The repository arrives through a Provider,
 * so whether it is shared with other consumers is decided where that provider is bound, not here.
 */
package app.di.factories;

import com.dortedex.net.features.lordenixDashboard.repositories.LordenixDashboardRepository;
import com.dortedex.net.features.lordenixDashboard.usecase.LordenixDashboardUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LordenixDashboardUseCaseFactory implements Factory<LordenixDashboardUseCase> {
  private final FeatureUseCaseModule module;

  private final Provider<LordenixDashboardRepository> lordenixDashboardRepositoryProvider;

  public LordenixDashboardUseCaseFactory(FeatureUseCaseModule module, Provider<LordenixDashboardRepository> lordenixDashboardRepositoryProvider) {
    this.module = module;
    this.lordenixDashboardRepositoryProvider = lordenixDashboardRepositoryProvider;
  }

  @Override
  public LordenixDashboardUseCase get() {
    // The repository is fetched fresh from the provider on each call. A null use case throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideLordenixDashboardUseCase(lordenixDashboardRepositoryProvider.get()));
  }

  public static LordenixDashboardUseCaseFactory create(FeatureUseCaseModule module, Provider<LordenixDashboardRepository> lordenixDashboardRepositoryProvider) {
    return new LordenixDashboardUseCaseFactory(module, lordenixDashboardRepositoryProvider);
  }
}
