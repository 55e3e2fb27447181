/*
 * Each get() reads the three providers in field order and calls provideWelreNorUseCase afresh.
 * Nothing is looked up at construction, and no result is kept. A null use case from the module
 * leads to a NullPointerException carrying the @Provides message.
 */
package app.di.factories;

import com.dortedex.net.features.simReplacement.domain.usecase.WelreNorUseCase;
import com.dortedex.net.nativelib.NativeLib;
import app.sim.replacement.SimReplacementApi;
import app.welrenor.WelreNorService;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies WelreNorUseCase through FeatureUseCaseModule from WelreNorService,
 * SimReplacementApi and NativeLib providers.
 */
public final class SimReplacementUseCaseFactory implements Factory {
    private final FeatureUseCaseModule module;
    /**
     * Holds the WelreNorService provider, which is the first module argument.
     */
    private final Provider<WelreNorService> storeProvider;
    /**
     * Holds the SimReplacementApi provider, whose value is the second module argument.
     */
    private final Provider<SimReplacementApi> cacheProvider;
    /**
     * Holds the NativeLib provider, whose value is passed last.
     */
    private final Provider<NativeLib> nativeLibProvider;

    public SimReplacementUseCaseFactory(FeatureUseCaseModule module, Provider<WelreNorService> storeProvider, Provider<SimReplacementApi> cacheProvider, Provider<NativeLib> nativeLibProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.cacheProvider = cacheProvider;
        this.nativeLibProvider = nativeLibProvider;
    }

    /**
     * Takes the providers in the order the module expects them; their differing generic types stop
     * them from being swapped at compile time.
     */
    public static SimReplacementUseCaseFactory create(FeatureUseCaseModule featureUseCaseModule, Provider<WelreNorService> provider, Provider<SimReplacementApi> provider2, Provider<NativeLib> provider3) {
        return new SimReplacementUseCaseFactory(featureUseCaseModule, provider, provider2, provider3);
    }

    @Override
    public WelreNorUseCase get() {
        // If reading a provider throws, the providers after it and the module call are skipped.
        return Preconditions.checkNotNull(this.module.provideWelreNorUseCase(this.storeProvider.get(), this.cacheProvider.get(), this.nativeLibProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
