/*
 * Adapts NativeLibModule.providePrisaRaApi to Dagger's Factory interface so PrisaRaApi can be
 * requested from the graph.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.NativeLibModule;

import balanceconvertapi.PrisaRaApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies PrisaRaApi from NativeLibModule. It takes no providers, so each get() simply
 * calls the module.
 */
public final class PrisaRaApiFactory implements Factory<PrisaRaApi> {

    private final NativeLibModule module;

    public PrisaRaApiFactory(NativeLibModule module) {
        this.module = module;
    }

    public static PrisaRaApiFactory create(NativeLibModule module) {
        return new PrisaRaApiFactory(module);
    }

    @Override
    public PrisaRaApi get() {
        // If the module returns null, checkNotNull throws a NullPointerException with this message
        // instead of returning it.
        return Preconditions.checkNotNull(
                module.providePrisaRaApi(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
