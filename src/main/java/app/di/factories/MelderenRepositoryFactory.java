/*
 * Builds the repository from a single dependency: get() reads the AxisnetApiServices provider and
 * passes its value to RepositoryModule.provideMelderenRepository. Construction does no lookups.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.features.payment.services.MelderenRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies MelderenRepository from RepositoryModule. MelderenUseCaseFactory takes this type as its
 * input.
 */
public final class MelderenRepositoryFactory implements Factory {
    private final RepositoryModule module;
    private final Provider<AxisnetApiServices> apiServicesProvider;

    public MelderenRepositoryFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider) {
        this.module = module;
        this.apiServicesProvider = apiServicesProvider;
    }

    public static MelderenRepositoryFactory create(RepositoryModule repositoryModule, Provider<AxisnetApiServices> provider) {
        return new MelderenRepositoryFactory(repositoryModule, provider);
    }

    @Override
    public MelderenRepository get() {
        // Each call reads the provider again and reruns the module method, so whether the same
        // AxisnetApiServices is reused depends on that provider's binding. A null result is
        // rejected with a NullPointerException carrying the message.
        return Preconditions.checkNotNull(this.module.provideMelderenRepository(this.apiServicesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
