/*
 * Fills PGStampActivity's ViewModel factory and preferences helper from two Dagger providers that
 * are kept from construction. Each injectMembers call reads both providers again and sets the
 * factory before the preferences helper. Each static inject method sets one field.
 */
package com.dortedex.net.features.playground.stamp.presentation.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class PGStampActivity_MembersInjector implements MembersInjector<PGStampActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public PGStampActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<PGStampActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new PGStampActivity_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(PGStampActivity instance) {
    // Calling injectMembers again overwrites both fields with whatever the providers return at
    // that moment; they are the same objects only if the providers are scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.playground.stamp.presentation.ui.activities.PGStampActivity.viewModelFactory")
  public static void injectViewModelFactory(PGStampActivity instance, ViewModelProvider.Factory viewModelFactory) {
    // A direct field write, which works because Kotlin lateinit gives the property a public
    // backing field.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.dortedex.net.features.playground.stamp.presentation.ui.activities.PGStampActivity.prefs")
  public static void injectPrefs(PGStampActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
