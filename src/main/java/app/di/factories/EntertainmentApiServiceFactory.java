/*
 * Provides EntertainmentApiService from an ApiModule in two ways: through a Factory instance that
 * keeps the module, or through a static method for callers that already hold one.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.ui.homePage.entertainment.components.EntertainmentApiService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class EntertainmentApiServiceFactory implements Factory {
    private final ApiModule module;

    public EntertainmentApiServiceFactory(ApiModule module) {
        this.module = module;
    }

    public static EntertainmentApiServiceFactory create(ApiModule apiModule) {
        return new EntertainmentApiServiceFactory(apiModule);
    }

    public static EntertainmentApiService provideEntertainmentServiceNonNull(ApiModule instance) {
        return Preconditions.checkNotNull(instance.provideEntertainmentService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EntertainmentApiService get() {
        return provideEntertainmentServiceNonNull(this.module);
    }
}
