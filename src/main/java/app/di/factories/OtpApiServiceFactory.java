/*
 * Static helper that returns the ApiModule's OtpApiService and turns a null result into a
 * NullPointerException.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.ui.splashLogin.componens.OtpApiService;

import dagger.internal.Preconditions;

public final class OtpApiServiceFactory {
    public static OtpApiService provideOtpServiceNonNull(ApiModule instance) {
        return Preconditions.checkNotNull(instance.provideOtpService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
