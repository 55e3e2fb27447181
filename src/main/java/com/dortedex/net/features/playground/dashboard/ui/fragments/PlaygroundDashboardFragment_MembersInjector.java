/*
 * Fills PlaygroundDashboardFragment's preferences helper and ViewModel factory from two Dagger
 * providers that are kept from construction. injectMembers reads both providers on every call and
 * sets the preferences helper first. This is the reverse of the order in the playground activity
 * injectors, which set the factory first.
 */
package com.dortedex.net.features.playground.dashboard.ui.fragments;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class PlaygroundDashboardFragment_MembersInjector implements MembersInjector<PlaygroundDashboardFragment> {
  private final Provider<SharedPreferencesHelper> prefsProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PlaygroundDashboardFragment_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.prefsProvider = prefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PlaygroundDashboardFragment> create(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PlaygroundDashboardFragment_MembersInjector(prefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PlaygroundDashboardFragment instance) {
    // Neither setter reads the other field, so swapping these two lines does not change the
    // result.
    injectPrefs(instance, prefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.playground.dashboard.ui.fragments.PlaygroundDashboardFragment.prefs")
  public static void injectPrefs(PlaygroundDashboardFragment instance, SharedPreferencesHelper prefs) {
    // Assigns the lateinit property's backing field directly; the field is public because the
    // property's setter is public.
    instance.prefs = prefs;
  }

  @InjectedFieldSignature("com.dortedex.net.features.playground.dashboard.ui.fragments.PlaygroundDashboardFragment.viewModelFactory")
  public static void injectViewModelFactory(PlaygroundDashboardFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
