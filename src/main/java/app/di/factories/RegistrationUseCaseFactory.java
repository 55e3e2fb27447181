/*
 * Builds a RegistrationUseCase from a RegistrationService through
 * FeatureUseCaseModule.provideRegistrationUseCase. Unlike the other single-input use-case
 * factories here, its input is a service provider rather than a repository.
 */
package app.di.factories;

import com.dortedex.net.features.registrations.services.RegistrationService;
import com.dortedex.net.features.registrations.usecases.RegistrationUseCase;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class RegistrationUseCaseFactory implements Factory {
    private final FeatureUseCaseModule module;
    private final Provider<RegistrationService> serviceProvider;

    public RegistrationUseCaseFactory(FeatureUseCaseModule module, Provider<RegistrationService> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    public static RegistrationUseCaseFactory create(FeatureUseCaseModule featureUseCaseModule, Provider<RegistrationService> provider) {
        return new RegistrationUseCaseFactory(featureUseCaseModule, provider);
    }

    @Override
    public RegistrationUseCase get() {
        // The service is fetched from its provider and the module rerun on every call. A null
        // result ends in a NullPointerException.
        return Preconditions.checkNotNull(this.module.provideRegistrationUseCase(this.serviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
