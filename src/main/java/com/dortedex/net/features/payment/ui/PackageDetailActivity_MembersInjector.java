/*
 * Sets the preferences helper and the view model factory of a PackageDetailActivity from two
 * Dagger providers kept since construction. injectMembers calls each provider's get() at injection
 * time, preferences first and factory second, and hands each result to the matching static setter.
 * create is the static way to build the injector, and the setters can be called alone with ready
 * values.
 */
package com.dortedex.net.features.payment.ui;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class PackageDetailActivity_MembersInjector implements MembersInjector<PackageDetailActivity> {
  private final Provider<SharedPreferencesHelper> prefsProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PackageDetailActivity_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.prefsProvider = prefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PackageDetailActivity> create(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PackageDetailActivity_MembersInjector(prefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PackageDetailActivity instance) {
    // Each injection asks the providers again, so injecting the same activity twice overwrites
    // both fields.
    injectPrefs(instance, prefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.payment.ui.PackageDetailActivity.prefs")
  public static void injectPrefs(PackageDetailActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }

  @InjectedFieldSignature("com.dortedex.net.features.payment.ui.PackageDetailActivity.viewModelFactory")
  public static void injectViewModelFactory(PackageDetailActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
