/*
 * Fills AppFragment's three injected fields from Dagger providers. The constructor, or create,
 * keeps the providers. injectMembers asks each provider for a value and hands it to the matching
 * static setter.
 */
package com.dortedex.net.ui;

import com.dortedex.net.helper.FirebaseHelper;
import com.dortedex.net.helper.AppsFlyerHelper;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class AppFragment_MembersInjector implements MembersInjector<AppFragment> {
  private final Provider<FirebaseHelper> helperProvider;
  private final Provider<AppsFlyerHelper> helperAppFlyProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public AppFragment_MembersInjector(Provider<FirebaseHelper> helperProvider, Provider<AppsFlyerHelper> helperAppFlyProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.helperProvider = helperProvider;
    this.helperAppFlyProvider = helperAppFlyProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<AppFragment> create(Provider<FirebaseHelper> helperProvider, Provider<AppsFlyerHelper> helperAppFlyProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new AppFragment_MembersInjector(helperProvider, helperAppFlyProvider, prefsProvider);
  }

  /**
   * Each provider is asked once per call, in the order helper, helperAppFly, prefs. An unscoped
   * binding therefore gives this fragment fresh instances, and a scoped one gives the shared
   * instance.
   */
  @Override
  public void injectMembers(AppFragment instance) {
    injectHelper(instance, helperProvider.get());
    injectHelperAppFly(instance, helperAppFlyProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * The setters write the fields directly, so those fields must be visible outside the class. The
   * annotation names the field each setter fills.
   */
  @InjectedFieldSignature("com.dortedex.net.ui.AppFragment.helper")
  public static void injectHelper(AppFragment instance, FirebaseHelper helper) {
    instance.helper = helper;
  }

  @InjectedFieldSignature("com.dortedex.net.ui.AppFragment.helperAppFly")
  public static void injectHelperAppFly(AppFragment instance, AppsFlyerHelper helperAppFly) {
    instance.helperAppFly = helperAppFly;
  }

  @InjectedFieldSignature("com.dortedex.net.ui.AppFragment.prefs")
  public static void injectPrefs(AppFragment instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
