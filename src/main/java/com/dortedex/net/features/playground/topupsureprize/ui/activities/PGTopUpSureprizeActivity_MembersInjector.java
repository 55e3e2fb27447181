/*
 * Fills the two injected fields of PGTopUpSureprizeActivity. injectMembers takes one value from
 * each provider, the factory first and then the preferences helper. It assigns each through a
 * static inject method, and other code can call those methods to set one field on its own.
 */
package com.dortedex.net.features.playground.topupsureprize.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class PGTopUpSureprizeActivity_MembersInjector implements MembersInjector<PGTopUpSureprizeActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public PGTopUpSureprizeActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<PGTopUpSureprizeActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new PGTopUpSureprizeActivity_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(PGTopUpSureprizeActivity instance) {
    // Each call overwrites both fields with whatever the providers return at that moment, so
    // calling it twice is harmless but repeats the lookups.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * The annotation names the Kotlin property this method writes. The plain assignment works
   * because lateinit exposes the property's backing field to Java.
   */
  @InjectedFieldSignature("com.dortedex.net.features.playground.topupsureprize.ui.activities.PGTopUpSureprizeActivity.viewModelFactory")
  public static void injectViewModelFactory(PGTopUpSureprizeActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.dortedex.net.features.playground.topupsureprize.ui.activities.PGTopUpSureprizeActivity.prefs")
  public static void injectPrefs(PGTopUpSureprizeActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
