/*
 * An AuthApiService comes only from the static proxy, which calls provideAuthService on the
 * supplied ApiModule and rejects a null result. Calling get() on an instance always throws
 * IllegalStateException.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.ui.splashLogin.componens.AuthApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthApiServiceFactory implements Factory<AuthApiService> {
  @Override
  public AuthApiService get() {
    throw new IllegalStateException();
  }

  public static AuthApiService proxyProvideAuthService(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideAuthService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
