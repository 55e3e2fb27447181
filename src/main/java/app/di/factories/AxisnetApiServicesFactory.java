/*
 * Wraps ApiModule.provideApi so AxisnetApiServices can be requested through a Factory; this is the
 * type the repository factories here take as their api services provider. get() calls the stored
 * module, and the static proxy does the same for a module passed in. Both throw
 * NullPointerException on null.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.dagger.modules.modules.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AxisnetApiServicesFactory implements Factory<AxisnetApiServices> {
  private final ApiModule apiModule;

  public AxisnetApiServicesFactory(ApiModule apiModule) {
    this.apiModule = apiModule;
  }

  @Override
  public AxisnetApiServices get() {
    return Preconditions.checkNotNull(apiModule.provideApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AxisnetApiServicesFactory create(ApiModule apiModule) {
    return new AxisnetApiServicesFactory(apiModule);
  }

  public static AxisnetApiServices proxyProvideApi(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
