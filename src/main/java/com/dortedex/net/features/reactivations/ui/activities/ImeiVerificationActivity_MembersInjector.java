/*
 * Fills an ImeiVerificationActivity's preferences helper and view model factory from two providers
 * given at construction. injectMembers reads each provider once per call, prefs first, and writes
 * the result through a static setter. create is a static shortcut for the constructor. Until
 * injectMembers or both setters have run, reading either lateinit field on the activity throws.
 */
package com.dortedex.net.features.reactivations.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ImeiVerificationActivity_MembersInjector implements MembersInjector<ImeiVerificationActivity> {
  private final Provider<SharedPreferencesHelper> prefsProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ImeiVerificationActivity_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.prefsProvider = prefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ImeiVerificationActivity> create(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ImeiVerificationActivity_MembersInjector(prefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ImeiVerificationActivity instance) {
    // The providers are asked at injection time, not when the injector is built, so a provider may
    // hand out different objects to different activities.
    injectPrefs(instance, prefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.reactivations.ui.activities.ImeiVerificationActivity.prefs")
  public static void injectPrefs(ImeiVerificationActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }

  @InjectedFieldSignature("com.dortedex.net.features.reactivations.ui.activities.ImeiVerificationActivity.viewModelFactory")
  public static void injectViewModelFactory(ImeiVerificationActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
