/*
 * Fills the single preferences helper field of a ReactivationContactActivity. The injector keeps
 * one provider and asks it for a value in each injectMembers call. It passes that value to the
 * static injectPrefs, which assigns the field; create just calls the constructor.
 */
package com.dortedex.net.features.reactivations.ui.activities;

import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ReactivationContactActivity_MembersInjector implements MembersInjector<ReactivationContactActivity> {
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public ReactivationContactActivity_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<ReactivationContactActivity> create(Provider<SharedPreferencesHelper> prefsProvider) {
    return new ReactivationContactActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(ReactivationContactActivity instance) {
    // Until this call runs, the activity's lateinit prefs stays unset and reading it throws.
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.reactivations.ui.activities.ReactivationContactActivity.prefs")
  public static void injectPrefs(ReactivationContactActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
