package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.ui.splashLogin.componens.OtpApiService;

import sh.b_2;
import sh.c_2;

public final class OtpApiServiceFactory implements c_2 {
    /**
     * Static; obtains OtpApiService directly from the given ApiModule.
     */
    public static OtpApiService provideOtpServiceNonNull(ApiModule instance) {
        return b_2.c(instance.provideOtpService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
