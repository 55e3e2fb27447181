/*
 * Makes LordenixDetailViewModel from two providers. get() takes a use case and a preferences
 * helper and hands them to newInstance, which runs the constructor. create or the constructor
 * store the providers, and they are called only in get().
 */
package com.dortedex.net.features.lordenix.detail.viewModels;

import com.dortedex.net.features.lordenixDashboard.usecase.LordenixDashboardUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LordenixDetailViewModel_Factory implements Factory<LordenixDetailViewModel> {
  private final Provider<LordenixDashboardUseCase> lordenixDashboardUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public LordenixDetailViewModel_Factory(Provider<LordenixDashboardUseCase> lordenixDashboardUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.lordenixDashboardUseCaseProvider = lordenixDashboardUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public LordenixDetailViewModel get() {
    // Every call asks both providers again and builds a separate view model.
    return newInstance(lordenixDashboardUseCaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static LordenixDetailViewModel_Factory create(Provider<LordenixDashboardUseCase> lordenixDashboardUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new LordenixDetailViewModel_Factory(lordenixDashboardUseCaseProvider, sharedPreferencesHelperProvider);
  }

  /**
   * Static entry point that builds the view model from dependencies already in hand, without going
   * through the providers.
   */
  public static LordenixDetailViewModel newInstance(LordenixDashboardUseCase lordenixDashboardUseCase, SharedPreferencesHelper sharedPreferencesHelper) {
    return new LordenixDetailViewModel(lordenixDashboardUseCase, sharedPreferencesHelper);
  }
}
