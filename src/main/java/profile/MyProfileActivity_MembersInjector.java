/*
 * Fills the two injected fields of MyProfileActivity: its view-model factory and its preferences
 * helper. Dagger builds this injector through create, with one provider for each field.
 * injectMembers then asks each provider for a value and writes it straight into the activity's
 * field. The static inject methods each do one write, so a single field can be set on its own.
 */
package profile;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.ui.myProfile.MyProfileActivity;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class MyProfileActivity_MembersInjector implements MembersInjector<MyProfileActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public MyProfileActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<MyProfileActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new MyProfileActivity_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(MyProfileActivity instance) {
    // The factory is set first, then the preferences. Each get may return a fresh or a shared
    // object, as that provider decides.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.ui.myProfile.MyProfileActivity.viewModelFactory")
  public static void injectViewModelFactory(MyProfileActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.dortedex.net.ui.myProfile.MyProfileActivity.prefs")
  public static void injectPrefs(MyProfileActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
