/*
 * Fills the two @Inject fields of QuickMenuActivity from providers. create wraps the providers.
 * injectMembers asks each provider for a value and assigns prefs first, then viewModelFactory,
 * through the static setters. The static setters can also be called directly with ready values,
 * and @InjectedFieldSignature ties each setter to the field it writes.
 */
package com.dortedex.net.features.quickMenu.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class QuickMenuActivity_MembersInjector implements MembersInjector<QuickMenuActivity> {
  private final Provider<SharedPreferencesHelper> prefsProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public QuickMenuActivity_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.prefsProvider = prefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<QuickMenuActivity> create(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new QuickMenuActivity_MembersInjector(prefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(QuickMenuActivity instance) {
    // Each call asks the providers again, so two activities get whatever their providers return,
    // whether a shared object or a fresh one, depending on each provider's scope.
    injectPrefs(instance, prefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.quickMenu.ui.activities.QuickMenuActivity.prefs")
  public static void injectPrefs(QuickMenuActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }

  @InjectedFieldSignature("com.dortedex.net.features.quickMenu.ui.activities.QuickMenuActivity.viewModelFactory")
  public static void injectViewModelFactory(QuickMenuActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
