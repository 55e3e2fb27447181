/*
 * Builds StampViewModel instances for Dagger from two providers that are kept since construction.
 * get() takes one value from each provider and passes both to newInstance, which calls the
 * constructor. create is a static shortcut for the constructor.
 */
package com.dortedex.net.features.playground.stamp.presentation.viewmodels;

import com.dortedex.net.features.playground.stamp.domain.usecases.StampUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StampViewModel_Factory implements Factory<StampViewModel> {
  private final Provider<StampUseCase> stampUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public StampViewModel_Factory(Provider<StampUseCase> stampUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.stampUseCaseProvider = stampUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public StampViewModel get() {
    // The use case is fetched before the preferences helper, in the constructor's parameter order.
    // Each call builds a new view model.
    return newInstance(stampUseCaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static StampViewModel_Factory create(Provider<StampUseCase> stampUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new StampViewModel_Factory(stampUseCaseProvider, sharedPreferencesHelperProvider);
  }

  public static StampViewModel newInstance(StampUseCase stampUseCase, SharedPreferencesHelper sharedPreferencesHelper) {
    return new StampViewModel(stampUseCase, sharedPreferencesHelper);
  }
}
