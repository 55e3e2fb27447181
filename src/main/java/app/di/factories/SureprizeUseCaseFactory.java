/*
 * Builds a SureprizeUseCase from SureprizeRepository and NativeLib providers through
 * FeatureUseCaseModule.provideSureprizeUseCase. Only two providers are used, and get() reads both
 * each time it runs, the repository first.
 */
package app.di.factories;

import com.dortedex.net.features.playground.sureprize.usecases.SureprizeUseCase;
import com.dortedex.net.nativelib.NativeLib;
import sureprize.SureprizeRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SureprizeUseCaseFactory implements Factory {
    private final FeatureUseCaseModule module;
    private final Provider<SureprizeRepository> storeProvider;
    private final Provider<NativeLib> nativeLibProvider;

    public SureprizeUseCaseFactory(FeatureUseCaseModule module, Provider<SureprizeRepository> storeProvider, Provider<NativeLib> nativeLibProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.nativeLibProvider = nativeLibProvider;
    }

    public static SureprizeUseCaseFactory create(FeatureUseCaseModule featureUseCaseModule, Provider<SureprizeRepository> provider, Provider<NativeLib> provider2) {
        return new SureprizeUseCaseFactory(featureUseCaseModule, provider, provider2);
    }

    @Override
    public SureprizeUseCase get() {
        // The module method is called anew on every get(). A null return is turned into a
        // NullPointerException with the message.
        return Preconditions.checkNotNull(this.module.provideSureprizeUseCase(this.storeProvider.get(), this.nativeLibProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
