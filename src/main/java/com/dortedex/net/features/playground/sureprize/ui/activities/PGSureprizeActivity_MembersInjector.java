/*
 * Fills the two injected fields of PGSureprizeActivity. injectMembers takes one value from each
 * provider, the factory first and then the preferences helper. It writes each into the activity
 * through a static inject method, which other code can also call to set one field alone.
 */
package com.dortedex.net.features.playground.sureprize.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class PGSureprizeActivity_MembersInjector implements MembersInjector<PGSureprizeActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public PGSureprizeActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<PGSureprizeActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new PGSureprizeActivity_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(PGSureprizeActivity instance) {
    // Each call overwrites both fields with whatever the providers return at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * The annotation names the Kotlin property this method writes. The direct assignment works
   * because a lateinit property exposes its backing field to Java.
   */
  @InjectedFieldSignature("com.dortedex.net.features.playground.sureprize.ui.activities.PGSureprizeActivity.viewModelFactory")
  public static void injectViewModelFactory(PGSureprizeActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.dortedex.net.features.playground.sureprize.ui.activities.PGSureprizeActivity.prefs")
  public static void injectPrefs(PGSureprizeActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
