/*
 * Supplies the StampApi from NativeLibModule.provideStampApi and keeps only the module.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.NativeLibModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import stampapi.StampApi;

public final class StampApiFactory implements Factory<StampApi> {
  private final NativeLibModule module;

  public StampApiFactory(NativeLibModule module) {
    this.module = module;
  }

  @Override
  public StampApi get() {
    // A null result from the module throws here.
    return Preconditions.checkNotNullFromProvides(module.provideStampApi());
  }

  public static StampApiFactory create(NativeLibModule module) {
    return new StampApiFactory(module);
  }
}
