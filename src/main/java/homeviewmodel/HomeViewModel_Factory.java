/*
 * Builds a HomeViewModel from a response callback and the preferences helper, each taken from its
 * Provider. create wraps the two providers in a factory. get asks both providers anew on each call
 * and passes the values to newInstance, which calls the constructor directly.
 */
package homeviewmodel;

import app.home.callbacks.HomeResponseCallback;
import com.dortedex.net.ui.homePage.home.presentation.viewmodels.HomeViewModel;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<HomeResponseCallback> homeResponseCallbackProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public HomeViewModel_Factory(Provider<HomeResponseCallback> homeResponseCallbackProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.homeResponseCallbackProvider = homeResponseCallbackProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public HomeViewModel get() {
    // Each call yields a new HomeViewModel; whether its two dependencies are shared depends on
    // what the providers return.
    return newInstance(homeResponseCallbackProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<HomeResponseCallback> homeResponseCallbackProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new HomeViewModel_Factory(homeResponseCallbackProvider, sharedPreferencesHelperProvider);
  }

  /**
   * Lets a caller build the view model without providers when both values are already at hand.
   */
  public static HomeViewModel newInstance(HomeResponseCallback homeResponseCallback, SharedPreferencesHelper sharedPreferencesHelper) {
    return new HomeViewModel(homeResponseCallback, sharedPreferencesHelper);
  }
}
