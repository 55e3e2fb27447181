/*
 * Produces a ByopRecommendationUseCase by passing the ByopRecommendationRepository from its
 * provider into FeatureUseCaseModule.provideByopRecommendationUseCase.
 */
package app.di.factories;

import com.dortedex.net.features.byop.recommendation.services.ByopRecommendationRepository;
import com.dortedex.net.features.byop.recommendation.usecase.ByopRecommendationUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ByopRecommendationUseCaseFactory implements Factory<ByopRecommendationUseCase> {
  private final FeatureUseCaseModule module;

  /**
   * Stored as a Provider, so no repository is obtained until get() runs, and one is fetched on
   * every call.
   */
  private final Provider<ByopRecommendationRepository> byopRecommendationRepositoryProvider;

  public ByopRecommendationUseCaseFactory(FeatureUseCaseModule module, Provider<ByopRecommendationRepository> byopRecommendationRepositoryProvider) {
    this.module = module;
    this.byopRecommendationRepositoryProvider = byopRecommendationRepositoryProvider;
  }

  @Override
  public ByopRecommendationUseCase get() {
    // Delegates to the module on every call with nothing cached. If the module returns null,
    // checkNotNullFromProvides throws a NullPointerException so no null reaches the consumer.
    return Preconditions.checkNotNullFromProvides(module.provideByopRecommendationUseCase(byopRecommendationRepositoryProvider.get()));
  }

  public static ByopRecommendationUseCaseFactory create(FeatureUseCaseModule module, Provider<ByopRecommendationRepository> byopRecommendationRepositoryProvider) {
    return new ByopRecommendationUseCaseFactory(module, byopRecommendationRepositoryProvider);
  }
}
