/*
 * Dagger factory for LifestyleDashboardViewModel. It holds Providers for the ZenvaVikUseCase, the
 * entertainment use case and the preferences helper. Each get() draws one value from each
 * provider, in that order, and hands them to newInstance, which calls the constructor, so each
 * get() returns a new view model.
 */
package com.dortedex.net.features.lifestyle.dashboard.viewModels;

import com.dortedex.net.features.entertainment.useCases.EntertainmentUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.ui.homePage.entertainment.usecase.ZenvaVikUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LifestyleDashboardViewModel_Factory implements Factory<LifestyleDashboardViewModel> {
  private final Provider<ZenvaVikUseCase> zenvaVikUseCaseProvider;

  private final Provider<EntertainmentUseCase> entertainmentUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public LifestyleDashboardViewModel_Factory(Provider<ZenvaVikUseCase> zenvaVikUseCaseProvider, Provider<EntertainmentUseCase> entertainmentUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.zenvaVikUseCaseProvider = zenvaVikUseCaseProvider;
    this.entertainmentUseCaseProvider = entertainmentUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public LifestyleDashboardViewModel get() {
    // Providers are read left to right. An exception from one stops the rest, and no view model is
    // built.
    return newInstance(zenvaVikUseCaseProvider.get(), entertainmentUseCaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static LifestyleDashboardViewModel_Factory create(Provider<ZenvaVikUseCase> zenvaVikUseCaseProvider, Provider<EntertainmentUseCase> entertainmentUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new LifestyleDashboardViewModel_Factory(zenvaVikUseCaseProvider, entertainmentUseCaseProvider, sharedPreferencesHelperProvider);
  }

  /**
   * Builds the view model from values already in hand, in the same three-argument order as the
   * constructor.
   */
  public static LifestyleDashboardViewModel newInstance(ZenvaVikUseCase zenvaVikUseCase, EntertainmentUseCase entertainmentUseCase, SharedPreferencesHelper sharedPreferencesHelper) {
    return new LifestyleDashboardViewModel(zenvaVikUseCase, entertainmentUseCase, sharedPreferencesHelper);
  }
}
