/*
 * Assembles a GeminiUseCase by passing three provided inputs, a GeminiRepository, a GeminiApi and
 * a NativeLib, to FeatureUseCaseModule.provideGeminiUseCase. The constructor and create only store
 * the module and providers. get() resolves all three on each call and rejects a null result.
 */
package app.di.factories;

import com.dortedex.net.features.gemini.domain.usecase.GeminiUseCase;
import com.dortedex.net.nativelib.NativeLib;
import com.dortedex.net.nativelib.api.gemini.GeminiApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import gemini.GeminiRepository;

public final class GeminiUseCaseFactory implements Factory<GeminiUseCase> {
  private final FeatureUseCaseModule useCaseModule;

  /**
   * Supplies the GeminiRepository that goes first into provideGeminiUseCase.
   */
  private final Provider<GeminiRepository> geminiSourceProvider;

  private final Provider<GeminiApi> geminiApiProvider;

  private final Provider<NativeLib> nativeLibProvider;

  public GeminiUseCaseFactory(FeatureUseCaseModule useCaseModule,
      Provider<GeminiRepository> geminiSourceProvider, Provider<GeminiApi> geminiApiProvider,
      Provider<NativeLib> nativeLibProvider) {
    this.useCaseModule = useCaseModule;
    this.geminiSourceProvider = geminiSourceProvider;
    this.geminiApiProvider = geminiApiProvider;
    this.nativeLibProvider = nativeLibProvider;
  }

  @Override
  public GeminiUseCase get() {
    // Providers are queried left to right: repository, api, native library. A throw from one stops
    // the remaining lookups and the module call.
    return Preconditions.checkNotNull(useCaseModule.provideGeminiUseCase(geminiSourceProvider.get(), geminiApiProvider.get(), nativeLibProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GeminiUseCaseFactory create(FeatureUseCaseModule useCaseModule,
      Provider<GeminiRepository> geminiSourceProvider, Provider<GeminiApi> geminiApiProvider,
      Provider<NativeLib> nativeLibProvider) {
    return new GeminiUseCaseFactory(useCaseModule, geminiSourceProvider, geminiApiProvider, nativeLibProvider);
  }
}
