/*
 * Supplies SimReplacementVerifyNikActivity with its ViewModelProvider.Factory and
 * SharedPreferencesHelper from providers captured at construction. Each injectMembers call asks
 * both providers for a value and assigns the factory first, then the preferences helper. The
 * static inject methods each set a single field directly on the instance and work apart from
 * injectMembers.
 */
package com.dortedex.net.features.simReplacement.presenter.uis.activity;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class SimReplacementVerifyNikActivity_MembersInjector implements MembersInjector<SimReplacementVerifyNikActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public SimReplacementVerifyNikActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Builds the injector from the same two providers, in the same order, as the constructor.
   */
  public static MembersInjector<SimReplacementVerifyNikActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new SimReplacementVerifyNikActivity_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(SimReplacementVerifyNikActivity instance) {
    // Both providers are called on every injection, so the same instance reaches two activities
    // only if a provider returns it twice.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Names the field this setter writes by its full class and field name.
   */
  @InjectedFieldSignature("com.dortedex.net.features.simReplacement.presenter.uis.activity.SimReplacementVerifyNikActivity.viewModelFactory")
  public static void injectViewModelFactory(SimReplacementVerifyNikActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.dortedex.net.features.simReplacement.presenter.uis.activity.SimReplacementVerifyNikActivity.prefs")
  public static void injectPrefs(SimReplacementVerifyNikActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
