/*
 * Builds LordenixDashboardViewModel from the lordenixDashboard package. get() pulls the use case
 * and the preferences helper from their providers and passes them to newInstance, which calls the
 * constructor. create and the constructor only store the providers.
 */
package com.dortedex.net.features.lordenix.dashboard.viewModels;

import com.dortedex.net.features.lordenixDashboard.usecase.LordenixDashboardUseCase;
import com.dortedex.net.features.lordenixDashboard.viewmodels.LordenixDashboardViewModel;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LordenixDashboardViewModel_Factory implements Factory<LordenixDashboardViewModel> {
  private final Provider<LordenixDashboardUseCase> lordenixDashboardUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public LordenixDashboardViewModel_Factory(Provider<LordenixDashboardUseCase> lordenixDashboardUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.lordenixDashboardUseCaseProvider = lordenixDashboardUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public LordenixDashboardViewModel get() {
    // Nothing is cached here, so each get() yields a new view model. Keeping it across
    // configuration changes is left to whoever calls this.
    return newInstance(lordenixDashboardUseCaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static LordenixDashboardViewModel_Factory create(Provider<LordenixDashboardUseCase> lordenixDashboardUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new LordenixDashboardViewModel_Factory(lordenixDashboardUseCaseProvider, sharedPreferencesHelperProvider);
  }

  /**
   * Static, so a caller that already holds the two dependencies can build the view model without
   * any provider.
   */
  public static LordenixDashboardViewModel newInstance(LordenixDashboardUseCase lordenixDashboardUseCase, SharedPreferencesHelper sharedPreferencesHelper) {
    return new LordenixDashboardViewModel(lordenixDashboardUseCase, sharedPreferencesHelper);
  }
}
