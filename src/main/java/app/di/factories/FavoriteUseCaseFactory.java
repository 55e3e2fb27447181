/*
 * Creates a FavoriteUseCase from a FavoriteRepository: get() resolves favoriteRepositoryProvider
 * and passes the repository to FeatureUseCaseModule.provideFavoriteUseCase. Only the module and
 * provider are held, so every get() re-resolves the repository and rebuilds through the module.
 */
package app.di.factories;

import com.dortedex.net.features.favorite.repository.FavoriteRepository;
import com.dortedex.net.features.favorite.useCases.FavoriteUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavoriteUseCaseFactory implements Factory<FavoriteUseCase> {
  private final FeatureUseCaseModule useCaseModule;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  public FavoriteUseCaseFactory(FeatureUseCaseModule useCaseModule,
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  @Override
  public FavoriteUseCase get() {
    // The repository lookup runs first; if it throws, the module is not called. A null use case
    // raises NullPointerException.
    return Preconditions.checkNotNull(useCaseModule.provideFavoriteUseCase(favoriteRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FavoriteUseCaseFactory create(FeatureUseCaseModule useCaseModule,
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    return new FavoriteUseCaseFactory(useCaseModule, favoriteRepositoryProvider);
  }
}
