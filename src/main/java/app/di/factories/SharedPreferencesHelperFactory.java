/*
 * Supplies the SharedPreferencesHelper that AppModule.provideSharedPreferencesHelper builds from
 * the Application. Several repository factories take this helper through a Provider. The
 * Application is read from its provider on every get(), not at construction.
 */
package app.di.factories;

import android.app.Application;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import module.AppModule;

public final class SharedPreferencesHelperFactory implements Factory<SharedPreferencesHelper> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public SharedPreferencesHelperFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferencesHelper get() {
    // The module gets the Application straight from the provider, and a null helper is rejected
    // with an exception.
    return Preconditions.checkNotNullFromProvides(module.provideSharedPreferencesHelper(applicationProvider.get()));
  }

  public static SharedPreferencesHelperFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new SharedPreferencesHelperFactory(module, applicationProvider);
  }
}
