/*
 * Sets LordenixLevelUpSuccessActivity's injected fields. The constructor and create keep one
 * provider per field, and injectMembers takes one value from each and passes it to that field's
 * static setter, prefs first and then the factory.
 */
package com.dortedex.net.features.lordenix.level.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class LordenixLevelUpSuccessActivity_MembersInjector implements MembersInjector<LordenixLevelUpSuccessActivity> {
  private final Provider<SharedPreferencesHelper> prefsProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LordenixLevelUpSuccessActivity_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.prefsProvider = prefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LordenixLevelUpSuccessActivity> create(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Does what the constructor does; no provider is called yet.
    return new LordenixLevelUpSuccessActivity_MembersInjector(prefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LordenixLevelUpSuccessActivity instance) {
    // Each provider runs once per call, so a repeated call overwrites both fields.
    injectPrefs(instance, prefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static setter that writes the lateinit property's public backing field, usable with no
   * injector.
   */
  @InjectedFieldSignature("com.dortedex.net.features.lordenix.level.ui.activity.LordenixLevelUpSuccessActivity.prefs")
  public static void injectPrefs(LordenixLevelUpSuccessActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }

  /**
   * The same pattern, for the ViewModel factory field.
   */
  @InjectedFieldSignature("com.dortedex.net.features.lordenix.level.ui.activity.LordenixLevelUpSuccessActivity.viewModelFactory")
  public static void injectViewModelFactory(LordenixLevelUpSuccessActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
