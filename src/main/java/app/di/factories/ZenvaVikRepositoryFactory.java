/*
 * Holds only a RepositoryModule and one provider. Construction performs no lookups, and the
 * provider is read nowhere but get().
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.ui.zenvaVik.repository.ZenvaVikMultiPaymentRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Builds a ZenvaVikMultiPaymentRepository from RepositoryModule and takes AxisnetApiServices from
 * its provider on each get() call.
 */
public final class ZenvaVikRepositoryFactory implements Factory {
    private final RepositoryModule module;
    private final Provider<AxisnetApiServices> apiServicesProvider;

    public ZenvaVikRepositoryFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider) {
        this.module = module;
        this.apiServicesProvider = apiServicesProvider;
    }

    public static ZenvaVikRepositoryFactory create(RepositoryModule repositoryModule, Provider<AxisnetApiServices> provider) {
        return new ZenvaVikRepositoryFactory(repositoryModule, provider);
    }

    @Override
    public ZenvaVikMultiPaymentRepository get() {
        // The module method runs on every call, with no caching here. If it returns null,
        // checkNotNull throws a NullPointerException with the message instead.
        return Preconditions.checkNotNull(this.module.provideZenvaVikMultiPaymentRepository(this.apiServicesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
