/*
 * Supplies an AppsFlyerHelper by fetching the Application from its provider and passing it to
 * AppsFlyerModule.provideAppsFlyerHelper; each get() repeats both steps, with no caching here.
 */
package app.di.factories;

import android.app.Application;

import com.dortedex.net.helper.AppsFlyerHelper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppsFlyerHelperFactory implements Factory<AppsFlyerHelper> {

    private final AppsFlyerModule module;
    private final Provider<Application> applicationProvider;

    public AppsFlyerHelperFactory(AppsFlyerModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static AppsFlyerHelperFactory create(AppsFlyerModule module, Provider<Application> applicationProvider) {
        return new AppsFlyerHelperFactory(module, applicationProvider);
    }

    @Override
    public AppsFlyerHelper get() {
        // The Application is fetched at call time, not at construction, and a null result from the
        // module ends in a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideAppsFlyerHelper(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
