/*
 * Produces a ByopConfirmationUseCase from FeatureUseCaseModule, passing it the
 * ByopConfirmationRepository resolved through the provider.
 */
package app.di.factories;

import com.dortedex.net.features.byop.confirmation.services.ByopConfirmationRepository;
import com.dortedex.net.features.byop.confirmation.usecases.ByopConfirmationUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ByopConfirmationUseCaseFactory implements Factory<ByopConfirmationUseCase> {
  private final FeatureUseCaseModule module;

  /**
   * Kept as a Provider so the repository is not created until the first get(), and is resolved
   * again on each later one.
   */
  private final Provider<ByopConfirmationRepository> byopConfirmationRepositoryProvider;

  public ByopConfirmationUseCaseFactory(FeatureUseCaseModule module, Provider<ByopConfirmationRepository> byopConfirmationRepositoryProvider) {
    this.module = module;
    this.byopConfirmationRepositoryProvider = byopConfirmationRepositoryProvider;
  }

  @Override
  public ByopConfirmationUseCase get() {
    // The module call runs every time. If it yields null, checkNotNullFromProvides throws a
    // NullPointerException, so consumers never receive a null use case.
    return Preconditions.checkNotNullFromProvides(module.provideByopConfirmationUseCase(byopConfirmationRepositoryProvider.get()));
  }

  public static ByopConfirmationUseCaseFactory create(FeatureUseCaseModule module, Provider<ByopConfirmationRepository> byopConfirmationRepositoryProvider) {
    return new ByopConfirmationUseCaseFactory(module, byopConfirmationRepositoryProvider);
  }
}
