/*
 * Dagger factory for LifestyleEntertainmentViewModel. It stores Providers for the entertainment
 * use case and the preferences helper. Every get() reads both, use case first, and passes them to
 * newInstance, which builds a new view model each time.
 */
package com.dortedex.net.features.lifestyle.entertainment.presentation.viewmodels;

import com.dortedex.net.features.entertainment.useCases.EntertainmentUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LifestyleEntertainmentViewModel_Factory implements Factory<LifestyleEntertainmentViewModel> {
  private final Provider<EntertainmentUseCase> entertainmentUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public LifestyleEntertainmentViewModel_Factory(Provider<EntertainmentUseCase> entertainmentUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.entertainmentUseCaseProvider = entertainmentUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public LifestyleEntertainmentViewModel get() {
    // If either provider throws, no view model is created and the exception passes to the caller.
    return newInstance(entertainmentUseCaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static LifestyleEntertainmentViewModel_Factory create(Provider<EntertainmentUseCase> entertainmentUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new LifestyleEntertainmentViewModel_Factory(entertainmentUseCaseProvider, sharedPreferencesHelperProvider);
  }

  /**
   * Lets a caller build the view model from values it already holds, skipping the providers.
   */
  public static LifestyleEntertainmentViewModel newInstance(EntertainmentUseCase entertainmentUseCase, SharedPreferencesHelper sharedPreferencesHelper) {
    return new LifestyleEntertainmentViewModel(entertainmentUseCase, sharedPreferencesHelper);
  }
}
