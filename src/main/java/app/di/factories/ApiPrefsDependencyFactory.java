/*
 * Wires a GameTokenRepository into the dependency graph through
 * RepositoryModule.provideZenvaVikRepository. Construction only stores the module and providers,
 * and each get() calls the module again. Whether callers share one repository therefore depends on
 * the module and on any scoping around this factory, not on this class.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.helper.SharedPreferencesHelper;
import zenvavik.ZenvaVikUrls;
import repository.GameTokenRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies GameTokenRepository from RepositoryModule using three providers: API services,
 * ZenvaVikUrls and SharedPreferencesHelper.
 */
public final class ApiPrefsDependencyFactory implements Factory {
    private final RepositoryModule module;
    private final Provider<AxisnetApiServices> apiServicesProvider;
    /**
     * Its value is passed as the ZenvaVikUrls argument, the second of the three.
     */
    private final Provider<ZenvaVikUrls> authTokenStoreProvider;
    private final Provider<SharedPreferencesHelper> preferencesProvider;

    public ApiPrefsDependencyFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<ZenvaVikUrls> authTokenStoreProvider, Provider<SharedPreferencesHelper> preferencesProvider) {
        this.module = module;
        this.apiServicesProvider = apiServicesProvider;
        this.authTokenStoreProvider = authTokenStoreProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Forwards its arguments to the constructor in the same order. The providers have different
     * generic types, so swapping two of them fails to compile.
     */
    public static ApiPrefsDependencyFactory create(RepositoryModule repositoryModule, Provider<AxisnetApiServices> provider, Provider<ZenvaVikUrls> provider2, Provider<SharedPreferencesHelper> provider3) {
        return new ApiPrefsDependencyFactory(repositoryModule, provider, provider2, provider3);
    }

    /**
     * If provideZenvaVikRepository returns null, checkNotNull throws a NullPointerException with
     * the message instead of returning null.
     */
    @Override
    public GameTokenRepository get() {
        // Java evaluates arguments left to right, so the providers are called in this order: API
        // services, ZenvaVikUrls, then preferences.
        return Preconditions.checkNotNull(this.module.provideZenvaVikRepository(this.apiServicesProvider.get(), this.authTokenStoreProvider.get(), this.preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
