/*
 * Exposes GeminiApi to Dagger by calling NativeLibModule.provideGeminiApi; it takes no other
 * dependencies.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.NativeLibModule;
import com.dortedex.net.nativelib.api.gemini.GeminiApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeminiApiFactory implements Factory<GeminiApi> {
  private final NativeLibModule module;

  public GeminiApiFactory(NativeLibModule module) {
    this.module = module;
  }

  @Override
  public GeminiApi get() {
    // The module is called on every request, and a null GeminiApi throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideGeminiApi());
  }

  public static GeminiApiFactory create(NativeLibModule module) {
    return new GeminiApiFactory(module);
  }
}
