package app.di.factories;

import com.dortedex.net.dagger.modules.NativeLibModule;
import com.dortedex.net.nativelib.api.bonus.BonusesApi;

import provision.BindingFactory;
import provision.ProvisionChecks;

/**
 * Supplies BonusesApi from NativeLibModule. It has no providers, so each get() calls the module
 * directly.
 */
public final class BonusesApiFactory implements BindingFactory {

    private final NativeLibModule module;

    public BonusesApiFactory(NativeLibModule module) {
        this.module = module;
    }

    public static BonusesApiFactory create(NativeLibModule module) {
        return new BonusesApiFactory(module);
    }

    @Override
    public BonusesApi get() {
        return ProvisionChecks.checkNotNull(
                module.provideBonusesApi(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
