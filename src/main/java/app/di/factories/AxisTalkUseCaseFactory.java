/*
 * Produces an AxisTalkUseCase by passing the AxisTalkRepository from its provider to
 * FeatureUseCaseModule.provideAxisTalkUseCase.
 */
package app.di.factories;

import com.dortedex.net.features.axistalk.services.AxisTalkRepository;
import com.dortedex.net.features.axistalk.usecases.AxisTalkUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AxisTalkUseCaseFactory implements Factory<AxisTalkUseCase> {
  private final FeatureUseCaseModule module;

  private final Provider<AxisTalkRepository> repositoryProvider;

  public AxisTalkUseCaseFactory(FeatureUseCaseModule module, Provider<AxisTalkRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AxisTalkUseCase get() {
    // The repository is fetched again on each get(), and a null use case from the module ends in a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideAxisTalkUseCase(repositoryProvider.get()));
  }

  /**
   * Static creator equal to calling the constructor with the same module and provider.
   */
  public static AxisTalkUseCaseFactory create(FeatureUseCaseModule module, Provider<AxisTalkRepository> repositoryProvider) {
    return new AxisTalkUseCaseFactory(module, repositoryProvider);
  }
}
