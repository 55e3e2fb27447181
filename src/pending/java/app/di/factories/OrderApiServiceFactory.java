package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.features.order.services.OrderApiService;

import sh.b_2;
import sh.c_2;

public final class OrderApiServiceFactory implements c_2 {
    /**
     * Static and needs only an ApiModule; it calls provideOrderApiServices once per call.
     */
    public static OrderApiService provideOrderApiServicesNonNull(ApiModule instance) {
        return b_2.c(instance.provideOrderApiServices(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
