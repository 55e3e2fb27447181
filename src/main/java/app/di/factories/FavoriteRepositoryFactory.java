/*
 * Supplies a FavoriteRepository by handing the AxisnetApiServices from apiServicesProvider to
 * RepositoryModule.provideFavoriteRepository. Construction stores both references and resolves
 * nothing. Each get() performs a fresh lookup and module call, so whether two calls return the
 * same object depends on what the module returns.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.features.favorite.repository.FavoriteRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavoriteRepositoryFactory implements Factory<FavoriteRepository> {
  private final RepositoryModule repositoryModule;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  public FavoriteRepositoryFactory(RepositoryModule repositoryModule,
      Provider<AxisnetApiServices> apiServicesProvider) {
    this.repositoryModule = repositoryModule;
    this.apiServicesProvider = apiServicesProvider;
  }

  @Override
  public FavoriteRepository get() {
    // checkNotNull turns a null result into NullPointerException with this message.
    return Preconditions.checkNotNull(repositoryModule.provideFavoriteRepository(apiServicesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FavoriteRepositoryFactory create(RepositoryModule repositoryModule,
      Provider<AxisnetApiServices> apiServicesProvider) {
    return new FavoriteRepositoryFactory(repositoryModule, apiServicesProvider);
  }
}
