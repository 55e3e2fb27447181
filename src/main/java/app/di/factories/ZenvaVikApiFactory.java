/*
 * Lets the graph request ZenvaVikUrls as a Factory: every get() calls NativeLibModule again and
 * keeps no result.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.NativeLibModule;

import zenvavik.ZenvaVikUrls;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ZenvaVikUrls through provideZenvaVikApi on NativeLibModule. It takes no providers.
 */
public final class ZenvaVikApiFactory implements Factory<ZenvaVikUrls> {

    private final NativeLibModule module;

    public ZenvaVikApiFactory(NativeLibModule module) {
        this.module = module;
    }

    public static ZenvaVikApiFactory create(NativeLibModule module) {
        return new ZenvaVikApiFactory(module);
    }

    @Override
    public ZenvaVikUrls get() {
        // A null from the module makes checkNotNull throw a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                module.provideZenvaVikApi(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
