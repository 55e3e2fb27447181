/*
 * Assigns LordenixDetailActivity's two injected fields. Each field has its own stored provider,
 * and injectMembers asks each for a value and passes it to that field's static setter, the factory
 * before prefs.
 */
package com.dortedex.net.features.lordenix.detail.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class LordenixDetailActivity_MembersInjector implements MembersInjector<LordenixDetailActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public LordenixDetailActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Equivalent to the constructor; the providers are stored and not yet called.
   */
  public static MembersInjector<LordenixDetailActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new LordenixDetailActivity_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(LordenixDetailActivity instance) {
    // Both fields become readable only after this call. Calling it again replaces both with new
    // values from the providers.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.lordenix.detail.ui.activities.LordenixDetailActivity.viewModelFactory")
  public static void injectViewModelFactory(LordenixDetailActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Sets just prefs, with no injector instance needed. It writes the lateinit property's public
   * backing field.
   */
  @InjectedFieldSignature("com.dortedex.net.features.lordenix.detail.ui.activities.LordenixDetailActivity.prefs")
  public static void injectPrefs(LordenixDetailActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
