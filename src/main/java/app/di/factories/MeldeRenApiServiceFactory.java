/*
 * Reads MeldeRenApiService from an ApiModule through one static method. A null from
 * provideMeldeRenApiService ends in a NullPointerException with the @Provides message.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.ui.homePage.buyPackage.melderen.MeldeRenApiService;

import dagger.internal.Preconditions;

public final class MeldeRenApiServiceFactory {
    /**
     * Static; needs only an ApiModule to obtain MeldeRenApiService.
     */
    public static MeldeRenApiService provideMeldeRenApiServiceNonNull(ApiModule instance) {
        return Preconditions.checkNotNull(instance.provideMeldeRenApiService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
