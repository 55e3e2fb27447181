/*
 * Sets the two injected fields of a BuyConfirmationActivity, its view model factory and its
 * preferences helper, from Dagger providers kept since construction. injectMembers asks each
 * provider for a value only when it runs and passes it to a static setter, factory first and
 * preferences second. The static setters also accept ready values, so an instance can be filled
 * without providers. No value is cached here, so whether repeated injections share objects depends
 * on how the providers are scoped.
 */
package com.dortedex.net.features.payment.ui;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class BuyConfirmationActivity_MembersInjector implements MembersInjector<BuyConfirmationActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public BuyConfirmationActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<BuyConfirmationActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new BuyConfirmationActivity_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(BuyConfirmationActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.payment.ui.BuyConfirmationActivity.viewModelFactory")
  public static void injectViewModelFactory(BuyConfirmationActivity instance, ViewModelProvider.Factory viewModelFactory) {
    // Assigns the field directly, so the activity field has to stay visible to this package.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.dortedex.net.features.payment.ui.BuyConfirmationActivity.prefs")
  public static void injectPrefs(BuyConfirmationActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
