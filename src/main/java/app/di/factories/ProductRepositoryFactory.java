/*
 * Supplies a HomeResponseCallback built by FeatureUseCaseModule.provideHomeUseCase from an
 * AboutApi, a NativeLib and a HomeApi, each taken from its own provider. Only references are
 * stored at construction. Each get() resolves all three again, calls the module and refuses a null
 * result.
 */
package app.di.factories;

import com.dortedex.net.nativelib.NativeLib;

import javax.inject.Provider;

import app.home.callbacks.HomeResponseCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import homeapi.HomeApi;
import remote.api.AboutApi;

public final class ProductRepositoryFactory implements Factory<HomeResponseCallback> {
  private final FeatureUseCaseModule useCaseModule;

  /**
   * Yields the AboutApi passed first to provideHomeUseCase.
   */
  private final Provider<AboutApi> nativeRepositoryProvider;

  private final Provider<NativeLib> nativeLibProvider;

  /**
   * Yields the HomeApi passed third to provideHomeUseCase.
   */
  private final Provider<HomeApi> productSourceProvider;

  public ProductRepositoryFactory(FeatureUseCaseModule useCaseModule,
      Provider<AboutApi> nativeRepositoryProvider, Provider<NativeLib> nativeLibProvider,
      Provider<HomeApi> productSourceProvider) {
    this.useCaseModule = useCaseModule;
    this.nativeRepositoryProvider = nativeRepositoryProvider;
    this.nativeLibProvider = nativeLibProvider;
    this.productSourceProvider = productSourceProvider;
  }

  @Override
  public HomeResponseCallback get() {
    // Lookups run AboutApi, then NativeLib, then HomeApi. A throw in one skips the later lookups
    // and the module, and a null callback throws NullPointerException.
    return Preconditions.checkNotNull(useCaseModule.provideHomeUseCase(nativeRepositoryProvider.get(), nativeLibProvider.get(), productSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProductRepositoryFactory create(FeatureUseCaseModule useCaseModule,
      Provider<AboutApi> nativeRepositoryProvider, Provider<NativeLib> nativeLibProvider,
      Provider<HomeApi> productSourceProvider) {
    return new ProductRepositoryFactory(useCaseModule, nativeRepositoryProvider, nativeLibProvider, productSourceProvider);
  }
}
