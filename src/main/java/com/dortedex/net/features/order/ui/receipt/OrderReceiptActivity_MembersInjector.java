/*
 * Fills the two injected fields of OrderReceiptActivity from providers. injectMembers takes one
 * value from each provider and assigns the view-model factory, then the preferences helper. The
 * static inject methods let each field be set on its own. Because the fields are written directly,
 * they must stay non-private and keep the names that the annotations record.
 */
package com.dortedex.net.features.order.ui.receipt;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class OrderReceiptActivity_MembersInjector implements MembersInjector<OrderReceiptActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public OrderReceiptActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<OrderReceiptActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new OrderReceiptActivity_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(OrderReceiptActivity instance) {
    // Each provider is asked at injection time, so every activity instance gets whatever value its
    // provider returns then.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity.viewModelFactory")
  public static void injectViewModelFactory(OrderReceiptActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity.prefs")
  public static void injectPrefs(OrderReceiptActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
