package app.di.factories;

import com.dortedex.net.features.transferBalance.services.TransferBalanceRepository;
import com.dortedex.net.features.transferBalance.userCases.TransferBalanceUseCase;

import javax.inject.Provider;

import provision.BindingFactory;
import provision.ProvisionChecks;

/**
 * Supplies TransferBalanceUseCase from the module, built from the repository provider. Each get()
 * makes a fresh module call.
 */
public final class TransferBalanceUseCaseFactory implements BindingFactory {

    private final UseCaseFactory module;
    private final Provider<TransferBalanceRepository> repositoryProvider;

    public TransferBalanceUseCaseFactory(UseCaseFactory module,
                                         Provider<TransferBalanceRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static TransferBalanceUseCaseFactory create(UseCaseFactory module,
                                                       Provider<TransferBalanceRepository> repositoryProvider) {
        return new TransferBalanceUseCaseFactory(module, repositoryProvider);
    }

    @Override
    public TransferBalanceUseCase get() {
        return ProvisionChecks.checkNotNull(
                module.provideTransferBalanceUseCase(repositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
