/*
 * Fills the two injected fields of ProductsActivity. injectMembers takes one value from each
 * provider, the factory first and then the preferences helper. It assigns each through a static
 * inject method, and other code can also call those methods to set a single field.
 */
package com.dortedex.net.features.products.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ProductsActivity_MembersInjector implements MembersInjector<ProductsActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public ProductsActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<ProductsActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new ProductsActivity_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(ProductsActivity instance) {
    // Each call overwrites both fields with whatever the providers return at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * The annotation names the Kotlin property written here. The direct field assignment works
   * because lateinit exposes the backing field to Java.
   */
  @InjectedFieldSignature("com.dortedex.net.features.products.ui.activities.ProductsActivity.viewModelFactory")
  public static void injectViewModelFactory(ProductsActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.dortedex.net.features.products.ui.activities.ProductsActivity.prefs")
  public static void injectPrefs(ProductsActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
