/*
 * Builds a StampRepository on each get() from three providers: AxisnetApiServices, StampApi and
 * SharedPreferencesHelper. Their values go to RepositoryModule.provideStampRepository in that
 * order. The factory caches nothing, so whether the repository or its parts are shared is settled
 * by how those bindings are scoped.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import stamp.StampRepository;
import stampapi.StampApi;

public final class StampRepositoryFactory implements Factory<StampRepository> {
  private final RepositoryModule module;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  private final Provider<StampApi> stampApiProvider;

  private final Provider<SharedPreferencesHelper> preferencesHelperProvider;

  public StampRepositoryFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<StampApi> stampApiProvider, Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.apiServicesProvider = apiServicesProvider;
    this.stampApiProvider = stampApiProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public StampRepository get() {
    // Arguments are evaluated left to right, so an exception from an earlier provider skips the
    // later ones. A null repository throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideStampRepository(apiServicesProvider.get(), stampApiProvider.get(), preferencesHelperProvider.get()));
  }

  public static StampRepositoryFactory create(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<StampApi> stampApiProvider, Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    return new StampRepositoryFactory(module, apiServicesProvider, stampApiProvider, preferencesHelperProvider);
  }
}
