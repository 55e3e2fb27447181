/*
 * Supplies a MiniProgramRepository by calling RepositoryModule.provideMiniProgramRepository with
 * values from three providers: AxisnetApiServices, MiniProgramApi and SharedPreferencesHelper. The
 * constructor and create() only record references. Each get() reads all three providers and runs
 * the module method again, with no caching here.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.features.miniProgram.services.MiniProgramRepository;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.nativelib.api.miniProgram.MiniProgramApi;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class MiniProgramRepositoryFactory implements Factory {
    private final RepositoryModule module;
    private final Provider<AxisnetApiServices> apiServicesProvider;
    private final Provider<MiniProgramApi> miniProgramApiProvider;
    private final Provider<SharedPreferencesHelper> preferencesProvider;

    public MiniProgramRepositoryFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<MiniProgramApi> miniProgramApiProvider, Provider<SharedPreferencesHelper> preferencesProvider) {
        this.module = module;
        this.apiServicesProvider = apiServicesProvider;
        this.miniProgramApiProvider = miniProgramApiProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Passes its arguments straight to the constructor, in the order in which get() hands values
     * to the module.
     */
    public static MiniProgramRepositoryFactory create(RepositoryModule repositoryModule, Provider<AxisnetApiServices> provider, Provider<MiniProgramApi> provider2, Provider<SharedPreferencesHelper> provider3) {
        return new MiniProgramRepositoryFactory(repositoryModule, provider, provider2, provider3);
    }

    @Override
    public MiniProgramRepository get() {
        // Providers are read left to right, and an exception from one stops the rest and the
        // module call. A null repository leads to a NullPointerException with the message.
        return Preconditions.checkNotNull(this.module.provideMiniProgramRepository(this.apiServicesProvider.get(), this.miniProgramApiProvider.get(), this.preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
