/*
 * Exposes ApiModule.provideAigoService in two ways: an instance made by create calls the stored
 * module on each get(), while the static proxy takes the module as an argument and needs no
 * instance. Both paths reject a null service with NullPointerException.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.ui.aigo.components.AigoApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AigoApiServiceFactory implements Factory<AigoApiService> {
  private final ApiModule apiModule;

  public AigoApiServiceFactory(ApiModule apiModule) {
    this.apiModule = apiModule;
  }

  @Override
  public AigoApiService get() {
    return Preconditions.checkNotNull(apiModule.provideAigoService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AigoApiServiceFactory create(ApiModule apiModule) {
    return new AigoApiServiceFactory(apiModule);
  }

  public static AigoApiService proxyProvideAigoService(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideAigoService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
