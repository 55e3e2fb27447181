/*
 * Hands out the SimReplacementApi from NativeLibModule.provideSimReplacementApi. It stores only
 * the module and keeps no result between calls.
 */
package app.di.factories;

import app.sim.replacement.SimReplacementApi;
import com.dortedex.net.dagger.modules.NativeLibModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SimReplacementApiFactory implements Factory<SimReplacementApi> {
  private final NativeLibModule module;

  public SimReplacementApiFactory(NativeLibModule module) {
    this.module = module;
  }

  @Override
  public SimReplacementApi get() {
    // A null from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideSimReplacementApi());
  }

  public static SimReplacementApiFactory create(NativeLibModule module) {
    return new SimReplacementApiFactory(module);
  }
}
