/*
 * Supplies the ReactivationApi from NativeLibModule.provideReactivationApi. It keeps no instance
 * between get() calls.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.NativeLibModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import reactivationapi.ReactivationApi;

public final class ReactivationApiFactory implements Factory<ReactivationApi> {
  private final NativeLibModule module;

  public ReactivationApiFactory(NativeLibModule module) {
    this.module = module;
  }

  @Override
  public ReactivationApi get() {
    // If the module returns null, this throws rather than passing null on to the consumer.
    return Preconditions.checkNotNullFromProvides(module.provideReactivationApi());
  }

  public static ReactivationApiFactory create(NativeLibModule module) {
    return new ReactivationApiFactory(module);
  }
}
