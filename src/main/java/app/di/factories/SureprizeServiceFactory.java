/*
 * Builds a SureprizeRepository through RepositoryModule.provideSureprizeRepository from three
 * provider values: the API services, a SureprizeApi and a SharedPreferencesHelper. The providers
 * are read on every get(), left to right, and no result is stored, so two calls can yield two
 * distinct repositories if the module creates new ones.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.nativelib.api.sureprize.SureprizeApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import sureprize.SureprizeRepository;

public final class SureprizeServiceFactory implements Factory<SureprizeRepository> {

    private final RepositoryModule module;
    private final Provider<AxisnetApiServices> apiServicesProvider;
    /**
     * Source of the SureprizeApi, the middle module argument.
     */
    private final Provider<SureprizeApi> sureprizeApiProvider;
    /**
     * Source of the preferences helper, the last module argument.
     */
    private final Provider<SharedPreferencesHelper> preferencesProvider;

    public SureprizeServiceFactory(RepositoryModule module,
                                   Provider<AxisnetApiServices> apiServicesProvider,
                                   Provider<SureprizeApi> sureprizeApiProvider,
                                   Provider<SharedPreferencesHelper> preferencesProvider) {
        this.module = module;
        this.apiServicesProvider = apiServicesProvider;
        this.sureprizeApiProvider = sureprizeApiProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static SureprizeServiceFactory create(RepositoryModule module,
                                                 Provider<AxisnetApiServices> apiServicesProvider,
                                                 Provider<SureprizeApi> sureprizeApiProvider,
                                                 Provider<SharedPreferencesHelper> preferencesProvider) {
        return new SureprizeServiceFactory(module, apiServicesProvider, sureprizeApiProvider, preferencesProvider);
    }

    @Override
    public SureprizeRepository get() {
        // If the module returns null, checkNotNull throws a NullPointerException with this
        // message, so callers never see null.
        return Preconditions.checkNotNull(
                module.provideSureprizeRepository(
                        apiServicesProvider.get(),
                        sureprizeApiProvider.get(),
                        preferencesProvider.get()
                ),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
