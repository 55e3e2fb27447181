/*
 * Connects FeatureUseCaseModule.provideZenvaVikUseCase to the Factory interface. The constructor
 * and create only store the module and two providers. get() performs both lookups, calls the
 * module and checks the result, so a failing provider or a null from the module surfaces at get()
 * rather than at construction.
 */
package app.di.factories;

import com.dortedex.net.nativelib.NativeLib;
import com.dortedex.net.ui.homePage.entertainment.usecase.ZenvaVikUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import repository.GameTokenRepository;

/**
 * Supplies ZenvaVikUseCase built from GameTokenRepository and NativeLib. No instance is held, so
 * each get() asks both providers and the module again.
 */
public final class ZenvaVikUseCaseFactory implements Factory<ZenvaVikUseCase> {
  private final FeatureUseCaseModule useCaseModule;

  /**
   * Yields the GameTokenRepository passed first to provideZenvaVikUseCase.
   */
  private final Provider<GameTokenRepository> zenvaVikRepositoryProvider;

  private final Provider<NativeLib> nativeLibProvider;

  public ZenvaVikUseCaseFactory(FeatureUseCaseModule useCaseModule,
      Provider<GameTokenRepository> zenvaVikRepositoryProvider,
      Provider<NativeLib> nativeLibProvider) {
    this.useCaseModule = useCaseModule;
    this.zenvaVikRepositoryProvider = zenvaVikRepositoryProvider;
    this.nativeLibProvider = nativeLibProvider;
  }

  @Override
  public ZenvaVikUseCase get() {
    // GameTokenRepository is resolved before NativeLib. A null use case throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(useCaseModule.provideZenvaVikUseCase(zenvaVikRepositoryProvider.get(), nativeLibProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ZenvaVikUseCaseFactory create(FeatureUseCaseModule useCaseModule,
      Provider<GameTokenRepository> zenvaVikRepositoryProvider,
      Provider<NativeLib> nativeLibProvider) {
    return new ZenvaVikUseCaseFactory(useCaseModule, zenvaVikRepositoryProvider, nativeLibProvider);
  }
}
