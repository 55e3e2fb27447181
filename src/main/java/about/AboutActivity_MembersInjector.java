/*
 * Dagger member injection for AboutActivity: the provider passed to the constructor or to create
 * is asked for a SharedPreferencesHelper on each injectMembers call, and injectPrefs writes it
 * straight into the activity's prefs field.
 */
package about;

import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.ui.about.AboutActivity;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public AboutActivity_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<AboutActivity> create(Provider<SharedPreferencesHelper> prefsProvider) {
    return new AboutActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // Calls get on every injection, so whether activities share one helper depends on how the
    // provider's binding is scoped.
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.ui.about.AboutActivity.prefs")
  public static void injectPrefs(AboutActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
