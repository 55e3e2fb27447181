/*
 * Static helper that asks an ApiModule for its DisclaimerService and turns a null result into a
 * NullPointerException; it holds no state.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.ui.splashLogin.componens.DisclaimerService;

import dagger.internal.Preconditions;

public final class DisclaimerServiceFactory {
    public static DisclaimerService provideDisclaimerServiceNonNull(ApiModule instance) {
        return Preconditions.checkNotNull(instance.provideDisclaimerService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
