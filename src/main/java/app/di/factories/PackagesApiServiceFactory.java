/*
 * Static helper that reads PackagesApiService from an ApiModule and turns a null result into a
 * NullPointerException with the @Provides message.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.ui.homePage.buyPackage.components.PackagesApiService;

import dagger.internal.Preconditions;

public final class PackagesApiServiceFactory {
    public static PackagesApiService providePackageServiceNonNull(ApiModule instance) {
        return Preconditions.checkNotNull(instance.providePackageService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
