/*
 * Supplies a TransferBalanceRepository by reading AxisnetApiServices from its provider and passing
 * it to RepositoryModule.provideTransferBalanceRepository; every get() does both again and stores
 * nothing. Being a Factory, it can itself serve as the repository provider that
 * TransferBalanceUseCaseFactory takes.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.features.transferBalance.services.TransferBalanceRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferBalanceRepositoryFactory implements Factory<TransferBalanceRepository> {

    private final RepositoryModule module;
    private final Provider<AxisnetApiServices> apiServicesProvider;

    public TransferBalanceRepositoryFactory(RepositoryModule module,
                                            Provider<AxisnetApiServices> apiServicesProvider) {
        this.module = module;
        this.apiServicesProvider = apiServicesProvider;
    }

    public static TransferBalanceRepositoryFactory create(RepositoryModule module,
                                                          Provider<AxisnetApiServices> apiServicesProvider) {
        return new TransferBalanceRepositoryFactory(module, apiServicesProvider);
    }

    @Override
    public TransferBalanceRepository get() {
        // A null repository from the module ends in a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideTransferBalanceRepository(apiServicesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
