/*
 * Sets TransferBalanceActivity's prefs and viewModelFactory fields for Dagger. Each injectMembers
 * call asks both providers again, prefs first and then viewModelFactory, so the instances depend
 * on how each provider is scoped. The two static inject methods do the plain assignments and can
 * be used one at a time.
 */
package com.dortedex.net.features.transferBalance.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class TransferBalanceActivity_MembersInjector implements MembersInjector<TransferBalanceActivity> {
  private final Provider<SharedPreferencesHelper> prefsProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TransferBalanceActivity_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.prefsProvider = prefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TransferBalanceActivity> create(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TransferBalanceActivity_MembersInjector(prefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TransferBalanceActivity instance) {
    // Order matters only if one provider's get() has side effects on the other.
    injectPrefs(instance, prefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.transferBalance.ui.activities.TransferBalanceActivity.prefs")
  public static void injectPrefs(TransferBalanceActivity instance, SharedPreferencesHelper prefs) {
    // Direct field writes here and below, so neither field may be private.
    instance.prefs = prefs;
  }

  @InjectedFieldSignature("com.dortedex.net.features.transferBalance.ui.activities.TransferBalanceActivity.viewModelFactory")
  public static void injectViewModelFactory(TransferBalanceActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
