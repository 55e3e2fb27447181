/*
 * Builds a BonusesUseCase from two inputs, a BonusesRepository and a NativeLib. Both are taken
 * from providers and passed to FeatureUseCaseModule.provideBonusesUseCase.
 */
package app.di.factories;

import com.dortedex.net.features.bonus.repository.BonusesRepository;
import com.dortedex.net.features.bonus.usecase.BonusesUseCase;
import com.dortedex.net.nativelib.NativeLib;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BonusUseCaseFactory implements Factory<BonusesUseCase> {
  private final FeatureUseCaseModule module;

  private final Provider<BonusesRepository> bonusRepositoryProvider;

  private final Provider<NativeLib> nativeLibProvider;

  public BonusUseCaseFactory(FeatureUseCaseModule module, Provider<BonusesRepository> bonusRepositoryProvider, Provider<NativeLib> nativeLibProvider) {
    this.module = module;
    this.bonusRepositoryProvider = bonusRepositoryProvider;
    this.nativeLibProvider = nativeLibProvider;
  }

  @Override
  public BonusesUseCase get() {
    // Java evaluates arguments left to right, so the repository provider is queried before the
    // NativeLib provider. If either provider throws, the module method is never reached, and a
    // null use case fails with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideBonusesUseCase(bonusRepositoryProvider.get(), nativeLibProvider.get()));
  }

  public static BonusUseCaseFactory create(FeatureUseCaseModule module, Provider<BonusesRepository> bonusRepositoryProvider, Provider<NativeLib> nativeLibProvider) {
    return new BonusUseCaseFactory(module, bonusRepositoryProvider, nativeLibProvider);
  }
}
