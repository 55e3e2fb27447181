/*
 * Fills the view-model factory and preferences fields of an FWDetailActivity. The two providers
 * are kept and asked once each per injectMembers call, and each result is written by a public
 * static setter.
 */
package com.dortedex.net.features.obneria.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class FWDetailActivity_MembersInjector implements MembersInjector<FWDetailActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public FWDetailActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<FWDetailActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new FWDetailActivity_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(FWDetailActivity instance) {
    // Values go to the fields exactly as returned, with no check; the factory is set before the
    // preferences helper.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Static so a single field can be set without an injector instance; the annotation tells which
   * field this writes.
   */
  @InjectedFieldSignature("com.dortedex.net.features.obneria.ui.activities.FWDetailActivity.viewModelFactory")
  public static void injectViewModelFactory(FWDetailActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Same pattern for prefs; renaming the field or changing its type means changing this setter and
   * its annotation string together.
   */
  @InjectedFieldSignature("com.dortedex.net.features.obneria.ui.activities.FWDetailActivity.prefs")
  public static void injectPrefs(FWDetailActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
