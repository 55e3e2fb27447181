/*
 * Produces a TopUpBalanceUseCase on demand: get() reads the repository provider, then the
 * NativeLib provider, and passes both to FeatureUseCaseModule.provideTopUpBalanceUseCase; a null
 * result raises NullPointerException instead of being returned.
 */
package app.di.factories;

import com.dortedex.net.features.topUpBalance.services.TopUpBalanceRepository;

import com.dortedex.net.features.topUpBalance.useCases.TopUpBalanceUseCase;
import com.dortedex.net.nativelib.NativeLib;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Needs both a TopUpBalanceRepository and NativeLib, and the module takes them in that argument
 * order.
 */
public final class TopUpBalanceUseCaseFactory implements Factory<TopUpBalanceUseCase> {
  private final FeatureUseCaseModule module;

  private final Provider<TopUpBalanceRepository> repositoryProvider;

  private final Provider<NativeLib> nativeLibProvider;

  /**
   * The constructor only stores references; no provider is queried until get() runs.
   */
  public TopUpBalanceUseCaseFactory(
      FeatureUseCaseModule module,
      Provider<TopUpBalanceRepository> repositoryProvider,
      Provider<NativeLib> nativeLibProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.nativeLibProvider = nativeLibProvider;
  }

  public static TopUpBalanceUseCaseFactory create(
      FeatureUseCaseModule module,
      Provider<TopUpBalanceRepository> repositoryProvider,
      Provider<NativeLib> nativeLibProvider) {
    return new TopUpBalanceUseCaseFactory(module, repositoryProvider, nativeLibProvider);
  }

  @Override public TopUpBalanceUseCase get() {
    // Arguments are evaluated left to right, so any side effects of the repository provider happen
    // before those of the NativeLib provider, and a failure in the first stops the second from
    // being called.
    return Preconditions.checkNotNull(
        module.provideTopUpBalanceUseCase(repositoryProvider.get(), nativeLibProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
