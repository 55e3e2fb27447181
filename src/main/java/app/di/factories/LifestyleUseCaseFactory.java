/*
 * Supplies an EntertainmentUseCase, not a type named after the class. The use case comes from
 * FeatureUseCaseModule.provideEntertainmentUseCase, which gets the EntertainmentApiService this
 * factory's provider returns. The module and provider are fixed at construction, and each get()
 * repeats the call without keeping the result.
 */
package app.di.factories;

import com.dortedex.net.features.entertainment.useCases.EntertainmentUseCase;
import com.dortedex.net.ui.homePage.entertainment.components.EntertainmentApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LifestyleUseCaseFactory implements Factory<EntertainmentUseCase> {
  private final FeatureUseCaseModule module;

  private final Provider<EntertainmentApiService> entertainmentApiServiceProvider;

  public LifestyleUseCaseFactory(FeatureUseCaseModule module, Provider<EntertainmentApiService> entertainmentApiServiceProvider) {
    this.module = module;
    this.entertainmentApiServiceProvider = entertainmentApiServiceProvider;
  }

  @Override
  public EntertainmentUseCase get() {
    // The provider is asked for the API service before the module method runs, and a null use case
    // from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideEntertainmentUseCase(entertainmentApiServiceProvider.get()));
  }

  public static LifestyleUseCaseFactory create(FeatureUseCaseModule module, Provider<EntertainmentApiService> entertainmentApiServiceProvider) {
    return new LifestyleUseCaseFactory(module, entertainmentApiServiceProvider);
  }
}
