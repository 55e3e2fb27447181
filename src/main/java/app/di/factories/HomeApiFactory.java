/*
 * Exposes HomeApi by calling NativeLibModule.provideHomeApi; the factory needs no other input.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.NativeLibModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import homeapi.HomeApi;

public final class HomeApiFactory implements Factory<HomeApi> {
  private final NativeLibModule module;

  public HomeApiFactory(NativeLibModule module) {
    this.module = module;
  }

  @Override
  public HomeApi get() {
    // Each request calls the module again, and a null HomeApi throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideHomeApi());
  }

  public static HomeApiFactory create(NativeLibModule module) {
    return new HomeApiFactory(module);
  }
}
