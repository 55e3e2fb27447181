/*
 * Supplies a ByopUseCase by calling FeatureUseCaseModule.provideByopUseCase with a ByopApi and a
 * NativeLib, each taken from its provider at request time.
 */
package app.di.factories;

import byop.ByopApi;
import com.dortedex.net.features.byop.others.usecase.ByopUseCase;
import com.dortedex.net.nativelib.NativeLib;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ByopOthersUseCaseFactory implements Factory<ByopUseCase> {
  private final FeatureUseCaseModule module;

  private final Provider<ByopApi> byopRepositoryProvider;

  private final Provider<NativeLib> nativeLibProvider;

  public ByopOthersUseCaseFactory(FeatureUseCaseModule module, Provider<ByopApi> byopRepositoryProvider, Provider<NativeLib> nativeLibProvider) {
    this.module = module;
    this.byopRepositoryProvider = byopRepositoryProvider;
    this.nativeLibProvider = nativeLibProvider;
  }

  @Override
  public ByopUseCase get() {
    // The module method here is provideByopUseCase, and its result is the ByopUseCase type
    // declared by the Factory. Arguments resolve ByopApi first, and a null result throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideByopUseCase(byopRepositoryProvider.get(), nativeLibProvider.get()));
  }

  public static ByopOthersUseCaseFactory create(FeatureUseCaseModule module, Provider<ByopApi> byopRepositoryProvider, Provider<NativeLib> nativeLibProvider) {
    return new ByopOthersUseCaseFactory(module, byopRepositoryProvider, nativeLibProvider);
  }
}
