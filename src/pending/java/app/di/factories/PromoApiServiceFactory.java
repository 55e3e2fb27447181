package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.features.promo.services.PromoApiService;

import sh.b_2;
import sh.c_2;

public final class PromoApiServiceFactory implements c_2 {
    /**
     * Static; obtains PromoApiService directly from the given ApiModule.
     */
    public static PromoApiService providePromoApiServicesNonNull(ApiModule instance) {
        return b_2.c(instance.providePromoApiServices(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
