/*
 * Sets LordenixProfileDashboardFragment's prefs and viewModelFactory. create and the constructor
 * store one provider per field, and injectMembers reads each provider once and passes the value to
 * its static setter, in that order.
 */
package com.dortedex.net.features.lordenix.dashboard.ui.fragments;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class LordenixProfileDashboardFragment_MembersInjector implements MembersInjector<LordenixProfileDashboardFragment> {
  private final Provider<SharedPreferencesHelper> prefsProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LordenixProfileDashboardFragment_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Only the providers are kept here; each dependency is requested when injection happens.
    this.prefsProvider = prefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LordenixProfileDashboardFragment> create(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LordenixProfileDashboardFragment_MembersInjector(prefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LordenixProfileDashboardFragment instance) {
    // The fragment's fields stay unset until this runs, and a second run replaces both values.
    injectPrefs(instance, prefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static and public, so a caller can set this field alone. It writes the lateinit property's
   * backing field directly.
   */
  @InjectedFieldSignature("com.dortedex.net.features.lordenix.dashboard.ui.fragments.LordenixProfileDashboardFragment.prefs")
  public static void injectPrefs(LordenixProfileDashboardFragment instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }

  @InjectedFieldSignature("com.dortedex.net.features.lordenix.dashboard.ui.fragments.LordenixProfileDashboardFragment.viewModelFactory")
  public static void injectViewModelFactory(LordenixProfileDashboardFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
