/*
 * Builds a QuotaDonationUseCase from a QuotaDonationRepository through
 * FeatureUseCaseModule.provideQuotaDonationUseCase. Construction stores only the module and the
 * provider; the repository is requested when get() runs.
 */
package app.di.factories;

import com.dortedex.net.features.quotaDonation.repositories.QuotaDonationRepository;
import com.dortedex.net.features.quotaDonation.usecases.QuotaDonationUseCase;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class QuotaDonationUseCaseFactory implements Factory {
    private final FeatureUseCaseModule module;
    private final Provider<QuotaDonationRepository> repositoryProvider;

    public QuotaDonationUseCaseFactory(FeatureUseCaseModule module, Provider<QuotaDonationRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static QuotaDonationUseCaseFactory create(FeatureUseCaseModule featureUseCaseModule, Provider<QuotaDonationRepository> provider) {
        return new QuotaDonationUseCaseFactory(featureUseCaseModule, provider);
    }

    @Override
    public QuotaDonationUseCase get() {
        // Each call repeats the provider lookup and the module call. A null use case throws a
        // NullPointerException rather than being returned.
        return Preconditions.checkNotNull(this.module.provideQuotaDonationUseCase(this.repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
