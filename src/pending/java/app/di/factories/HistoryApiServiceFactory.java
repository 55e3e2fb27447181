package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import history.HistoryNewService;

import sh.b_2;
import sh.c_2;

public final class HistoryApiServiceFactory implements c_2 {
    /**
     * Static; needs only an ApiModule to obtain HistoryNewService.
     */
    public static HistoryNewService provideHistoryNewServiceNonNull(ApiModule instance) {
        return b_2.c(instance.provideHistoryNewService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
