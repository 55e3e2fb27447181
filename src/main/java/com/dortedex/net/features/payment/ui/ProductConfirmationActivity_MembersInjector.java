/*
 * Sets the view model factory and the preferences helper of a ProductConfirmationActivity from two
 * Dagger providers kept since construction. injectMembers asks each provider for a value at
 * injection time, factory first, and passes it to the matching static setter. The setters can also
 * be called alone with ready values.
 */
package com.dortedex.net.features.payment.ui;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ProductConfirmationActivity_MembersInjector implements MembersInjector<ProductConfirmationActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public ProductConfirmationActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<ProductConfirmationActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new ProductConfirmationActivity_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(ProductConfirmationActivity instance) {
    // The activity's viewModels delegate reads viewModelFactory the first time
    // confirmationViewModel is used. This injection has to finish before then, or reading the
    // lateinit field throws.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.payment.ui.ProductConfirmationActivity.viewModelFactory")
  public static void injectViewModelFactory(ProductConfirmationActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.dortedex.net.features.payment.ui.ProductConfirmationActivity.prefs")
  public static void injectPrefs(ProductConfirmationActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
