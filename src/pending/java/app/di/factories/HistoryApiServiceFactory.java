package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import history.HistoryNewService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class HistoryApiServiceFactory implements Factory {
    /**
     * Static; needs only an ApiModule to obtain HistoryNewService.
     */
    public static HistoryNewService provideHistoryNewServiceNonNull(ApiModule instance) {
        return Preconditions.checkNotNull(instance.provideHistoryNewService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
