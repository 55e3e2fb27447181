package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.features.lockUnlock.repository.LockUnlockApiService;

import sh.b_2;
import sh.c_2;

public final class LockUnlockApiServiceFactory implements c_2 {
    /**
     * Static and takes the ApiModule directly, so no factory instance or provider is involved.
     */
    public static LockUnlockApiService provideLockUnlockServiceNonNull(ApiModule instance) {
        return b_2.c(instance.provideLockUnlockService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
