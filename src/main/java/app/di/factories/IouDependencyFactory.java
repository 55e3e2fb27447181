/*
 * Supplies an IouRepository by handing RepositoryModule.provideIouRepository the current values of
 * three providers: AxisnetApiServices, IouApi and SharedPreferencesHelper. Nothing is looked up at
 * construction. Each get() reads every provider and calls the module anew.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.nativelib.api.iou.IouApi;
import iourepository.IouRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class IouDependencyFactory implements Factory {
    private final RepositoryModule module;
    private final Provider<AxisnetApiServices> apiServicesProvider;
    private final Provider<IouApi> iouApiProvider;
    private final Provider<SharedPreferencesHelper> preferencesProvider;

    public IouDependencyFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<IouApi> iouApiProvider, Provider<SharedPreferencesHelper> preferencesProvider) {
        this.module = module;
        this.apiServicesProvider = apiServicesProvider;
        this.iouApiProvider = iouApiProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Static shortcut for the constructor; its provider order is the order in which get() passes
     * values to the module.
     */
    public static IouDependencyFactory create(RepositoryModule repositoryModule, Provider<AxisnetApiServices> provider, Provider<IouApi> provider2, Provider<SharedPreferencesHelper> provider3) {
        return new IouDependencyFactory(repositoryModule, provider, provider2, provider3);
    }

    @Override
    public IouRepository get() {
        // A null repository from the module ends in a NullPointerException with the message, so
        // callers of get() never receive null.
        return Preconditions.checkNotNull(this.module.provideIouRepository(this.apiServicesProvider.get(), this.iouApiProvider.get(), this.preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
