/*
 * Creates a ByopCustomUseCase by combining a ByopApi and a NativeLib from providers in
 * FeatureUseCaseModule.provideByopCustomUseCase.
 */
package app.di.factories;

import byop.ByopApi;
import com.dortedex.net.features.byop.custom.usecase.ByopCustomUseCase;
import com.dortedex.net.nativelib.NativeLib;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ByopCustomUseCaseFactory implements Factory<ByopCustomUseCase> {
  private final FeatureUseCaseModule module;

  private final Provider<ByopApi> byopRepositoryProvider;

  private final Provider<NativeLib> nativeLibProvider;

  public ByopCustomUseCaseFactory(FeatureUseCaseModule module, Provider<ByopApi> byopRepositoryProvider, Provider<NativeLib> nativeLibProvider) {
    this.module = module;
    this.byopRepositoryProvider = byopRepositoryProvider;
    this.nativeLibProvider = nativeLibProvider;
  }

  @Override
  public ByopCustomUseCase get() {
    // ByopApi is resolved before NativeLib because of left-to-right evaluation; a failure in
    // either stops the call. A null use case from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideByopCustomUseCase(byopRepositoryProvider.get(), nativeLibProvider.get()));
  }

  /**
   * Static creator that simply wraps the constructor.
   */
  public static ByopCustomUseCaseFactory create(FeatureUseCaseModule module, Provider<ByopApi> byopRepositoryProvider, Provider<NativeLib> nativeLibProvider) {
    return new ByopCustomUseCaseFactory(module, byopRepositoryProvider, nativeLibProvider);
  }
}
