/*
 * Static helper that takes LockUnlockApiService from an ApiModule and turns a null result into a
 * NullPointerException; no instance or state is involved.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.features.lockUnlock.repository.LockUnlockApiService;

import dagger.internal.Preconditions;

public final class LockUnlockApiServiceFactory {
    public static LockUnlockApiService provideLockUnlockServiceNonNull(ApiModule instance) {
        return Preconditions.checkNotNull(instance.provideLockUnlockService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
