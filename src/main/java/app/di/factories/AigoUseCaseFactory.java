/*
 * Dagger factory that builds AigoUseCase by passing the service from its provider to
 * FeatureUseCaseModule.provideAigoUseCase.
 */
package app.di.factories;

import com.dortedex.net.ui.aigo.components.AigoApiService;
import com.dortedex.net.ui.aigo.usecases.AigoUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AigoUseCaseFactory implements Factory<AigoUseCase> {
  private final FeatureUseCaseModule module;

  private final Provider<AigoApiService> aigoApiServiceProvider;

  public AigoUseCaseFactory(FeatureUseCaseModule module, Provider<AigoApiService> aigoApiServiceProvider) {
    this.module = module;
    this.aigoApiServiceProvider = aigoApiServiceProvider;
  }

  @Override
  public AigoUseCase get() {
    // The provider is asked for a service on every get call; a null result from the module throws
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideAigoUseCase(aigoApiServiceProvider.get()));
  }

  public static AigoUseCaseFactory create(FeatureUseCaseModule module, Provider<AigoApiService> aigoApiServiceProvider) {
    return new AigoUseCaseFactory(module, aigoApiServiceProvider);
  }
}
