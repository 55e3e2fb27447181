/*
 * Builds a CrossSellUseCase from a CrossSellRepository: get() resolves crossSellRepositoryProvider
 * and passes the repository to FeatureUseCaseModule.provideCrossSellUseCase. The factory keeps
 * only the module and provider, so each get() fetches a repository again and builds through the
 * module again.
 */
package app.di.factories;

import com.dortedex.net.payment.repository.CrossSellRepository;
import com.dortedex.net.payment.usecase.CrossSellUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CrossSellUseCaseFactory implements Factory<CrossSellUseCase> {
  private final FeatureUseCaseModule useCaseModule;

  private final Provider<CrossSellRepository> crossSellRepositoryProvider;

  public CrossSellUseCaseFactory(FeatureUseCaseModule useCaseModule,
      Provider<CrossSellRepository> crossSellRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.crossSellRepositoryProvider = crossSellRepositoryProvider;
  }

  @Override
  public CrossSellUseCase get() {
    // The repository is fetched before the use case is built. A null use case throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(useCaseModule.provideCrossSellUseCase(crossSellRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CrossSellUseCaseFactory create(FeatureUseCaseModule useCaseModule,
      Provider<CrossSellRepository> crossSellRepositoryProvider) {
    return new CrossSellUseCaseFactory(useCaseModule, crossSellRepositoryProvider);
  }
}
