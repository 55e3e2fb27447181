/*
 * Supplies a StampRepository by gathering AxisnetApiServices, a StampApi and a
 * SharedPreferencesHelper from their providers and passing them, in that order, to
 * RepositoryModule.provideStampRepository. Each get() reads all three providers anew and calls the
 * module again; nothing is cached. The providers are evaluated left to right, so one that throws
 * prevents the later ones from being read.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.helper.SharedPreferencesHelper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import stamp.StampRepository;
import stampapi.StampApi;

public final class SharedPrefsDependentFactory implements Factory<StampRepository> {

    private final RepositoryModule module;
    private final Provider<AxisnetApiServices> apiServicesProvider;
    /**
     * Supplies the StampApi, passed as the second module argument.
     */
    private final Provider<StampApi> dependencyProvider;
    /**
     * Supplies the preferences helper, passed last.
     */
    private final Provider<SharedPreferencesHelper> preferencesProvider;

    public SharedPrefsDependentFactory(RepositoryModule module,
                                       Provider<AxisnetApiServices> apiServicesProvider,
                                       Provider<StampApi> dependencyProvider,
                                       Provider<SharedPreferencesHelper> preferencesProvider) {
        this.module = module;
        this.apiServicesProvider = apiServicesProvider;
        this.dependencyProvider = dependencyProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static SharedPrefsDependentFactory create(RepositoryModule module,
                                                     Provider<AxisnetApiServices> apiServicesProvider,
                                                     Provider<StampApi> dependencyProvider,
                                                     Provider<SharedPreferencesHelper> preferencesProvider) {
        return new SharedPrefsDependentFactory(module, apiServicesProvider, dependencyProvider, preferencesProvider);
    }

    @Override
    public StampRepository get() {
        // Null from the module is rejected with a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
                module.provideStampRepository(
                        apiServicesProvider.get(),
                        dependencyProvider.get(),
                        preferencesProvider.get()
                ),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
