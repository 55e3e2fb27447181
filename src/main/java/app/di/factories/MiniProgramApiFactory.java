/*
 * Hands out the MiniProgramApi that NativeLibModule.provideMiniProgramApi returns. The module is
 * the factory's only dependency.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.NativeLibModule;
import com.dortedex.net.nativelib.api.miniProgram.MiniProgramApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiniProgramApiFactory implements Factory<MiniProgramApi> {
  private final NativeLibModule module;

  public MiniProgramApiFactory(NativeLibModule module) {
    this.module = module;
  }

  @Override
  public MiniProgramApi get() {
    // No caching: each call reaches the module again, and a null result throws.
    return Preconditions.checkNotNullFromProvides(module.provideMiniProgramApi());
  }

  public static MiniProgramApiFactory create(NativeLibModule module) {
    return new MiniProgramApiFactory(module);
  }
}
