/*
 * Provides PaymentApiService from an ApiModule in two ways: through a Factory instance holding the
 * module, or through a static method for callers that already have one.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.payment.components.PaymentApiService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PaymentApiServiceFactory implements Factory {
    private final ApiModule module;

    public PaymentApiServiceFactory(ApiModule module) {
        this.module = module;
    }

    public static PaymentApiServiceFactory create(ApiModule apiModule) {
        return new PaymentApiServiceFactory(apiModule);
    }

    /**
     * get() delegates here, so both paths share one null check, which throws a
     * NullPointerException.
     */
    public static PaymentApiService providePaymentServiceNonNull(ApiModule instance) {
        return Preconditions.checkNotNull(instance.providePaymentService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PaymentApiService get() {
        return providePaymentServiceNonNull(this.module);
    }
}
