/*
 * Injects an FWBonusActivity's view-model factory and preferences helper. injectMembers draws one
 * value from each held provider and passes it to the matching static setter, which assigns the
 * activity's field.
 */
package com.dortedex.net.features.obneria.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class FWBonusActivity_MembersInjector implements MembersInjector<FWBonusActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  /**
   * Providers are stored rather than values, so each injectMembers call asks them again.
   */
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public FWBonusActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<FWBonusActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new FWBonusActivity_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(FWBonusActivity instance) {
    // Factory first, then prefs; both fields stay unset on the activity until this runs, so
    // injection has to come before any use of them.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.obneria.ui.activities.FWBonusActivity.viewModelFactory")
  public static void injectViewModelFactory(FWBonusActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Usable on its own to set only prefs; the annotation records the field it writes.
   */
  @InjectedFieldSignature("com.dortedex.net.features.obneria.ui.activities.FWBonusActivity.prefs")
  public static void injectPrefs(FWBonusActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
