package app.nav.directions;

import androidx.lifecycle.ViewModelProvider;

import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.ui.homePage.home.MainFragment;

import dagger.MembersInjector;

/**
 * These static helpers assign MainFragment fields directly, so those fields must be public. A null
 * argument is stored as given.
 */
public final class MainFragmentMembersInjector implements MembersInjector<MainFragment> {
  public static void injectViewModelFactory(MainFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSharedPref(MainFragment instance,
      SharedPreferencesHelper sharedPref) {
    instance.sharedPref = sharedPref;
  }
}
