/*
 * Produces an FWUseCase by passing the FWRepository from its provider to
 * FeatureUseCaseModule.provideFWUseCase.
 */
package app.di.factories;

import com.dortedex.net.features.obneria.services.FWRepository;
import com.dortedex.net.features.obneria.usecases.FWUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FWUseCaseFactory implements Factory<FWUseCase> {
  private final FeatureUseCaseModule module;

  private final Provider<FWRepository> fwRepositoryProvider;

  public FWUseCaseFactory(FeatureUseCaseModule module, Provider<FWRepository> fwRepositoryProvider) {
    this.module = module;
    this.fwRepositoryProvider = fwRepositoryProvider;
  }

  @Override
  public FWUseCase get() {
    // Resolves the repository and calls the module on each request, rejecting a null result with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideFWUseCase(fwRepositoryProvider.get()));
  }

  /**
   * Static creator equivalent to the constructor.
   */
  public static FWUseCaseFactory create(FeatureUseCaseModule module, Provider<FWRepository> fwRepositoryProvider) {
    return new FWUseCaseFactory(module, fwRepositoryProvider);
  }
}
