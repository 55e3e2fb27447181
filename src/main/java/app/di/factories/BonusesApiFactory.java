/*
 * Exposes NativeLibModule.provideBonusesApi as a Dagger Factory for BonusesApi; it needs no other
 * dependency and calls the module on every get().
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.NativeLibModule;
import com.dortedex.net.nativelib.api.bonus.BonusesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BonusesApiFactory implements Factory<BonusesApi> {

    private final NativeLibModule module;

    public BonusesApiFactory(NativeLibModule module) {
        this.module = module;
    }

    public static BonusesApiFactory create(NativeLibModule module) {
        return new BonusesApiFactory(module);
    }

    @Override
    public BonusesApi get() {
        // Throws NullPointerException with the message below if the module returns null.
        return Preconditions.checkNotNull(
                module.provideBonusesApi(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
