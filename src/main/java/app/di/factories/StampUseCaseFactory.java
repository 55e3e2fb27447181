/*
 * Builds a StampUseCase through FeatureUseCaseModule.provideStampUseCase from StampRepository,
 * NativeLib and StampApi providers. Here NativeLib is the second argument and StampApi the third.
 * So the create() parameter order differs from the reactivation and SIM replacement factories,
 * where NativeLib comes last.
 */
package app.di.factories;

import com.dortedex.net.features.playground.stamp.domain.usecases.StampUseCase;
import com.dortedex.net.nativelib.NativeLib;
import stamp.StampRepository;
import stampapi.StampApi;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class StampUseCaseFactory implements Factory {
    private final FeatureUseCaseModule module;
    private final Provider<StampRepository> storeProvider;
    private final Provider<NativeLib> nativeLibProvider;
    /**
     * Holds the StampApi provider, which supplies the third and last module argument.
     */
    private final Provider<StampApi> cacheProvider;

    public StampUseCaseFactory(FeatureUseCaseModule module, Provider<StampRepository> storeProvider, Provider<NativeLib> nativeLibProvider, Provider<StampApi> cacheProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.nativeLibProvider = nativeLibProvider;
        this.cacheProvider = cacheProvider;
    }

    public static StampUseCaseFactory create(FeatureUseCaseModule featureUseCaseModule, Provider<StampRepository> provider, Provider<NativeLib> provider2, Provider<StampApi> provider3) {
        return new StampUseCaseFactory(featureUseCaseModule, provider, provider2, provider3);
    }

    @Override
    public StampUseCase get() {
        // Providers are read in argument order on every call and the module is rerun. A null
        // result throws a NullPointerException.
        return Preconditions.checkNotNull(this.module.provideStampUseCase(this.storeProvider.get(), this.nativeLibProvider.get(), this.cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
