/*
 * Sits one level above the repository factories: the IxlaTroRepository it consumes comes from
 * another provider, so the use case is wired on top of whatever that provider yields at the moment
 * get() runs.
 */
package app.di.factories;

import com.dortedex.net.features.ixlaTro.services.IxlaTroRepository;
import com.dortedex.net.features.ixlaTro.useCases.IxlaTroUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies IxlaTroUseCase from the module, built from a IxlaTroRepository. Each get()
 * calls the module again.
 */
public final class IxlaTroUseCaseFactory implements Factory<IxlaTroUseCase> {

    private final FeatureUseCaseModule module;
    /**
     * Source of the repository passed to the module; queried once per get().
     */
    private final Provider<IxlaTroRepository> repositoryProvider;

    public IxlaTroUseCaseFactory(FeatureUseCaseModule module,
                                       Provider<IxlaTroRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static IxlaTroUseCaseFactory create(FeatureUseCaseModule module,
                                                     Provider<IxlaTroRepository> repositoryProvider) {
        return new IxlaTroUseCaseFactory(module, repositoryProvider);
    }

    @Override
    public IxlaTroUseCase get() {
        // A null use case from the module is rejected here with a NullPointerException carrying
        // this message, so callers never receive null.
        return Preconditions.checkNotNull(
                module.provideIxlaTroUseCase(repositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
