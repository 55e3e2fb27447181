/*
 * Fills SecurityActivity's two injected fields. It keeps one provider per field, and injectMembers
 * takes a value from each provider and passes it to the matching static setter, the factory first
 * and then prefs.
 */
package com.dortedex.net.features.login.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class SecurityActivity_MembersInjector implements MembersInjector<SecurityActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public SecurityActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<SecurityActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new SecurityActivity_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(SecurityActivity instance) {
    // get() runs once per injection, so whether the activity shares an instance with others
    // depends on how the provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Static, so the field can be set without an injector. It writes the lateinit property's backing
   * field, which Kotlin exposes with the setter's public visibility.
   */
  @InjectedFieldSignature("com.dortedex.net.features.login.ui.activities.SecurityActivity.viewModelFactory")
  public static void injectViewModelFactory(SecurityActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.dortedex.net.features.login.ui.activities.SecurityActivity.prefs")
  public static void injectPrefs(SecurityActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
