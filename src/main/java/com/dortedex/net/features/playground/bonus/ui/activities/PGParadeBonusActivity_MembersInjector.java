/*
 * Fills PGParadeBonusActivity's two injectable fields from Dagger providers that are kept from
 * construction. Each injectMembers call reads both providers again, setting the ViewModel factory
 * first and the preferences helper second. Each static inject method sets one field on its own.
 */
package com.dortedex.net.features.playground.bonus.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class PGParadeBonusActivity_MembersInjector implements MembersInjector<PGParadeBonusActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public PGParadeBonusActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<PGParadeBonusActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new PGParadeBonusActivity_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(PGParadeBonusActivity instance) {
    // The provider is asked again on every call, so whether the same object is reused depends on
    // how the provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.playground.bonus.ui.activities.PGParadeBonusActivity.viewModelFactory")
  public static void injectViewModelFactory(PGParadeBonusActivity instance, ViewModelProvider.Factory viewModelFactory) {
    // A direct field write; this works because a Kotlin lateinit property exposes its backing
    // field with the same visibility as its setter.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.dortedex.net.features.playground.bonus.ui.activities.PGParadeBonusActivity.prefs")
  public static void injectPrefs(PGParadeBonusActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
