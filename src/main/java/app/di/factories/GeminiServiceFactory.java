/*
 * Supplies a GeminiRepository by passing values from three providers, AxisnetApiServices,
 * GeminiApi and SharedPreferencesHelper, to RepositoryModule.provideGeminiRepository. The
 * providers are stored at construction and read only inside get(). Each get() repeats the module
 * call without caching.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.nativelib.api.gemini.GeminiApi;
import gemini.GeminiRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class GeminiServiceFactory implements Factory {
    private final RepositoryModule module;
    private final Provider<AxisnetApiServices> apiServicesProvider;
    /**
     * Read second in get(), between the API services and the preferences.
     */
    private final Provider<GeminiApi> geminiApiProvider;
    private final Provider<SharedPreferencesHelper> preferencesProvider;

    public GeminiServiceFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<GeminiApi> geminiApiProvider, Provider<SharedPreferencesHelper> preferencesProvider) {
        this.module = module;
        this.apiServicesProvider = apiServicesProvider;
        this.geminiApiProvider = geminiApiProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static GeminiServiceFactory create(RepositoryModule repositoryModule, Provider<AxisnetApiServices> provider, Provider<GeminiApi> provider2, Provider<SharedPreferencesHelper> provider3) {
        return new GeminiServiceFactory(repositoryModule, provider, provider2, provider3);
    }

    @Override
    public GeminiRepository get() {
        // If any provider throws, the later providers and the module call are skipped. A null
        // repository is rejected by checkNotNull with a NullPointerException.
        return Preconditions.checkNotNull(this.module.provideGeminiRepository(this.apiServicesProvider.get(), this.geminiApiProvider.get(), this.preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
