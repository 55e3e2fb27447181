/*
 * Supplies an AboutApi by calling RepositoryModule.provideHomeRepository with values from three
 * providers: AxisnetApiServices, HomeApi and SharedPreferencesHelper. The constructor and create()
 * only store references, so no provider is asked for anything until get() runs. Every get()
 * repeats the module call, and this class caches nothing.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.helper.SharedPreferencesHelper;
import homeapi.HomeApi;
import remote.api.AboutApi;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ApiPrefsCacheFactory implements Factory {
    private final RepositoryModule module;
    private final Provider<AxisnetApiServices> apiServicesProvider;
    /**
     * Supplies the HomeApi that becomes the module's second argument.
     */
    private final Provider<HomeApi> apiCacheStoreProvider;
    private final Provider<SharedPreferencesHelper> preferencesProvider;

    public ApiPrefsCacheFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<HomeApi> apiCacheStoreProvider, Provider<SharedPreferencesHelper> preferencesProvider) {
        this.module = module;
        this.apiServicesProvider = apiServicesProvider;
        this.apiCacheStoreProvider = apiCacheStoreProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static ApiPrefsCacheFactory create(RepositoryModule repositoryModule, Provider<AxisnetApiServices> provider, Provider<HomeApi> provider2, Provider<SharedPreferencesHelper> provider3) {
        return new ApiPrefsCacheFactory(repositoryModule, provider, provider2, provider3);
    }

    @Override
    public AboutApi get() {
        // Arguments are evaluated left to right, so the providers are asked in field order. If the
        // module returns null, checkNotNull throws a NullPointerException carrying the message
        // instead of returning null.
        return Preconditions.checkNotNull(this.module.provideHomeRepository(this.apiServicesProvider.get(), this.apiCacheStoreProvider.get(), this.preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
