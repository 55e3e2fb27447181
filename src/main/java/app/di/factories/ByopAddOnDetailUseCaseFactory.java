/*
 * Builds a ByopAddOnDetailUseCase from a ByopApi and a NativeLib. Both are resolved from providers
 * and passed to FeatureUseCaseModule.provideByopAddOnDetailUseCase.
 */
package app.di.factories;

import byop.ByopApi;
import com.dortedex.net.features.byop.addondetail.usecase.ByopAddOnDetailUseCase;
import com.dortedex.net.nativelib.NativeLib;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ByopAddOnDetailUseCaseFactory implements Factory<ByopAddOnDetailUseCase> {
  private final FeatureUseCaseModule module;

  /**
   * Supplies the ByopApi handed to the use case; it is requested again on every get() call.
   */
  private final Provider<ByopApi> byopRepositoryProvider;

  private final Provider<NativeLib> nativeLibProvider;

  public ByopAddOnDetailUseCaseFactory(FeatureUseCaseModule module, Provider<ByopApi> byopRepositoryProvider, Provider<NativeLib> nativeLibProvider) {
    this.module = module;
    this.byopRepositoryProvider = byopRepositoryProvider;
    this.nativeLibProvider = nativeLibProvider;
  }

  @Override
  public ByopAddOnDetailUseCase get() {
    // Arguments resolve left to right, ByopApi first and then NativeLib. A null from the module
    // method raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideByopAddOnDetailUseCase(byopRepositoryProvider.get(), nativeLibProvider.get()));
  }

  public static ByopAddOnDetailUseCaseFactory create(FeatureUseCaseModule module, Provider<ByopApi> byopRepositoryProvider, Provider<NativeLib> nativeLibProvider) {
    return new ByopAddOnDetailUseCaseFactory(module, byopRepositoryProvider, nativeLibProvider);
  }
}
