/*
 * Static helper that obtains HistoryNewApiServices from an ApiModule and throws
 * NullPointerException with the @Provides message if the module yields null.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.ui.historyNew.components.HistoryNewApiServices;

import dagger.internal.Preconditions;

public final class HistoryApiServiceFactory {
    public static HistoryNewApiServices provideHistoryNewServiceNonNull(ApiModule instance) {
        return Preconditions.checkNotNull(instance.provideHistoryNewService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
