package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.ui.splashLogin.componens.DisclaimerService;

import sh.b_2;
import sh.c_2;

public final class DisclaimerServiceFactory implements c_2 {
    /**
     * Static, so callers need only an ApiModule and no factory instance.
     */
    public static DisclaimerService provideDisclaimerServiceNonNull(ApiModule instance) {
        return b_2.c(instance.provideDisclaimerService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
