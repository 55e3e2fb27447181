package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.ui.homePage.buyPackage.components.PackagesApiService;

import sh.b_2;
import sh.c_2;

public final class PackagesApiServiceFactory implements c_2 {
    /**
     * Static; takes the ApiModule directly and calls providePackageService on each call.
     */
    public static PackagesApiService providePackageServiceNonNull(ApiModule instance) {
        return b_2.c(instance.providePackageService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
