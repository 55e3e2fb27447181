package app.di.factories;

import com.dortedex.net.dagger.modules.NativeLibModule;

import zenvavik.ZenvaVikUrls;
import provision.BindingFactory;
import provision.ProvisionChecks;

/**
 * Supplies ZenvaVikUrls through provideZenvaVikApi on NativeLibModule. It takes no providers.
 */
public final class ZenvaVikApiFactory implements BindingFactory {

    private final NativeLibModule module;

    public ZenvaVikApiFactory(NativeLibModule module) {
        this.module = module;
    }

    public static ZenvaVikApiFactory create(NativeLibModule module) {
        return new ZenvaVikApiFactory(module);
    }

    @Override
    public ZenvaVikUrls get() {
        return ProvisionChecks.checkNotNull(
                module.provideZenvaVikApi(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
