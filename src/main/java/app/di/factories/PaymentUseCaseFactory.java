/*
 * Builds a PaymentUseCase from a PaymentRepository through
 * FeatureUseCaseModule.providePaymentUseCase, and asks the repository provider only when get()
 * runs.
 */
package app.di.factories;

import com.dortedex.net.features.payment.services.PaymentRepository;
import com.dortedex.net.features.payment.useCases.PaymentUseCase;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PaymentUseCaseFactory implements Factory {
    private final FeatureUseCaseModule module;
    private final Provider<PaymentRepository> repositoryProvider;

    public PaymentUseCaseFactory(FeatureUseCaseModule module, Provider<PaymentRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static PaymentUseCaseFactory create(FeatureUseCaseModule featureUseCaseModule, Provider<PaymentRepository> provider) {
        return new PaymentUseCaseFactory(featureUseCaseModule, provider);
    }

    @Override
    public PaymentUseCase get() {
        // Every call fetches the repository again and reruns the module method, so any sharing
        // depends on the provider's binding. A null result throws a NullPointerException.
        return Preconditions.checkNotNull(this.module.providePaymentUseCase(this.repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
