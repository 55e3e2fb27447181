/*
 * Dagger members injector that fills two fields of a MainFragment: its ViewModelProvider.Factory
 * and its SharedPreferencesHelper. injectMembers takes one value from each Provider and assigns
 * the factory first, then the preferences helper.
 */
package app.nav.directions;

import androidx.lifecycle.ViewModelProvider;

import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.ui.homePage.home.MainFragment;

import dagger.MembersInjector;

public final class MainFragmentMembersInjector implements MembersInjector<MainFragment> {
  /**
   * Static, so a caller can set the field without building an injector. Direct assignment requires
   * that field to be visible from this package.
   */
  public static void injectViewModelFactory(MainFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSharedPref(MainFragment instance,
      SharedPreferencesHelper sharedPref) {
    instance.sharedPref = sharedPref;
  }

  private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final javax.inject.Provider<SharedPreferencesHelper> sharedPrefProvider;

  public MainFragmentMembersInjector(javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<SharedPreferencesHelper> sharedPrefProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // get() runs on each injection rather than once in the constructor, so each fragment receives
    // whatever its Provider returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSharedPref(instance, sharedPrefProvider.get());
  }
}
