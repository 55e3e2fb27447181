/*
 * Sets the two injected fields of SelnovelActivity, its ViewModelProvider.Factory and its
 * SharedPreferencesHelper, from providers held since construction. injectMembers takes one value
 * from each provider and writes the factory first, then the preferences helper. Each static inject
 * method writes one field straight onto the instance, so it can also be called outside
 * injectMembers.
 */
package com.dortedex.net.features.selnovel.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class SelnovelActivity_MembersInjector implements MembersInjector<SelnovelActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public SelnovelActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<SelnovelActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new SelnovelActivity_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(SelnovelActivity instance) {
    // get runs on each injection, so two activities receive the same instance only if the provider
    // hands back the same one.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * The annotation names the field this setter writes by its full class and field name.
   */
  @InjectedFieldSignature("com.dortedex.net.features.selnovel.ui.activities.SelnovelActivity.viewModelFactory")
  public static void injectViewModelFactory(SelnovelActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.dortedex.net.features.selnovel.ui.activities.SelnovelActivity.prefs")
  public static void injectPrefs(SelnovelActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
