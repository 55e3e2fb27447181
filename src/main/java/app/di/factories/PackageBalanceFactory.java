/*
 * Wires the top-up balance repository into the dependency graph from three providers, each read at
 * the moment get() runs rather than when the factory is built. The providers are read left to
 * right, API services first and the preferences helper last, so a failure in an earlier provider
 * stops the later ones from being asked.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.nativelib.api.packagebalance.PackageBalanceApi;

import javax.inject.Provider;

import com.dortedex.net.features.topUpBalance.services.TopUpBalanceRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies TopUpBalanceRepository from RepositoryModule using API services, PackageBalanceApi
 * and SharedPreferencesHelper. Nothing is cached, so each get() builds through the module again.
 */
public final class PackageBalanceFactory implements Factory<TopUpBalanceRepository> {

    private final RepositoryModule module;
    /**
     * Passed as the first argument to providePackageBalanceRepository.
     */
    private final Provider<AxisnetApiServices> apiServicesProvider;
    /**
     * Passed second; the module receives a fresh get() result from it on each call.
     */
    private final Provider<PackageBalanceApi> packageBalanceApiProvider;
    /**
     * Passed third, so the repository gets the preferences helper this provider yields at call
     * time.
     */
    private final Provider<SharedPreferencesHelper> preferencesProvider;

    public PackageBalanceFactory(RepositoryModule module,
                                 Provider<AxisnetApiServices> apiServicesProvider,
                                 Provider<PackageBalanceApi> packageBalanceApiProvider,
                                 Provider<SharedPreferencesHelper> preferencesProvider) {
        this.module = module;
        this.apiServicesProvider = apiServicesProvider;
        this.packageBalanceApiProvider = packageBalanceApiProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static PackageBalanceFactory create(RepositoryModule module,
                                               Provider<AxisnetApiServices> apiServicesProvider,
                                               Provider<PackageBalanceApi> packageBalanceApiProvider,
                                               Provider<SharedPreferencesHelper> preferencesProvider) {
        return new PackageBalanceFactory(module, apiServicesProvider, packageBalanceApiProvider, preferencesProvider);
    }

    @Override
    public TopUpBalanceRepository get() {
        // A null repository from providePackageBalanceRepository ends in a NullPointerException
        // with the message below rather than reaching the caller.
        return Preconditions.checkNotNull(
                module.providePackageBalanceRepository(
                        apiServicesProvider.get(),
                        packageBalanceApiProvider.get(),
                        preferencesProvider.get()
                ),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
