/*
 * Sets a ReactivationNikActivity's view model factory and preferences helper. The two providers
 * come in through the constructor or through create. On every call, injectMembers pulls a value
 * from each provider and passes it to the matching static setter, which assigns the field. The
 * annotation on each setter names the property it writes.
 */
package com.dortedex.net.features.reactivations.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ReactivationNikActivity_MembersInjector implements MembersInjector<ReactivationNikActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public ReactivationNikActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<ReactivationNikActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new ReactivationNikActivity_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(ReactivationNikActivity instance) {
    // Here the factory is set before prefs, following the field order in the activity; each setter
    // touches only its own field.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.reactivations.ui.activities.ReactivationNikActivity.viewModelFactory")
  public static void injectViewModelFactory(ReactivationNikActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.dortedex.net.features.reactivations.ui.activities.ReactivationNikActivity.prefs")
  public static void injectPrefs(ReactivationNikActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
