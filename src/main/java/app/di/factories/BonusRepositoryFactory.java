/*
 * Builds a BonusesRepository by passing three provided values to
 * RepositoryModule.provideBonusRepository. The constructor and create only store the module and
 * providers. All resolution happens inside get(), which also checks the module's result for null.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.nativelib.api.bonus.BonusesApi;

import javax.inject.Provider;

import com.dortedex.net.features.bonus.repository.BonusesRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies BonusesRepository from api services, BonusesApi and the preferences helper. Nothing is
 * cached here, so every get() invokes provideBonusRepository again.
 */
public final class BonusRepositoryFactory implements Factory<BonusesRepository> {
  private final RepositoryModule repositoryModule;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  private final Provider<BonusesApi> bonusesApiProvider;

  private final Provider<SharedPreferencesHelper> preferencesHelperProvider;

  public BonusRepositoryFactory(RepositoryModule repositoryModule,
      Provider<AxisnetApiServices> apiServicesProvider,
      Provider<BonusesApi> bonusesApiProvider,
      Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    this.repositoryModule = repositoryModule;
    this.apiServicesProvider = apiServicesProvider;
    this.bonusesApiProvider = bonusesApiProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public BonusesRepository get() {
    // Arguments are evaluated left to right: api services, then BonusesApi, then the preferences
    // helper. If bonusesApiProvider throws, the helper is never requested and the module is never
    // called. A null repository throws NullPointerException.
    return Preconditions.checkNotNull(repositoryModule.provideBonusRepository(apiServicesProvider.get(), bonusesApiProvider.get(), preferencesHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No argument is checked here, so a null provider only fails later, when get() calls it.
   */
  public static BonusRepositoryFactory create(RepositoryModule repositoryModule,
      Provider<AxisnetApiServices> apiServicesProvider, Provider<BonusesApi> bonusesApiProvider,
      Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    return new BonusRepositoryFactory(repositoryModule, apiServicesProvider, bonusesApiProvider, preferencesHelperProvider);
  }
}
