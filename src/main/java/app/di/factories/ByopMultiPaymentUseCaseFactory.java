/*
 * Builds a ByopMultiPaymentUseCase from the ByopMultiPaymentRepository supplied by its provider,
 * through FeatureUseCaseModule.provideByopMultiPaymentUseCase.
 */
package app.di.factories;

import com.dortedex.net.ui.homePage.byop.repository.ByopMultiPaymentRepository;
import com.dortedex.net.ui.homePage.byop.usecase.ByopMultiPaymentUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ByopMultiPaymentUseCaseFactory implements Factory<ByopMultiPaymentUseCase> {
  private final FeatureUseCaseModule module;

  private final Provider<ByopMultiPaymentRepository> repositoryProvider;

  public ByopMultiPaymentUseCaseFactory(FeatureUseCaseModule module, Provider<ByopMultiPaymentRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ByopMultiPaymentUseCase get() {
    // Each request resolves the repository and calls the module again. A null return becomes a
    // NullPointerException instead of an injected null.
    return Preconditions.checkNotNullFromProvides(module.provideByopMultiPaymentUseCase(repositoryProvider.get()));
  }

  /**
   * Static creator equivalent to the constructor.
   */
  public static ByopMultiPaymentUseCaseFactory create(FeatureUseCaseModule module, Provider<ByopMultiPaymentRepository> repositoryProvider) {
    return new ByopMultiPaymentUseCaseFactory(module, repositoryProvider);
  }
}
