/*
 * Supplies an AutoRepurchaseRepository to Dagger by passing the AxisnetApiServices from the
 * injected provider into the module's provideAutoRepurchaseRepository.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.features.autorepurchase.repository.AutoRepurchaseRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AutoRepurchaseRepositoryFactory implements Factory<AutoRepurchaseRepository> {
  private final RepositoryModule module;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  public AutoRepurchaseRepositoryFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider) {
    this.module = module;
    this.apiServicesProvider = apiServicesProvider;
  }

  @Override
  public AutoRepurchaseRepository get() {
    // Each call asks the provider for AxisnetApiServices and asks the module for a result again,
    // because this factory stores no instance. If the module returns null, a NullPointerException
    // is thrown instead of injecting null.
    return Preconditions.checkNotNullFromProvides(module.provideAutoRepurchaseRepository(apiServicesProvider.get()));
  }

  public static AutoRepurchaseRepositoryFactory create(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider) {
    return new AutoRepurchaseRepositoryFactory(module, apiServicesProvider);
  }
}
