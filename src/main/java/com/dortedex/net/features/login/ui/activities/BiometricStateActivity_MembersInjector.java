/*
 * Dagger members injector for BiometricStateActivity. It keeps a SharedPreferencesHelper Provider,
 * and each injectMembers call takes one value and assigns it to the activity's lateinit prefs
 * field.
 */
package com.dortedex.net.features.login.ui.activities;

import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class BiometricStateActivity_MembersInjector implements MembersInjector<BiometricStateActivity> {
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public BiometricStateActivity_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<BiometricStateActivity> create(Provider<SharedPreferencesHelper> prefsProvider) {
    return new BiometricStateActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(BiometricStateActivity instance) {
    // Before this runs, reading prefs throws UninitializedPropertyAccessException; each later call
    // replaces the field with a fresh get().
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.login.ui.activities.BiometricStateActivity.prefs")
  public static void injectPrefs(BiometricStateActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
