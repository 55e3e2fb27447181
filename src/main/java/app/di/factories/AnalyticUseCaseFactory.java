/*
 * Dagger factory that builds AnalyticUseCase from the AnalyticRepository its provider supplies,
 * through FeatureUseCaseModule.provideAnalyticUseCase.
 */
package app.di.factories;

import com.dortedex.net.features.analytics.repository.AnalyticRepository;
import com.dortedex.net.features.analytics.usecase.AnalyticUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticUseCaseFactory implements Factory<AnalyticUseCase> {
  private final FeatureUseCaseModule module;

  private final Provider<AnalyticRepository> repositoryProvider;

  public AnalyticUseCaseFactory(FeatureUseCaseModule module, Provider<AnalyticRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AnalyticUseCase get() {
    // Each get call fetches the repository from the provider again; a null from the module throws
    // NullPointerException rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(module.provideAnalyticUseCase(repositoryProvider.get()));
  }

  /**
   * Static entry point that takes the same arguments as the constructor.
   */
  public static AnalyticUseCaseFactory create(FeatureUseCaseModule module, Provider<AnalyticRepository> repositoryProvider) {
    return new AnalyticUseCaseFactory(module, repositoryProvider);
  }
}
