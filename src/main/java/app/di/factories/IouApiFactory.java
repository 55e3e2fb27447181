/*
 * Supplies IouApi objects to the injection graph by calling NativeLibModule.provideIouApi on every
 * get(); it keeps only the module and caches nothing.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.NativeLibModule;
import com.dortedex.net.nativelib.api.iou.IouApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IouApiFactory implements Factory<IouApi> {
  private final NativeLibModule module;

  public IouApiFactory(NativeLibModule module) {
    this.module = module;
  }

  @Override
  public IouApi get() {
    // A null from the module throws a NullPointerException here rather than reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(module.provideIouApi());
  }

  public static IouApiFactory create(NativeLibModule module) {
    return new IouApiFactory(module);
  }
}
