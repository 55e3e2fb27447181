/*
 * Builds IxlaTroViewModel instances for Dagger from two providers, one for SharedPreferencesHelper
 * and one for IxlaTroApiService.
 */
package com.dortedex.net.ui.ixlaTro.viewModel;

import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.ui.ixlaTro.components.IxlaTroApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class IxlaTroViewModel_Factory implements Factory<IxlaTroViewModel> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<IxlaTroApiService> ixlaTroApiServiceProvider;

  public IxlaTroViewModel_Factory(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<IxlaTroApiService> ixlaTroApiServiceProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.ixlaTroApiServiceProvider = ixlaTroApiServiceProvider;
  }

  @Override
  public IxlaTroViewModel get() {
    // Each get asks both providers again and constructs a new view model. Whether the dependencies
    // are shared depends on the providers' scopes.
    return newInstance(sharedPreferencesHelperProvider.get(), ixlaTroApiServiceProvider.get());
  }

  /**
   * create only wraps the providers; nothing is obtained until get is called.
   */
  public static IxlaTroViewModel_Factory create(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<IxlaTroApiService> ixlaTroApiServiceProvider) {
    return new IxlaTroViewModel_Factory(sharedPreferencesHelperProvider, ixlaTroApiServiceProvider);
  }

  /**
   * Builds the view model directly from ready dependencies, without providers.
   */
  public static IxlaTroViewModel newInstance(SharedPreferencesHelper sharedPreferencesHelper, IxlaTroApiService ixlaTroApiService) {
    return new IxlaTroViewModel(sharedPreferencesHelper, ixlaTroApiService);
  }
}
