/*
 * Supplies a ByopAddOnUseCase by giving FeatureUseCaseModule.provideByopAddOnUseCase a ByopApi and
 * a NativeLib, each drawn from its own provider when an instance is requested.
 */
package app.di.factories;

import byop.ByopApi;
import com.dortedex.net.features.byop.addon.usecase.ByopAddOnUseCase;
import com.dortedex.net.nativelib.NativeLib;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ByopAddOnUseCaseFactory implements Factory<ByopAddOnUseCase> {
  private final FeatureUseCaseModule module;

  private final Provider<ByopApi> byopRepositoryProvider;

  private final Provider<NativeLib> nativeLibProvider;

  public ByopAddOnUseCaseFactory(FeatureUseCaseModule module, Provider<ByopApi> byopRepositoryProvider, Provider<NativeLib> nativeLibProvider) {
    this.module = module;
    this.byopRepositoryProvider = byopRepositoryProvider;
    this.nativeLibProvider = nativeLibProvider;
  }

  @Override
  public ByopAddOnUseCase get() {
    // Both providers are queried in argument order on each call, with no caching in this factory.
    // A null module result is rejected with a NullPointerException rather than injected.
    return Preconditions.checkNotNullFromProvides(module.provideByopAddOnUseCase(byopRepositoryProvider.get(), nativeLibProvider.get()));
  }

  public static ByopAddOnUseCaseFactory create(FeatureUseCaseModule module, Provider<ByopApi> byopRepositoryProvider, Provider<NativeLib> nativeLibProvider) {
    return new ByopAddOnUseCaseFactory(module, byopRepositoryProvider, nativeLibProvider);
  }
}
