/*
 * Builds a HomeResponseCallback through FeatureUseCaseModule.provideHomeUseCase from three
 * provider-supplied inputs: an AboutApi, a NativeLib and a HomeApi. The AboutApi is the type
 * HomeRepositoryFactory supplies.
 */
package app.di.factories;

import app.home.callbacks.HomeResponseCallback;
import com.dortedex.net.nativelib.NativeLib;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import homeapi.HomeApi;
import javax.inject.Provider;
import remote.api.AboutApi;

public final class HomeUseCaseFactory implements Factory<HomeResponseCallback> {
  private final FeatureUseCaseModule module;

  private final Provider<AboutApi> homeRepositoryProvider;

  private final Provider<NativeLib> nativeLibProvider;

  /**
   * HomeApi is injected here directly as well as being an input to the AboutApi binding; whether
   * both share one instance depends on how that provider is scoped.
   */
  private final Provider<HomeApi> homeApiProvider;

  public HomeUseCaseFactory(FeatureUseCaseModule module, Provider<AboutApi> homeRepositoryProvider, Provider<NativeLib> nativeLibProvider, Provider<HomeApi> homeApiProvider) {
    this.module = module;
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.nativeLibProvider = nativeLibProvider;
    this.homeApiProvider = homeApiProvider;
  }

  @Override
  public HomeResponseCallback get() {
    // Inputs resolve left to right: AboutApi, then NativeLib, then HomeApi. A provider failure
    // skips the module call, and a null callback from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideHomeUseCase(homeRepositoryProvider.get(), nativeLibProvider.get(), homeApiProvider.get()));
  }

  public static HomeUseCaseFactory create(FeatureUseCaseModule module, Provider<AboutApi> homeRepositoryProvider, Provider<NativeLib> nativeLibProvider, Provider<HomeApi> homeApiProvider) {
    return new HomeUseCaseFactory(module, homeRepositoryProvider, nativeLibProvider, homeApiProvider);
  }
}
