/*
 * Injects a PUKRegistrationActivity with a preferences helper and a view model factory. The
 * constructor keeps the two providers. Each injectMembers call draws one value from each provider,
 * prefs first, and stores it through a static setter that writes the activity's field directly.
 */
package com.dortedex.net.features.registrations.puk;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class PUKRegistrationActivity_MembersInjector implements MembersInjector<PUKRegistrationActivity> {
  private final Provider<SharedPreferencesHelper> prefsProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PUKRegistrationActivity_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.prefsProvider = prefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PUKRegistrationActivity> create(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PUKRegistrationActivity_MembersInjector(prefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PUKRegistrationActivity instance) {
    // Values are fetched when injection runs, not when the injector is created, so a provider's
    // object need not exist yet when the injector is built.
    injectPrefs(instance, prefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.registrations.puk.PUKRegistrationActivity.prefs")
  public static void injectPrefs(PUKRegistrationActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }

  /**
   * The string names the property this setter fills, the same field that is written below.
   */
  @InjectedFieldSignature("com.dortedex.net.features.registrations.puk.PUKRegistrationActivity.viewModelFactory")
  public static void injectViewModelFactory(PUKRegistrationActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
