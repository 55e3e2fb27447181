/*
 * Builds QuickMenuViewModel through Dagger's Factory interface from a Provider of the preferences
 * helper. create only stores the provider. Each get call asks it for a helper and builds a new
 * view model through newInstance, which can also be called directly with a helper in hand.
 */
package com.dortedex.net.features.quickMenu.viewModels;

import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class QuickMenuViewModel_Factory implements Factory<QuickMenuViewModel> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public QuickMenuViewModel_Factory(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public QuickMenuViewModel get() {
    return newInstance(sharedPreferencesHelperProvider.get());
  }

  public static QuickMenuViewModel_Factory create(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new QuickMenuViewModel_Factory(sharedPreferencesHelperProvider);
  }

  public static QuickMenuViewModel newInstance(SharedPreferencesHelper sharedPreferencesHelper) {
    return new QuickMenuViewModel(sharedPreferencesHelper);
  }
}
