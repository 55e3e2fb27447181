/*
 * Dagger factory for FiveGViewModel. get() pulls a SharedPreferencesHelper from the stored
 * provider and hands it to newInstance, so each call builds a new view model.
 */
package com.dortedex.net.features.info5G.presenter.viewmodels;

import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FiveGViewModel_Factory implements Factory<FiveGViewModel> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public FiveGViewModel_Factory(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public FiveGViewModel get() {
    return newInstance(sharedPreferencesHelperProvider.get());
  }

  public static FiveGViewModel_Factory create(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new FiveGViewModel_Factory(sharedPreferencesHelperProvider);
  }

  /**
   * Builds the view model straight from a helper, without going through any provider.
   */
  public static FiveGViewModel newInstance(SharedPreferencesHelper sharedPreferencesHelper) {
    return new FiveGViewModel(sharedPreferencesHelper);
  }
}
