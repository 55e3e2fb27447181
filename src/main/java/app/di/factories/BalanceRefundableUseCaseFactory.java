/*
 * Creates a BalanceRefundableUsecase from FeatureUseCaseModule, wiring in the
 * BalanceRefundableRepository that its provider resolves at request time.
 */
package app.di.factories;

import com.dortedex.net.features.payment.services.BalanceRefundableRepository;
import com.dortedex.net.features.payment.useCases.BalanceRefundableUsecase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BalanceRefundableUseCaseFactory implements Factory<BalanceRefundableUsecase> {
  private final FeatureUseCaseModule module;

  /**
   * Held as a Provider rather than an instance, so the repository is only obtained when get()
   * runs.
   */
  private final Provider<BalanceRefundableRepository> balanceRefundableRepositoryProvider;

  public BalanceRefundableUseCaseFactory(FeatureUseCaseModule module, Provider<BalanceRefundableRepository> balanceRefundableRepositoryProvider) {
    this.module = module;
    this.balanceRefundableRepositoryProvider = balanceRefundableRepositoryProvider;
  }

  @Override
  public BalanceRefundableUsecase get() {
    // Delegates straight to provideBalanceRefundableUseCase. Any reuse depends on the module or
    // the provider, since nothing is kept here, and a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideBalanceRefundableUseCase(balanceRefundableRepositoryProvider.get()));
  }

  public static BalanceRefundableUseCaseFactory create(FeatureUseCaseModule module, Provider<BalanceRefundableRepository> balanceRefundableRepositoryProvider) {
    return new BalanceRefundableUseCaseFactory(module, balanceRefundableRepositoryProvider);
  }
}
