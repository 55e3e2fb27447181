/*
 * Builds TopUpSureprizeViewModel instances for Dagger from two providers that are kept since
 * construction. get() takes one value from each provider and passes both to newInstance, which
 * calls the constructor. create is a static shortcut for the constructor, and newInstance also
 * lets callers build the view model without providers.
 */
package com.dortedex.net.features.playground.topupsureprize.viewmodels;

import com.dortedex.net.features.playground.topupsureprize.usecases.TopUpSureprizeUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TopUpSureprizeViewModel_Factory implements Factory<TopUpSureprizeViewModel> {
  private final Provider<TopUpSureprizeUseCase> topUpSureprizeUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public TopUpSureprizeViewModel_Factory(Provider<TopUpSureprizeUseCase> topUpSureprizeUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.topUpSureprizeUseCaseProvider = topUpSureprizeUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public TopUpSureprizeViewModel get() {
    // The use case is fetched before the preferences helper, in the constructor's parameter order.
    // Each call yields a newly constructed view model.
    return newInstance(topUpSureprizeUseCaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static TopUpSureprizeViewModel_Factory create(Provider<TopUpSureprizeUseCase> topUpSureprizeUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new TopUpSureprizeViewModel_Factory(topUpSureprizeUseCaseProvider, sharedPreferencesHelperProvider);
  }

  public static TopUpSureprizeViewModel newInstance(TopUpSureprizeUseCase topUpSureprizeUseCase, SharedPreferencesHelper sharedPreferencesHelper) {
    return new TopUpSureprizeViewModel(topUpSureprizeUseCase, sharedPreferencesHelper);
  }
}
