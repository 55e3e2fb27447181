/*
 * A Dagger factory for ByopRecommendationViewModel, holding one provider for the use case and one
 * for SharedPreferencesHelper. Each get draws from both providers and builds a new view model,
 * passing them in the constructor's order: the use case first, the preferences helper second.
 * create only wraps the two providers, and newInstance builds from instances already at hand.
 */
package com.dortedex.net.features.byop.recommendation.viewModels;

import com.dortedex.net.features.byop.recommendation.usecase.ByopRecommendationUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ByopRecommendationViewModel_Factory implements Factory<ByopRecommendationViewModel> {
  private final Provider<ByopRecommendationUseCase> byopRecommendationUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public ByopRecommendationViewModel_Factory(Provider<ByopRecommendationUseCase> byopRecommendationUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.byopRecommendationUseCaseProvider = byopRecommendationUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public ByopRecommendationViewModel get() {
    // Both providers are asked on every call, so whether instances are shared depends on how each
    // one is scoped.
    return newInstance(byopRecommendationUseCaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static ByopRecommendationViewModel_Factory create(Provider<ByopRecommendationUseCase> byopRecommendationUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new ByopRecommendationViewModel_Factory(byopRecommendationUseCaseProvider, sharedPreferencesHelperProvider);
  }

  public static ByopRecommendationViewModel newInstance(ByopRecommendationUseCase byopRecommendationUseCase, SharedPreferencesHelper sharedPreferencesHelper) {
    return new ByopRecommendationViewModel(byopRecommendationUseCase, sharedPreferencesHelper);
  }
}
