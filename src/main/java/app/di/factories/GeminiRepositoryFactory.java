/*
 * Supplies a GeminiRepository by calling RepositoryModule.provideGeminiRepository with
 * AxisnetApiServices, GeminiApi and SharedPreferencesHelper. Each comes from its own provider, and
 * GeminiApi is the type produced by GeminiApiFactory.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.nativelib.api.gemini.GeminiApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import gemini.GeminiRepository;
import javax.inject.Provider;

public final class GeminiRepositoryFactory implements Factory<GeminiRepository> {
  private final RepositoryModule module;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  /**
   * The GeminiApi input, taken from the provider only when get() runs.
   */
  private final Provider<GeminiApi> geminiApiProvider;

  private final Provider<SharedPreferencesHelper> preferencesHelperProvider;

  public GeminiRepositoryFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<GeminiApi> geminiApiProvider, Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.apiServicesProvider = apiServicesProvider;
    this.geminiApiProvider = geminiApiProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public GeminiRepository get() {
    // Providers are resolved left to right: API services, then GeminiApi, then preferences. A
    // throw from any of them skips the module call. Nothing is cached, and a null repository
    // raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideGeminiRepository(apiServicesProvider.get(), geminiApiProvider.get(), preferencesHelperProvider.get()));
  }

  /**
   * Static creator with the same four arguments as the constructor.
   */
  public static GeminiRepositoryFactory create(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<GeminiApi> geminiApiProvider, Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    return new GeminiRepositoryFactory(module, apiServicesProvider, geminiApiProvider, preferencesHelperProvider);
  }
}
