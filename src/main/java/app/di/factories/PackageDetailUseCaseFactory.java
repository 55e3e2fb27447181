/*
 * Turns a PackageDetailRepository, fetched from its provider when get() runs, into a
 * PackageDetailUseCase through FeatureUseCaseModule.providePackageDetailUseCase. Building the
 * factory does nothing beyond storing the module and the provider.
 */
package app.di.factories;

import com.dortedex.net.features.payment.services.PackageDetailRepository;
import com.dortedex.net.features.payment.useCases.PackageDetailUseCase;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PackageDetailUseCaseFactory implements Factory {
    private final FeatureUseCaseModule module;
    private final Provider<PackageDetailRepository> repositoryProvider;

    public PackageDetailUseCaseFactory(FeatureUseCaseModule module, Provider<PackageDetailRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static PackageDetailUseCaseFactory create(FeatureUseCaseModule featureUseCaseModule, Provider<PackageDetailRepository> provider) {
        return new PackageDetailUseCaseFactory(featureUseCaseModule, provider);
    }

    @Override
    public PackageDetailUseCase get() {
        // Each call asks the provider for a repository and calls the module again. A null use case
        // ends in a NullPointerException with the message.
        return Preconditions.checkNotNull(this.module.providePackageDetailUseCase(this.repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
