/*
 * Supplies a TransferBalanceUseCase by taking a TransferBalanceRepository from its provider and
 * handing it to FeatureUseCaseModule.provideTransferBalanceUseCase. Since a factory such as
 * TransferBalanceRepositoryFactory is itself a provider, the repository may be rebuilt on each
 * get() unless the provider passed in caches it.
 */
package app.di.factories;

import com.dortedex.net.features.transferBalance.services.TransferBalanceRepository;
import com.dortedex.net.features.transferBalance.userCases.TransferBalanceUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferBalanceUseCaseFactory implements Factory<TransferBalanceUseCase> {

    private final FeatureUseCaseModule module;
    private final Provider<TransferBalanceRepository> repositoryProvider;

    public TransferBalanceUseCaseFactory(FeatureUseCaseModule module,
                                         Provider<TransferBalanceRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static TransferBalanceUseCaseFactory create(FeatureUseCaseModule module,
                                                       Provider<TransferBalanceRepository> repositoryProvider) {
        return new TransferBalanceUseCaseFactory(module, repositoryProvider);
    }

    @Override
    public TransferBalanceUseCase get() {
        // The repository is fetched per call; a null use case from the module is turned into a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideTransferBalanceUseCase(repositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
