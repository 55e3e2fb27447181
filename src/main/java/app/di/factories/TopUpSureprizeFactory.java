/*
 * Builds a TopUpSureprizeRepository by passing the API services, a TopUpSureprizeApi and a
 * SharedPreferencesHelper, read from their providers in that order, to
 * RepositoryModule.provideTopUpSureprizeRepository. Every get() reads all three providers and
 * calls the module afresh, so any sharing of instances comes from the providers or the module, not
 * from this class.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.nativelib.api.topupsureprize.TopUpSureprizeApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import topupsureprize.TopUpSureprizeRepository;

public final class TopUpSureprizeFactory implements Factory<TopUpSureprizeRepository> {

    private final RepositoryModule module;
    private final Provider<AxisnetApiServices> apiServicesProvider;
    /**
     * Source of the TopUpSureprizeApi, passed second.
     */
    private final Provider<TopUpSureprizeApi> topUpSureprizeApiProvider;
    /**
     * Source of the preferences helper, passed third.
     */
    private final Provider<SharedPreferencesHelper> preferencesProvider;

    public TopUpSureprizeFactory(RepositoryModule module,
                                 Provider<AxisnetApiServices> apiServicesProvider,
                                 Provider<TopUpSureprizeApi> topUpSureprizeApiProvider,
                                 Provider<SharedPreferencesHelper> preferencesProvider) {
        this.module = module;
        this.apiServicesProvider = apiServicesProvider;
        this.topUpSureprizeApiProvider = topUpSureprizeApiProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Static shorthand for the constructor; it adds no checks, so a null provider fails only when
     * get() runs.
     */
    public static TopUpSureprizeFactory create(RepositoryModule module,
                                               Provider<AxisnetApiServices> apiServicesProvider,
                                               Provider<TopUpSureprizeApi> topUpSureprizeApiProvider,
                                               Provider<SharedPreferencesHelper> preferencesProvider) {
        return new TopUpSureprizeFactory(module, apiServicesProvider, topUpSureprizeApiProvider, preferencesProvider);
    }

    @Override
    public TopUpSureprizeRepository get() {
        // A null repository from the module becomes a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideTopUpSureprizeRepository(
                        apiServicesProvider.get(),
                        topUpSureprizeApiProvider.get(),
                        preferencesProvider.get()
                ),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
