/*
 * Builds AxisTalkViewModel instances for Dagger from three providers held since construction. Each
 * get() call reads one value from each provider and passes them to newInstance, which always
 * creates a new view model. Whether the use cases and preferences helper are shared between view
 * models depends on how those providers are bound.
 */
package com.dortedex.net.features.axistalk.viewmodels;

import com.dortedex.net.features.analytics.usecase.AnalyticUseCase;
import com.dortedex.net.features.axistalk.usecases.AxisTalkUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AxisTalkViewModel_Factory implements Factory<AxisTalkViewModel> {
  private final Provider<AxisTalkUseCase> axisTalkUseCaseProvider;

  private final Provider<AnalyticUseCase> analyticUseCaseProvider;

  private final Provider<SharedPreferencesHelper> prefsProvider;

  public AxisTalkViewModel_Factory(Provider<AxisTalkUseCase> axisTalkUseCaseProvider, Provider<AnalyticUseCase> analyticUseCaseProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.axisTalkUseCaseProvider = axisTalkUseCaseProvider;
    this.analyticUseCaseProvider = analyticUseCaseProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AxisTalkViewModel get() {
    // The providers are read in constructor-parameter order: AxisTalk use case, analytics use
    // case, then preferences.
    return newInstance(axisTalkUseCaseProvider.get(), analyticUseCaseProvider.get(), prefsProvider.get());
  }

  public static AxisTalkViewModel_Factory create(Provider<AxisTalkUseCase> axisTalkUseCaseProvider, Provider<AnalyticUseCase> analyticUseCaseProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new AxisTalkViewModel_Factory(axisTalkUseCaseProvider, analyticUseCaseProvider, prefsProvider);
  }

  /**
   * Builds the view model directly for callers that already hold all three dependencies.
   */
  public static AxisTalkViewModel newInstance(AxisTalkUseCase axisTalkUseCase, AnalyticUseCase analyticUseCase, SharedPreferencesHelper prefs) {
    return new AxisTalkViewModel(axisTalkUseCase, analyticUseCase, prefs);
  }
}
