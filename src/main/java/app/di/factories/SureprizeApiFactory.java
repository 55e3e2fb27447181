/*
 * Hands out the SureprizeApi from NativeLibModule.provideSureprizeApi. It calls the module again
 * for every request.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.NativeLibModule;
import com.dortedex.net.nativelib.api.sureprize.SureprizeApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SureprizeApiFactory implements Factory<SureprizeApi> {
  private final NativeLibModule module;

  public SureprizeApiFactory(NativeLibModule module) {
    this.module = module;
  }

  @Override
  public SureprizeApi get() {
    // Null from the module is turned into a NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(module.provideSureprizeApi());
  }

  public static SureprizeApiFactory create(NativeLibModule module) {
    return new SureprizeApiFactory(module);
  }
}
