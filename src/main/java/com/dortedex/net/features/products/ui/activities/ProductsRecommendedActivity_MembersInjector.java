/*
 * Fills the two injected fields of ProductsRecommendedActivity. Unlike its sibling injectors, it
 * takes and sets the preferences helper before the view model factory. Each value is written
 * through a static inject method that other code can call alone.
 */
package com.dortedex.net.features.products.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ProductsRecommendedActivity_MembersInjector implements MembersInjector<ProductsRecommendedActivity> {
  private final Provider<SharedPreferencesHelper> prefsProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ProductsRecommendedActivity_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.prefsProvider = prefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProductsRecommendedActivity> create(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ProductsRecommendedActivity_MembersInjector(prefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProductsRecommendedActivity instance) {
    // The order follows the constructor's parameter order. The two setters are plain independent
    // assignments, so neither depends on the other having run.
    injectPrefs(instance, prefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation names the Kotlin property this method writes. The assignment relies on lateinit
   * exposing its backing field to Java.
   */
  @InjectedFieldSignature("com.dortedex.net.features.products.ui.activities.ProductsRecommendedActivity.prefs")
  public static void injectPrefs(ProductsRecommendedActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }

  @InjectedFieldSignature("com.dortedex.net.features.products.ui.activities.ProductsRecommendedActivity.viewModelFactory")
  public static void injectViewModelFactory(ProductsRecommendedActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
