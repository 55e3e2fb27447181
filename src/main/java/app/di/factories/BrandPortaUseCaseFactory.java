/*
 * Produces a BrandPortaUseCase by handing the BrandPortaRepository from its provider to
 * FeatureUseCaseModule.provideBrandPortaUseCase.
 */
package app.di.factories;

import com.dortedex.net.features.brandporta.repository.BrandPortaRepository;
import com.dortedex.net.features.brandporta.usecase.BrandPortaUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BrandPortaUseCaseFactory implements Factory<BrandPortaUseCase> {
  private final FeatureUseCaseModule module;

  private final Provider<BrandPortaRepository> repositoryProvider;

  public BrandPortaUseCaseFactory(FeatureUseCaseModule module, Provider<BrandPortaRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BrandPortaUseCase get() {
    // Runs on each injection request: it resolves the repository, asks the module for the use
    // case, and rejects a null result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideBrandPortaUseCase(repositoryProvider.get()));
  }

  public static BrandPortaUseCaseFactory create(FeatureUseCaseModule module, Provider<BrandPortaRepository> repositoryProvider) {
    return new BrandPortaUseCaseFactory(module, repositoryProvider);
  }
}
