/*
 * Sets the two injected fields of SettingsActivity, the ViewModelProvider.Factory and the
 * SharedPreferencesHelper, from providers captured at construction. Each injectMembers call takes
 * a value from each provider and assigns the factory before the preferences helper. The static
 * inject methods assign one field each and can be used without injectMembers.
 */
package com.dortedex.net.features.settings;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public SettingsActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<SettingsActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new SettingsActivity_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // get is called on every injection, so activities share a value only when the provider returns
    // the same one.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Names the field this static setter writes.
   */
  @InjectedFieldSignature("com.dortedex.net.features.settings.SettingsActivity.viewModelFactory")
  public static void injectViewModelFactory(SettingsActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.dortedex.net.features.settings.SettingsActivity.prefs")
  public static void injectPrefs(SettingsActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
