/*
 * Static helper that asks an ApiModule for its OrderApiService and throws NullPointerException
 * with the @Provides message if the result is null.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.features.order.services.OrderApiService;

import dagger.internal.Preconditions;

public final class OrderApiServiceFactory {
    public static OrderApiService provideOrderApiServicesNonNull(ApiModule instance) {
        return Preconditions.checkNotNull(instance.provideOrderApiServices(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
