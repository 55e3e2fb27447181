/*
 * Fills the two injected fields of a ZenvaVikDetailActivity. injectMembers asks each provider for
 * a value when it runs and writes it into the activity through the static setters, preferences
 * first, then the view-model factory. The activity must already exist, and its fields stay unset
 * until injectMembers runs, so any code that reads them must run after injection.
 */
package com.dortedex.net.features.zenvaVik.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ZenvaVikDetailActivity_MembersInjector implements MembersInjector<ZenvaVikDetailActivity> {
  private final Provider<SharedPreferencesHelper> prefsProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ZenvaVikDetailActivity_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.prefsProvider = prefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ZenvaVikDetailActivity> create(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ZenvaVikDetailActivity_MembersInjector(prefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ZenvaVikDetailActivity instance) {
    // The providers are queried on every call, so injecting twice may hand in different instances,
    // depending on how each provider is scoped.
    injectPrefs(instance, prefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.zenvaVik.ui.activity.ZenvaVikDetailActivity.prefs")
  public static void injectPrefs(ZenvaVikDetailActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }

  @InjectedFieldSignature("com.dortedex.net.features.zenvaVik.ui.activity.ZenvaVikDetailActivity.viewModelFactory")
  public static void injectViewModelFactory(ZenvaVikDetailActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
