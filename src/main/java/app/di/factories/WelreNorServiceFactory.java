/*
 * Gives the dependency graph a WelreNorService built by the module's provideWelreNorRepository
 * method from two provider values, the API services and a SimReplacementApi, read left to right
 * each time get() runs. Both providers are kept as given and are not checked for null until get()
 * uses them.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.welrenor.WelreNorService;
import app.sim.replacement.SimReplacementApi;

/**
 * Supplies WelreNorService through provideWelreNorRepository, using the API services and
 * SimReplacementApi. Nothing is cached between calls.
 */
public final class WelreNorServiceFactory implements Factory<WelreNorService> {

    private final RepositoryModule module;
    private final Provider<AxisnetApiServices> apiServicesProvider;
    /**
     * Supplies the SimReplacementApi, passed as the second module argument.
     */
    private final Provider<SimReplacementApi> dependencyProvider;

    public WelreNorServiceFactory(RepositoryModule module,
                                    Provider<AxisnetApiServices> apiServicesProvider,
                                    Provider<SimReplacementApi> dependencyProvider) {
        this.module = module;
        this.apiServicesProvider = apiServicesProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static WelreNorServiceFactory create(RepositoryModule module,
                                                  Provider<AxisnetApiServices> apiServicesProvider,
                                                  Provider<SimReplacementApi> dependencyProvider) {
        return new WelreNorServiceFactory(module, apiServicesProvider, dependencyProvider);
    }

    @Override
    public WelreNorService get() {
        // A null from the module is not handed on; checkNotNull throws a NullPointerException with
        // the message below.
        return Preconditions.checkNotNull(
                module.provideWelreNorRepository(
                        apiServicesProvider.get(),
                        dependencyProvider.get()
                ),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
