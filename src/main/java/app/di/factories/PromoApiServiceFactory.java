/*
 * Static helper that obtains PromoApiService from an ApiModule and throws NullPointerException
 * with the @Provides message on a null result.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.features.promo.services.PromoApiService;

import dagger.internal.Preconditions;

public final class PromoApiServiceFactory {
    public static PromoApiService providePromoApiServicesNonNull(ApiModule instance) {
        return Preconditions.checkNotNull(instance.providePromoApiServices(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
