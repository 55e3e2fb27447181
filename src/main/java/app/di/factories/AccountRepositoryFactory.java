/*
 * Adapts RepositoryModule.providePrisaRaRepository to Dagger's Factory interface, and create or
 * the constructor only records the module and three providers. Each get() pulls one value from
 * every provider, hands them to the module, and returns the result once checkNotNull accepts it.
 * No instance is kept between calls.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.helper.SharedPreferencesHelper;

import javax.inject.Provider;

import balanceconvertapi.PrisaRaApi;
import prisara.PrisaRaRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a PrisaRaRepository built from the api services, the PrisaRaApi held in
 * sessionStoreProvider, and the preferences helper.
 */
public final class AccountRepositoryFactory implements Factory<PrisaRaRepository> {
  private final RepositoryModule repositoryModule;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  /**
   * The value this provider yields is the PrisaRaApi passed as the second argument to
   * providePrisaRaRepository.
   */
  private final Provider<PrisaRaApi> sessionStoreProvider;

  private final Provider<SharedPreferencesHelper> preferencesHelperProvider;

  public AccountRepositoryFactory(RepositoryModule repositoryModule,
      Provider<AxisnetApiServices> apiServicesProvider,
      Provider<PrisaRaApi> sessionStoreProvider,
      Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    this.repositoryModule = repositoryModule;
    this.apiServicesProvider = apiServicesProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public PrisaRaRepository get() {
    // Arguments run left to right, so if sessionStoreProvider throws, the preferences helper is
    // never requested and the module is never called. A null result throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(repositoryModule.providePrisaRaRepository(apiServicesProvider.get(), sessionStoreProvider.get(), preferencesHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AccountRepositoryFactory create(RepositoryModule repositoryModule,
      Provider<AxisnetApiServices> apiServicesProvider,
      Provider<PrisaRaApi> sessionStoreProvider,
      Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    return new AccountRepositoryFactory(repositoryModule, apiServicesProvider, sessionStoreProvider, preferencesHelperProvider);
  }
}
