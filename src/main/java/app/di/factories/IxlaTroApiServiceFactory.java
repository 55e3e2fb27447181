package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.ui.ixlaTro.components.IxlaTroApiService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * The module is held, not its result, so each get produces whatever ixlaTro() returns at
 * that moment.
 */
public final class IxlaTroApiServiceFactory implements Factory<IxlaTroApiService> {
  private final ApiModule module;

  public IxlaTroApiServiceFactory(ApiModule module) {
    this.module = module;
  }

  public static IxlaTroApiServiceFactory create(ApiModule module) {
    return new IxlaTroApiServiceFactory(module);
  }

  @Override public IxlaTroApiService get() {
    // This runs on every get, and a null return throws.
    return Preconditions.checkNotNull(
        module.ixlaTro(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
