/*
 * Produces a CCDCUseCase by handing the CCDCRepository from its provider to
 * FeatureUseCaseModule.provideCCDCUseCase.
 */
package app.di.factories;

import com.dortedex.net.features.ccdc.services.CCDCRepository;
import com.dortedex.net.features.ccdc.usecase.CCDCUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CCDCUseCaseFactory implements Factory<CCDCUseCase> {
  private final FeatureUseCaseModule module;

  private final Provider<CCDCRepository> ccdcRepositoryProvider;

  public CCDCUseCaseFactory(FeatureUseCaseModule module, Provider<CCDCRepository> ccdcRepositoryProvider) {
    this.module = module;
    this.ccdcRepositoryProvider = ccdcRepositoryProvider;
  }

  @Override
  public CCDCUseCase get() {
    // The repository is resolved and the module called on every get(). A null use case throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideCCDCUseCase(ccdcRepositoryProvider.get()));
  }

  /**
   * Static creator that wraps the constructor.
   */
  public static CCDCUseCaseFactory create(FeatureUseCaseModule module, Provider<CCDCRepository> ccdcRepositoryProvider) {
    return new CCDCUseCaseFactory(module, ccdcRepositoryProvider);
  }
}
