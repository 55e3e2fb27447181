/*
 * Turns an AutoRepurchaseRepository into a NewAutoRepurchaseUseCase through FeatureUseCaseModule,
 * so the use case depends only on whatever repository the provider resolves.
 */
package app.di.factories;

import com.dortedex.net.features.autorepurchase.repository.AutoRepurchaseRepository;
import com.dortedex.net.features.autorepurchase.useCase.NewAutoRepurchaseUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AutoRepurchaseUseCaseFactory implements Factory<NewAutoRepurchaseUseCase> {
  private final FeatureUseCaseModule module;

  private final Provider<AutoRepurchaseRepository> autoRepurchaseRepositoryProvider;

  public AutoRepurchaseUseCaseFactory(FeatureUseCaseModule module, Provider<AutoRepurchaseRepository> autoRepurchaseRepositoryProvider) {
    this.module = module;
    this.autoRepurchaseRepositoryProvider = autoRepurchaseRepositoryProvider;
  }

  @Override
  public NewAutoRepurchaseUseCase get() {
    // The repository is resolved on every get(), so any reuse of it comes from the provider, not
    // from this factory. A null use case from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideNewAutoRepurchaseUseCase(autoRepurchaseRepositoryProvider.get()));
  }

  /**
   * Static creator equivalent to the constructor; both references are stored without a null check.
   */
  public static AutoRepurchaseUseCaseFactory create(FeatureUseCaseModule module, Provider<AutoRepurchaseRepository> autoRepurchaseRepositoryProvider) {
    return new AutoRepurchaseUseCaseFactory(module, autoRepurchaseRepositoryProvider);
  }
}
