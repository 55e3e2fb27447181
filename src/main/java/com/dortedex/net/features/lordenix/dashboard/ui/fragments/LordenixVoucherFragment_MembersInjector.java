/*
 * Fills LordenixVoucherFragment's two injected fields. injectMembers takes one value from each
 * stored provider and hands it to the matching static setter, the preferences first and then the
 * ViewModel factory.
 */
package com.dortedex.net.features.lordenix.dashboard.ui.fragments;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class LordenixVoucherFragment_MembersInjector implements MembersInjector<LordenixVoucherFragment> {
  private final Provider<SharedPreferencesHelper> prefsProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LordenixVoucherFragment_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.prefsProvider = prefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Same as the constructor. It only wraps the two providers without calling them.
   */
  public static MembersInjector<LordenixVoucherFragment> create(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LordenixVoucherFragment_MembersInjector(prefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LordenixVoucherFragment instance) {
    // Until this runs, both lateinit fields are unset and reading them throws.
    injectPrefs(instance, prefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.lordenix.dashboard.ui.fragments.LordenixVoucherFragment.prefs")
  public static void injectPrefs(LordenixVoucherFragment instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }

  /**
   * Sets only this field, with no injector needed. It writes the lateinit property's backing field
   * directly.
   */
  @InjectedFieldSignature("com.dortedex.net.features.lordenix.dashboard.ui.fragments.LordenixVoucherFragment.viewModelFactory")
  public static void injectViewModelFactory(LordenixVoucherFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
