/*
 * A Dagger factory that yields the Application held by an ApplicationModule. Both get and the
 * static provide methods call into the module, and checkNotNullFromProvides throws on a null
 * result instead of passing it on.
 */
package application;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModuleFactory implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationModuleFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static ApplicationModuleFactory create(ApplicationModule module) {
    return new ApplicationModuleFactory(module);
  }

  public static Application provideApplication(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }

  /**
   * Each call gets a new DestinationFactoryImpl from the module; get never goes through here.
   */
  public static navigation.DestinationFactory provideRepository(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository());
  }
}
