/*
 * Sets the one injected field of SimReplacementMethodActivity, its SharedPreferencesHelper. Each
 * injectMembers call takes a value from the provider held since construction and passes it to
 * injectPrefs, which assigns it and can also be called directly.
 */
package com.dortedex.net.features.simReplacement.presenter.uis.activity;

import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class SimReplacementMethodActivity_MembersInjector implements MembersInjector<SimReplacementMethodActivity> {
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public SimReplacementMethodActivity_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<SimReplacementMethodActivity> create(Provider<SharedPreferencesHelper> prefsProvider) {
    return new SimReplacementMethodActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(SimReplacementMethodActivity instance) {
    // The provider is asked again on every call, so repeated injection may hand over a different
    // helper.
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Names the target field by its full class and field name.
   */
  @InjectedFieldSignature("com.dortedex.net.features.simReplacement.presenter.uis.activity.SimReplacementMethodActivity.prefs")
  public static void injectPrefs(SimReplacementMethodActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
