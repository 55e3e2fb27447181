/*
 * Supplies the NativeLib object by calling NativeLibModule.provideNativeLibModule, whose name
 * differs from the NativeLib type it returns.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.NativeLibModule;
import com.dortedex.net.nativelib.NativeLib;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NativeLibFactory implements Factory<NativeLib> {
  private final NativeLibModule module;

  public NativeLibFactory(NativeLibModule module) {
    this.module = module;
  }

  @Override
  public NativeLib get() {
    // Every request calls the module again, and null is rejected with an exception.
    return Preconditions.checkNotNullFromProvides(module.provideNativeLibModule());
  }

  public static NativeLibFactory create(NativeLibModule module) {
    return new NativeLibFactory(module);
  }
}
