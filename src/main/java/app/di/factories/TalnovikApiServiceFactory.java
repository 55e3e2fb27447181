/*
 * Acts as Dagger's Factory for TalnovikApiService: each get() reads AxisnetApiServices from its
 * provider at call time and asks the module for a new result, keeping no instance between calls.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.features.talnovik.services.TalnovikApiService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies TalnovikApiService from RepositoryModule, built from the API services provider only.
 */
public final class TalnovikApiServiceFactory implements Factory<TalnovikApiService> {

    private final RepositoryModule module;
    /**
     * Read on every get(), never at construction.
     */
    private final Provider<AxisnetApiServices> apiServicesProvider;

    public TalnovikApiServiceFactory(RepositoryModule module,
                                       Provider<AxisnetApiServices> apiServicesProvider) {
        this.module = module;
        this.apiServicesProvider = apiServicesProvider;
    }

    public static TalnovikApiServiceFactory create(RepositoryModule module,
                                                     Provider<AxisnetApiServices> apiServicesProvider) {
        return new TalnovikApiServiceFactory(module, apiServicesProvider);
    }

    @Override
    public TalnovikApiService get() {
        // A null from provideTalnovikApiService is not returned; checkNotNull throws a
        // NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
                module.provideTalnovikApiService(apiServicesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
