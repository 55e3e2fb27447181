/*
 * Builds SettingsViewModel for Dagger from a provider of the preferences helper.
 */
package settings;

import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public SettingsViewModel_Factory(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Makes a new view model on every call, with whatever helper the provider returns at that
    // moment. Nothing is cached here.
    return newInstance(sharedPreferencesHelperProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new SettingsViewModel_Factory(sharedPreferencesHelperProvider);
  }

  /**
   * Lets code outside Dagger build the view model with a helper it already holds.
   */
  public static SettingsViewModel newInstance(SharedPreferencesHelper sharedPreferencesHelper) {
    return new SettingsViewModel(sharedPreferencesHelper);
  }
}
