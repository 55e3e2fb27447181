/*
 * Builds an IouRepository on each get() by taking an AxisnetApiServices, an IouApi and a
 * SharedPreferencesHelper from their providers and passing all three to
 * RepositoryModule.provideIouRepository. Nothing is cached in this class. Whether callers share
 * one repository or dependency depends on how the module and the three providers scope what they
 * return.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.nativelib.api.iou.IouApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import iourepository.IouRepository;
import javax.inject.Provider;

public final class IouRepositoryFactory implements Factory<IouRepository> {
  private final RepositoryModule module;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  private final Provider<IouApi> iouApiProvider;

  private final Provider<SharedPreferencesHelper> preferencesHelperProvider;

  public IouRepositoryFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<IouApi> iouApiProvider, Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.apiServicesProvider = apiServicesProvider;
    this.iouApiProvider = iouApiProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public IouRepository get() {
    // Java evaluates the arguments left to right, so if apiServicesProvider throws, the IouApi and
    // preferences providers are never asked. A null repository from the module ends in a
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideIouRepository(apiServicesProvider.get(), iouApiProvider.get(), preferencesHelperProvider.get()));
  }

  public static IouRepositoryFactory create(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<IouApi> iouApiProvider, Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    return new IouRepositoryFactory(module, apiServicesProvider, iouApiProvider, preferencesHelperProvider);
  }
}
