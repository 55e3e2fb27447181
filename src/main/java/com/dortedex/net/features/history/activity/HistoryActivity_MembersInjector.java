/*
 * Fills two HistoryActivity fields, the ViewModelProvider.Factory and the prefs helper, from their
 * providers. injectMembers reads each provider once per activity and writes the factory before the
 * prefs. The two static setters let a component write either field alone.
 */
package com.dortedex.net.features.history.activity;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public HistoryActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<HistoryActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new HistoryActivity_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(HistoryActivity instance) {
    // The activity must be injected before it reads either lateinit field, or the read throws.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * The annotation records the full name of the field this setter writes, and it must match the
   * activity's field.
   */
  @InjectedFieldSignature("com.dortedex.net.features.history.activity.HistoryActivity.viewModelFactory")
  public static void injectViewModelFactory(HistoryActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.dortedex.net.features.history.activity.HistoryActivity.prefs")
  public static void injectPrefs(HistoryActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
