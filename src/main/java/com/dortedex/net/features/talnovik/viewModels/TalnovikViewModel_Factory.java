/*
 * Builds TalnovikViewModel for Dagger from providers of SharedPreferencesHelper and
 * TalnovikUseCase. get() asks both providers each time and passes the results to newInstance,
 * which always constructs a new view model. create only wraps the two providers.
 */
package com.dortedex.net.features.talnovik.viewModels;

import com.dortedex.net.features.talnovik.useCases.TalnovikUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TalnovikViewModel_Factory implements Factory<TalnovikViewModel> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<TalnovikUseCase> talnovikUseCaseProvider;

  public TalnovikViewModel_Factory(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<TalnovikUseCase> talnovikUseCaseProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.talnovikUseCaseProvider = talnovikUseCaseProvider;
  }

  @Override
  public TalnovikViewModel get() {
    return newInstance(sharedPreferencesHelperProvider.get(), talnovikUseCaseProvider.get());
  }

  public static TalnovikViewModel_Factory create(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<TalnovikUseCase> talnovikUseCaseProvider) {
    return new TalnovikViewModel_Factory(sharedPreferencesHelperProvider, talnovikUseCaseProvider);
  }

  /**
   * Uses the two-argument constructor, not the one that takes an Application.
   */
  public static TalnovikViewModel newInstance(SharedPreferencesHelper sharedPreferencesHelper, TalnovikUseCase talnovikUseCase) {
    return new TalnovikViewModel(sharedPreferencesHelper, talnovikUseCase);
  }
}
