/*
 * Fills the ViewModelProvider.Factory and SharedPreferencesHelper fields of
 * SimReplacementInputIccidActivity from the two providers passed to the constructor or to create.
 * injectMembers pulls one value from each provider per call and sets the factory, then the
 * preferences helper. The static setters write a single field straight onto the instance, so each
 * can also be called on its own.
 */
package com.dortedex.net.features.simReplacement.presenter.uis.activity;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class SimReplacementInputIccidActivity_MembersInjector implements MembersInjector<SimReplacementInputIccidActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public SimReplacementInputIccidActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * A static way to build the injector, taking the same two providers in the same order as the
   * constructor.
   */
  public static MembersInjector<SimReplacementInputIccidActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new SimReplacementInputIccidActivity_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(SimReplacementInputIccidActivity instance) {
    // A value is requested from each provider on every call, so whether instances are shared
    // between activities depends on what the providers return.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Identifies the field this setter writes by its full class and field name.
   */
  @InjectedFieldSignature("com.dortedex.net.features.simReplacement.presenter.uis.activity.SimReplacementInputIccidActivity.viewModelFactory")
  public static void injectViewModelFactory(SimReplacementInputIccidActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.dortedex.net.features.simReplacement.presenter.uis.activity.SimReplacementInputIccidActivity.prefs")
  public static void injectPrefs(SimReplacementInputIccidActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
