/*
 * Exposes the module's ZenvaVikUrls to Dagger; it has no dependencies of its own, so get() only
 * calls NativeLibModule.provideZenvaVikApi.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.NativeLibModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import zenvavik.ZenvaVikUrls;

public final class EntertainmentApiFactory implements Factory<ZenvaVikUrls> {
  private final NativeLibModule module;

  public EntertainmentApiFactory(NativeLibModule module) {
    this.module = module;
  }

  @Override
  public ZenvaVikUrls get() {
    // Calls the module again on each request, and a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideZenvaVikApi());
  }

  public static EntertainmentApiFactory create(NativeLibModule module) {
    return new EntertainmentApiFactory(module);
  }
}
