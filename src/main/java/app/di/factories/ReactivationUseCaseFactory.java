/*
 * Builds a ReactivationUseCase through FeatureUseCaseModule.provideReactivationUseCase from three
 * providers: ReactivationRepository, ReactivationApi and NativeLib. The providers are stored at
 * construction and read only in get(), in that order. The module method runs again on every call.
 */
package app.di.factories;

import com.dortedex.net.features.reactivations.useCases.ReactivationUseCase;
import com.dortedex.net.nativelib.NativeLib;
import reactivation.ReactivationRepository;
import reactivationapi.ReactivationApi;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ReactivationUseCaseFactory implements Factory {
    private final FeatureUseCaseModule module;
    /**
     * Holds the ReactivationRepository provider, which supplies the first module argument.
     */
    private final Provider<ReactivationRepository> cacheStoreProvider;
    /**
     * Holds the ReactivationApi provider, which supplies the second module argument.
     */
    private final Provider<ReactivationApi> cacheProvider;
    private final Provider<NativeLib> nativeLibProvider;

    public ReactivationUseCaseFactory(FeatureUseCaseModule module, Provider<ReactivationRepository> cacheStoreProvider, Provider<ReactivationApi> cacheProvider, Provider<NativeLib> nativeLibProvider) {
        this.module = module;
        this.cacheStoreProvider = cacheStoreProvider;
        this.cacheProvider = cacheProvider;
        this.nativeLibProvider = nativeLibProvider;
    }

    public static ReactivationUseCaseFactory create(FeatureUseCaseModule featureUseCaseModule, Provider<ReactivationRepository> provider, Provider<ReactivationApi> provider2, Provider<NativeLib> provider3) {
        return new ReactivationUseCaseFactory(featureUseCaseModule, provider, provider2, provider3);
    }

    @Override
    public ReactivationUseCase get() {
        // If the module returns null, checkNotNull throws a NullPointerException with the message.
        return Preconditions.checkNotNull(this.module.provideReactivationUseCase(this.cacheStoreProvider.get(), this.cacheProvider.get(), this.nativeLibProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
