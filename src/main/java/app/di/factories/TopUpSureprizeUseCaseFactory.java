/*
 * Builds a TopUpSureprizeUseCase on every get() from a repository and a NativeLib, both drawn
 * fresh from their providers and passed to FeatureUseCaseModule.provideTopUpSureprizeUseCase; a
 * null from the module becomes a NullPointerException.
 */
package app.di.factories;

import com.dortedex.net.features.playground.topupsureprize.usecases.TopUpSureprizeUseCase;
import com.dortedex.net.nativelib.NativeLib;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import topupsureprize.TopUpSureprizeRepository;

public final class TopUpSureprizeUseCaseFactory implements Factory<TopUpSureprizeUseCase> {
  private final FeatureUseCaseModule module;

  private final Provider<TopUpSureprizeRepository> repositoryProvider;

  private final Provider<NativeLib> nativeLibProvider;

  public TopUpSureprizeUseCaseFactory(
      FeatureUseCaseModule module,
      Provider<TopUpSureprizeRepository> repositoryProvider,
      Provider<NativeLib> nativeLibProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.nativeLibProvider = nativeLibProvider;
  }

  /**
   * create just calls the constructor; both give an equivalent factory that keeps no instance of
   * its own.
   */
  public static TopUpSureprizeUseCaseFactory create(
      FeatureUseCaseModule module,
      Provider<TopUpSureprizeRepository> repositoryProvider,
      Provider<NativeLib> nativeLibProvider) {
    return new TopUpSureprizeUseCaseFactory(module, repositoryProvider, nativeLibProvider);
  }

  @Override public TopUpSureprizeUseCase get() {
    // The repository provider is called before the NativeLib provider, following Java's
    // left-to-right argument evaluation.
    return Preconditions.checkNotNull(
        module.provideTopUpSureprizeUseCase(repositoryProvider.get(), nativeLibProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
