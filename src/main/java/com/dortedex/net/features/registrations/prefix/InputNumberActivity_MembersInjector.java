/*
 * Assigns an InputNumberActivity's preferences helper and view model factory from two providers
 * held since construction. injectMembers asks the prefs provider first and the factory provider
 * second, then writes each value through its static setter. The static setters let callers set one
 * field directly, and create builds the injector without calling new.
 */
package com.dortedex.net.features.registrations.prefix;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class InputNumberActivity_MembersInjector implements MembersInjector<InputNumberActivity> {
  private final Provider<SharedPreferencesHelper> prefsProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public InputNumberActivity_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.prefsProvider = prefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<InputNumberActivity> create(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new InputNumberActivity_MembersInjector(prefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InputNumberActivity instance) {
    injectPrefs(instance, prefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.registrations.prefix.InputNumberActivity.prefs")
  public static void injectPrefs(InputNumberActivity instance, SharedPreferencesHelper prefs) {
    // The assignment goes straight to the activity's field, which this code can reach because both
    // classes share one package.
    instance.prefs = prefs;
  }

  @InjectedFieldSignature("com.dortedex.net.features.registrations.prefix.InputNumberActivity.viewModelFactory")
  public static void injectViewModelFactory(InputNumberActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
