/*
 * Supplies a MoEngageHelper by reading the Application from its provider and passing it to
 * MoengageModule.provideMoengageHelper; both steps run again on each get(), with no caching in
 * this class.
 */
package app.di.factories;

import android.app.Application;

import com.dortedex.net.helper.MoEngageHelper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoengageHelperFactory implements Factory<MoEngageHelper> {

    private final MoengageModule module;
    private final Provider<Application> applicationProvider;

    public MoengageHelperFactory(MoengageModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static MoengageHelperFactory create(MoengageModule module,
                                               Provider<Application> applicationProvider) {
        return new MoengageHelperFactory(module, applicationProvider);
    }

    @Override
    public MoEngageHelper get() {
        // Null from the module is not passed on: checkNotNull throws a NullPointerException with
        // the message below.
        return Preconditions.checkNotNull(
                module.provideMoengageHelper(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
