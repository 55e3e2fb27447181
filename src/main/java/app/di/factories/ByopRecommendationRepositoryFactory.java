/*
 * Produces a ByopRecommendationRepository on demand: get() asks apiServicesProvider for an
 * AxisnetApiServices value and passes it to RepositoryModule.provideByopRecommendationRepository.
 * create and the constructor do nothing beyond storing both references, so a null provider is
 * noticed only at the first get().
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.features.byop.recommendation.services.ByopRecommendationRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ByopRecommendationRepositoryFactory implements Factory<ByopRecommendationRepository> {
  private final RepositoryModule repositoryModule;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  public ByopRecommendationRepositoryFactory(RepositoryModule repositoryModule,
      Provider<AxisnetApiServices> apiServicesProvider) {
    this.repositoryModule = repositoryModule;
    this.apiServicesProvider = apiServicesProvider;
  }

  @Override
  public ByopRecommendationRepository get() {
    // Each call goes to the module afresh. A null return is turned into a NullPointerException
    // instead of being passed on.
    return Preconditions.checkNotNull(repositoryModule.provideByopRecommendationRepository(apiServicesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ByopRecommendationRepositoryFactory create(RepositoryModule repositoryModule,
      Provider<AxisnetApiServices> apiServicesProvider) {
    return new ByopRecommendationRepositoryFactory(repositoryModule, apiServicesProvider);
  }
}
