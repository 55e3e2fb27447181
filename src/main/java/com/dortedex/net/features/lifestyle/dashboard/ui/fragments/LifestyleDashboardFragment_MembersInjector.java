/*
 * Dagger members injector for LifestyleDashboardFragment. It keeps a Provider for the preferences
 * helper and one for the ViewModel factory. Each injectMembers call draws from both and assigns
 * the fragment's prefs and viewModelFactory fields through two static setters.
 */
package com.dortedex.net.features.lifestyle.dashboard.ui.fragments;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class LifestyleDashboardFragment_MembersInjector implements MembersInjector<LifestyleDashboardFragment> {
  private final Provider<SharedPreferencesHelper> prefsProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LifestyleDashboardFragment_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.prefsProvider = prefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LifestyleDashboardFragment> create(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LifestyleDashboardFragment_MembersInjector(prefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LifestyleDashboardFragment instance) {
    // Prefs are set before the factory. If the prefs provider throws, neither field is assigned by
    // this call.
    injectPrefs(instance, prefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Each setter is static and names its target field in the annotation, so either field can also
   * be set alone with a given value.
   */
  @InjectedFieldSignature("com.dortedex.net.features.lifestyle.dashboard.ui.fragments.LifestyleDashboardFragment.prefs")
  public static void injectPrefs(LifestyleDashboardFragment instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }

  @InjectedFieldSignature("com.dortedex.net.features.lifestyle.dashboard.ui.fragments.LifestyleDashboardFragment.viewModelFactory")
  public static void injectViewModelFactory(LifestyleDashboardFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
