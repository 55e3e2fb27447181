/*
 * Supplies a FirebaseHelper by taking the Application from its provider and handing it to
 * FirebaseModule.provideFirebaseHelper. No instance is kept, so repeated get() calls return
 * whatever the module builds each time.
 */
package app.di.factories;

import android.app.Application;

import com.dortedex.net.helper.FirebaseHelper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseHelperFactory implements Factory<FirebaseHelper> {

    private final FirebaseModule module;
    private final Provider<Application> applicationProvider;

    public FirebaseHelperFactory(FirebaseModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static FirebaseHelperFactory create(FirebaseModule module,
                                               Provider<Application> applicationProvider) {
        return new FirebaseHelperFactory(module, applicationProvider);
    }

    @Override
    public FirebaseHelper get() {
        // The provider is queried on every call; a null helper from the module becomes a
        // NullPointerException with the given message.
        return Preconditions.checkNotNull(
                module.provideFirebaseHelper(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
