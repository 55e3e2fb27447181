/*
 * Builds a ReactivationRepository for a Dagger graph by pulling an AxisnetApiServices and a
 * ReactivationApi from their providers and passing both to
 * RepositoryModule.provideReactivationRepository. Nothing is held between calls, so every get()
 * asks the providers and the module afresh, and whether results are shared depends on those
 * providers and the module.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import reactivation.ReactivationRepository;
import reactivationapi.ReactivationApi;

public final class AppModuleApiFactory implements Factory<ReactivationRepository> {

    private final RepositoryModule module;
    private final Provider<AxisnetApiServices> apiServicesProvider;
    /**
     * Supplies the ReactivationApi, the second argument of the module call.
     */
    private final Provider<ReactivationApi> dependencyProvider;

    public AppModuleApiFactory(RepositoryModule module,
                               Provider<AxisnetApiServices> apiServicesProvider,
                               Provider<ReactivationApi> dependencyProvider) {
        this.module = module;
        this.apiServicesProvider = apiServicesProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static AppModuleApiFactory create(RepositoryModule module,
                                             Provider<AxisnetApiServices> apiServicesProvider,
                                             Provider<ReactivationApi> dependencyProvider) {
        return new AppModuleApiFactory(module, apiServicesProvider, dependencyProvider);
    }

    @Override
    public ReactivationRepository get() {
        // A null from the module is turned into a NullPointerException carrying the message below
        // instead of being handed to the caller.
        return Preconditions.checkNotNull(
                module.provideReactivationRepository(
                        apiServicesProvider.get(),
                        dependencyProvider.get()
                ),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
