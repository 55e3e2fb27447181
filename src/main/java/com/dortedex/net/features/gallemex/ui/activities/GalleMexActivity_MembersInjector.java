/*
 * Fills GalleMexActivity.prefs from its provider when injectMembers runs, and injectPrefs is the
 * static setter a component can call directly.
 */
package com.dortedex.net.features.gallemex.ui.activities;

import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class GalleMexActivity_MembersInjector implements MembersInjector<GalleMexActivity> {
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public GalleMexActivity_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<GalleMexActivity> create(Provider<SharedPreferencesHelper> prefsProvider) {
    return new GalleMexActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(GalleMexActivity instance) {
    // The provider is read once per injection, so what each activity gets depends on how the
    // helper was bound.
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.gallemex.ui.activities.GalleMexActivity.prefs")
  public static void injectPrefs(GalleMexActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
