/*
 * Supplies a PaymentRepository by passing the current value of the AxisnetApiServices provider to
 * RepositoryModule.providePaymentRepository whenever get() is called. PaymentUseCaseFactory in
 * this package takes this type as its input.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.features.payment.services.PaymentRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PaymentRepositoryFactory implements Factory {
    private final RepositoryModule module;
    private final Provider<AxisnetApiServices> apiServicesProvider;

    public PaymentRepositoryFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider) {
        this.module = module;
        this.apiServicesProvider = apiServicesProvider;
    }

    public static PaymentRepositoryFactory create(RepositoryModule repositoryModule, Provider<AxisnetApiServices> provider) {
        return new PaymentRepositoryFactory(repositoryModule, provider);
    }

    @Override
    public PaymentRepository get() {
        // There is no caching: each call rereads the provider and reruns the module. A null from
        // the module throws a NullPointerException.
        return Preconditions.checkNotNull(this.module.providePaymentRepository(this.apiServicesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
