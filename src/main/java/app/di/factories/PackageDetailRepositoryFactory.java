/*
 * Supplies a PackageDetailRepository from RepositoryModule and reads the AxisnetApiServices
 * provider only when get() runs. PackageDetailUseCaseFactory in the same package takes this type
 * as its input.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.features.payment.services.PackageDetailRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PackageDetailRepositoryFactory implements Factory {
    private final RepositoryModule module;
    private final Provider<AxisnetApiServices> apiServicesProvider;

    public PackageDetailRepositoryFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider) {
        this.module = module;
        this.apiServicesProvider = apiServicesProvider;
    }

    public static PackageDetailRepositoryFactory create(RepositoryModule repositoryModule, Provider<AxisnetApiServices> provider) {
        return new PackageDetailRepositoryFactory(repositoryModule, provider);
    }

    @Override
    public PackageDetailRepository get() {
        // Reruns the module method on every call without caching. A null repository is rejected
        // with a NullPointerException.
        return Preconditions.checkNotNull(this.module.providePackageDetailRepository(this.apiServicesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
