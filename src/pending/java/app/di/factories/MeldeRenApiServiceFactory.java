package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.ui.homePage.buyPackage.melderen.MeldeRenApiService;

import sh.b_2;
import sh.c_2;

public final class MeldeRenApiServiceFactory implements c_2 {
    /**
     * Static; needs only an ApiModule to obtain MeldeRenApiService.
     */
    public static MeldeRenApiService provideMeldeRenApiServiceNonNull(ApiModule instance) {
        return b_2.c(instance.provideMeldeRenApiService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
