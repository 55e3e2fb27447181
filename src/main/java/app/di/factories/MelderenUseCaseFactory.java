/*
 * Turns a MelderenRepository into a MelderenUseCase through
 * FeatureUseCaseModule.provideMelderenUseCase. The repository is taken from its provider only when
 * get() runs; construction only stores the module and the provider.
 */
package app.di.factories;

import com.dortedex.net.features.payment.services.MelderenRepository;
import com.dortedex.net.features.payment.useCases.MelderenUseCase;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies MelderenUseCase through FeatureUseCaseModule, using a MelderenRepository provider.
 */
public final class MelderenUseCaseFactory implements Factory {
    private final FeatureUseCaseModule module;
    private final Provider<MelderenRepository> repositoryProvider;

    public MelderenUseCaseFactory(FeatureUseCaseModule module, Provider<MelderenRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static MelderenUseCaseFactory create(FeatureUseCaseModule featureUseCaseModule, Provider<MelderenRepository> provider) {
        return new MelderenUseCaseFactory(featureUseCaseModule, provider);
    }

    @Override
    public MelderenUseCase get() {
        // The repository is fetched from the provider on every call, so any sharing of it comes
        // from that provider's binding. A null use case throws a NullPointerException.
        return Preconditions.checkNotNull(this.module.provideMelderenUseCase(this.repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
