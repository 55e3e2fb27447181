/*
 * Builds a MiniProgramUseCase from a MiniProgramRepository and a NativeLib, both drawn from
 * providers and handed to FeatureUseCaseModule.provideMiniProgramUseCase. create and the
 * constructor store references only, and each get() resolves both providers anew. Two get() calls
 * therefore mean two repository lookups, two NativeLib lookups and two module calls.
 */
package app.di.factories;

import com.dortedex.net.features.miniProgram.services.MiniProgramRepository;
import com.dortedex.net.features.miniProgram.usecases.MiniProgramUseCase;
import com.dortedex.net.nativelib.NativeLib;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiniProgramUseCaseFactory implements Factory<MiniProgramUseCase> {
  private final FeatureUseCaseModule useCaseModule;

  private final Provider<MiniProgramRepository> miniProgramRepositoryProvider;

  private final Provider<NativeLib> nativeLibProvider;

  public MiniProgramUseCaseFactory(FeatureUseCaseModule useCaseModule,
      Provider<MiniProgramRepository> miniProgramRepositoryProvider,
      Provider<NativeLib> nativeLibProvider) {
    this.useCaseModule = useCaseModule;
    this.miniProgramRepositoryProvider = miniProgramRepositoryProvider;
    this.nativeLibProvider = nativeLibProvider;
  }

  @Override
  public MiniProgramUseCase get() {
    // Evaluation order is repository, then NativeLib, then the module. A null use case becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(useCaseModule.provideMiniProgramUseCase(miniProgramRepositoryProvider.get(), nativeLibProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MiniProgramUseCaseFactory create(FeatureUseCaseModule useCaseModule,
      Provider<MiniProgramRepository> miniProgramRepositoryProvider,
      Provider<NativeLib> nativeLibProvider) {
    return new MiniProgramUseCaseFactory(useCaseModule, miniProgramRepositoryProvider, nativeLibProvider);
  }
}
