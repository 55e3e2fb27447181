/*
 * Hands out the TopUpSureprizeApi from NativeLibModule.provideTopUpSureprizeApi. The module is
 * stored once, and nothing else is kept.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.NativeLibModule;
import com.dortedex.net.nativelib.api.topupsureprize.TopUpSureprizeApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopUpSureprizeApiFactory implements Factory<TopUpSureprizeApi> {
  private final NativeLibModule module;

  public TopUpSureprizeApiFactory(NativeLibModule module) {
    this.module = module;
  }

  @Override
  public TopUpSureprizeApi get() {
    // Each call reaches the module, and a null result throws rather than being passed on.
    return Preconditions.checkNotNullFromProvides(module.provideTopUpSureprizeApi());
  }

  public static TopUpSureprizeApiFactory create(NativeLibModule module) {
    return new TopUpSureprizeApiFactory(module);
  }
}
