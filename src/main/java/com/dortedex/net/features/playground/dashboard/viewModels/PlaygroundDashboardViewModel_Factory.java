/*
 * Builds PlaygroundDashboardViewModel for Dagger from five providers, one for each constructor
 * argument. create only stores the providers. get reads all five on every call and passes them to
 * newInstance in constructor order, so each get returns a new view model. newInstance can also be
 * called with ready-made dependencies, which skips the providers entirely.
 */
package com.dortedex.net.features.playground.dashboard.viewModels;

import com.dortedex.net.features.lordenixDashboard.usecase.LordenixDashboardUseCase;
import com.dortedex.net.features.bonus.usecase.BonusesUseCase;
import com.dortedex.net.features.playground.sureprize.usecases.SureprizeUseCase;
import com.dortedex.net.features.playground.topupsureprize.usecases.TopUpSureprizeUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaygroundDashboardViewModel_Factory implements Factory<PlaygroundDashboardViewModel> {
  private final Provider<SureprizeUseCase> sureprizeUseCaseProvider;

  private final Provider<TopUpSureprizeUseCase> topUpSureprizeUseCaseProvider;

  private final Provider<BonusesUseCase> bonusesUseCaseProvider;

  private final Provider<LordenixDashboardUseCase> lordenixDashboardUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  /**
   * The constructor keeps the providers without calling them, so no use case is obtained until get
   * runs.
   */
  public PlaygroundDashboardViewModel_Factory(Provider<SureprizeUseCase> sureprizeUseCaseProvider, Provider<TopUpSureprizeUseCase> topUpSureprizeUseCaseProvider, Provider<BonusesUseCase> bonusesUseCaseProvider, Provider<LordenixDashboardUseCase> lordenixDashboardUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.sureprizeUseCaseProvider = sureprizeUseCaseProvider;
    this.topUpSureprizeUseCaseProvider = topUpSureprizeUseCaseProvider;
    this.bonusesUseCaseProvider = bonusesUseCaseProvider;
    this.lordenixDashboardUseCaseProvider = lordenixDashboardUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public PlaygroundDashboardViewModel get() {
    // The arguments follow the view model's constructor order: sureprize, top-up sureprize,
    // bonuses, Lordenix dashboard, then preferences. Changing that constructor means changing this
    // call and newInstance together.
    return newInstance(sureprizeUseCaseProvider.get(), topUpSureprizeUseCaseProvider.get(), bonusesUseCaseProvider.get(), lordenixDashboardUseCaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  /**
   * Does the same as the constructor, but as a static entry point.
   */
  public static PlaygroundDashboardViewModel_Factory create(Provider<SureprizeUseCase> sureprizeUseCaseProvider, Provider<TopUpSureprizeUseCase> topUpSureprizeUseCaseProvider, Provider<BonusesUseCase> bonusesUseCaseProvider, Provider<LordenixDashboardUseCase> lordenixDashboardUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new PlaygroundDashboardViewModel_Factory(sureprizeUseCaseProvider, topUpSureprizeUseCaseProvider, bonusesUseCaseProvider, lordenixDashboardUseCaseProvider, sharedPreferencesHelperProvider);
  }

  /**
   * Takes the dependencies themselves rather than providers and caches nothing, so each call makes
   * a separate view model.
   */
  public static PlaygroundDashboardViewModel newInstance(SureprizeUseCase sureprizeUseCase, TopUpSureprizeUseCase topUpSureprizeUseCase, BonusesUseCase bonusesUseCase, LordenixDashboardUseCase lordenixDashboardUseCase, SharedPreferencesHelper sharedPreferencesHelper) {
    return new PlaygroundDashboardViewModel(sureprizeUseCase, topUpSureprizeUseCase, bonusesUseCase, lordenixDashboardUseCase, sharedPreferencesHelper);
  }
}
