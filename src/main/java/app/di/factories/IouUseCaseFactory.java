/*
 * Builds an IouUseCase by passing an IouRepository and a NativeLib, both taken from providers, to
 * FeatureUseCaseModule.provideIouUseCase. Nothing is resolved at construction. Each get() asks
 * both providers again and returns the module's result only if it is non-null.
 */
package app.di.factories;

import com.dortedex.net.features.iou.usecases.IouUseCase;
import com.dortedex.net.nativelib.NativeLib;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import iourepository.IouRepository;

public final class IouUseCaseFactory implements Factory<IouUseCase> {
  private final FeatureUseCaseModule useCaseModule;

  private final Provider<IouRepository> iouRepositoryProvider;

  private final Provider<NativeLib> nativeLibProvider;

  public IouUseCaseFactory(FeatureUseCaseModule useCaseModule,
      Provider<IouRepository> iouRepositoryProvider, Provider<NativeLib> nativeLibProvider) {
    this.useCaseModule = useCaseModule;
    this.iouRepositoryProvider = iouRepositoryProvider;
    this.nativeLibProvider = nativeLibProvider;
  }

  @Override
  public IouUseCase get() {
    // The repository is fetched before the native library, so a failure there skips the NativeLib
    // lookup. A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(useCaseModule.provideIouUseCase(iouRepositoryProvider.get(), nativeLibProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static IouUseCaseFactory create(FeatureUseCaseModule useCaseModule,
      Provider<IouRepository> iouRepositoryProvider, Provider<NativeLib> nativeLibProvider) {
    return new IouUseCaseFactory(useCaseModule, iouRepositoryProvider, nativeLibProvider);
  }
}
