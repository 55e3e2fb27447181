/*
 * Supplies a RegistrationService by taking AxisnetApiServices from its provider and handing it to
 * RepositoryModule.provideRegistrationService. The factory keeps only the module and provider, so
 * every get() re-reads the provider and calls the module again.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.features.registrations.services.RegistrationService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistrationServiceFactory implements Factory<RegistrationService> {

    private final RepositoryModule module;
    private final Provider<AxisnetApiServices> apiServicesProvider;

    public RegistrationServiceFactory(RepositoryModule module,
                                      Provider<AxisnetApiServices> apiServicesProvider) {
        this.module = module;
        this.apiServicesProvider = apiServicesProvider;
    }

    public static RegistrationServiceFactory create(RepositoryModule module,
                                                    Provider<AxisnetApiServices> apiServicesProvider) {
        return new RegistrationServiceFactory(module, apiServicesProvider);
    }

    @Override
    public RegistrationService get() {
        // A null service from the module is turned into a NullPointerException with the message
        // below.
        return Preconditions.checkNotNull(
                module.provideRegistrationService(apiServicesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
