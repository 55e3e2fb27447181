/*
 * Builds a ZenvaVikUseCase from a GameTokenRepository and a NativeLib, both drawn from providers
 * and passed to FeatureUseCaseModule.provideZenvaVikUseCase.
 */
package app.di.factories;

import com.dortedex.net.nativelib.NativeLib;
import com.dortedex.net.ui.homePage.entertainment.usecase.ZenvaVikUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import repository.GameTokenRepository;

public final class EntertainmentUseCaseFactory implements Factory<ZenvaVikUseCase> {
  private final FeatureUseCaseModule module;

  /**
   * Typed as GameTokenRepository, the same type EntertainmentRepositoryFactory supplies, and
   * requested on each get().
   */
  private final Provider<GameTokenRepository> entertainmentRepositoryProvider;

  private final Provider<NativeLib> nativeLibProvider;

  public EntertainmentUseCaseFactory(FeatureUseCaseModule module, Provider<GameTokenRepository> entertainmentRepositoryProvider, Provider<NativeLib> nativeLibProvider) {
    this.module = module;
    this.entertainmentRepositoryProvider = entertainmentRepositoryProvider;
    this.nativeLibProvider = nativeLibProvider;
  }

  @Override
  public ZenvaVikUseCase get() {
    // The repository is resolved before NativeLib because of left-to-right evaluation; a provider
    // failure stops the module call. A null use case throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideZenvaVikUseCase(entertainmentRepositoryProvider.get(), nativeLibProvider.get()));
  }

  public static EntertainmentUseCaseFactory create(FeatureUseCaseModule module, Provider<GameTokenRepository> entertainmentRepositoryProvider, Provider<NativeLib> nativeLibProvider) {
    return new EntertainmentUseCaseFactory(module, entertainmentRepositoryProvider, nativeLibProvider);
  }
}
