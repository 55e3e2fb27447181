/*
 * A MainApiService is available only through the static proxy, which calls provideApiService on
 * the supplied ApiModule and rejects null. An instance's get() throws IllegalStateException.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.ui.homePage.home.components.MainApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainApiServiceFactory implements Factory<MainApiService> {
  @Override
  public MainApiService get() {
    throw new IllegalStateException();
  }

  public static MainApiService proxyProvideApiService(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
