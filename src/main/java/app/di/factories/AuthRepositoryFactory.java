/*
 * The static proxy is the only source of an AuthRepository: it passes the caller's AuthApiService
 * to ApiModule.provideAuthRepository and rejects null. By contrast, get() throws
 * IllegalStateException, and the class stores no module or service.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.ui.splashLogin.componens.AuthApiService;

import auth.AuthRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthRepositoryFactory implements Factory<AuthRepository> {
  @Override
  public AuthRepository get() {
    throw new IllegalStateException();
  }

  public static AuthRepository proxyProvideAuthRepository(ApiModule instance, AuthApiService api) {
    return Preconditions.checkNotNull(instance.provideAuthRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
