/*
 * Sets LordenixBonusFragment's two injected fields. One provider per field is kept, and
 * injectMembers pulls a value from each and hands it to the matching static setter, prefs before
 * the factory.
 */
package com.dortedex.net.features.lordenix.dashboard.ui.fragments;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class LordenixBonusFragment_MembersInjector implements MembersInjector<LordenixBonusFragment> {
  private final Provider<SharedPreferencesHelper> prefsProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LordenixBonusFragment_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Providers are stored, not called, so no dependency is built until injectMembers runs.
    this.prefsProvider = prefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LordenixBonusFragment> create(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LordenixBonusFragment_MembersInjector(prefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LordenixBonusFragment instance) {
    // Each get() runs once per call of injectMembers, so a second call assigns both fields again.
    injectPrefs(instance, prefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Usable without an injector instance. It assigns the public backing field of the lateinit
   * property directly.
   */
  @InjectedFieldSignature("com.dortedex.net.features.lordenix.dashboard.ui.fragments.LordenixBonusFragment.prefs")
  public static void injectPrefs(LordenixBonusFragment instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }

  @InjectedFieldSignature("com.dortedex.net.features.lordenix.dashboard.ui.fragments.LordenixBonusFragment.viewModelFactory")
  public static void injectViewModelFactory(LordenixBonusFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
