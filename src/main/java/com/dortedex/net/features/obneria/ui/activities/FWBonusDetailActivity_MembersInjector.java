/*
 * Supplies FWBonusDetailActivity with its two injected dependencies: the stored providers are
 * queried in injectMembers and each result goes to a static setter that writes the activity's
 * field directly.
 */
package com.dortedex.net.features.obneria.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class FWBonusDetailActivity_MembersInjector implements MembersInjector<FWBonusDetailActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public FWBonusDetailActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Gives the same result as the constructor, but lets callers obtain the injector through the
   * MembersInjector interface type.
   */
  public static MembersInjector<FWBonusDetailActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new FWBonusDetailActivity_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(FWBonusDetailActivity instance) {
    // Runs the two setters in a fixed order, view-model factory then preferences helper; before
    // this call neither field is set.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.obneria.ui.activities.FWBonusDetailActivity.viewModelFactory")
  public static void injectViewModelFactory(FWBonusDetailActivity instance, ViewModelProvider.Factory viewModelFactory) {
    // A direct field write, so the target field must stay reachable from this class; the
    // annotation above names it.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.dortedex.net.features.obneria.ui.activities.FWBonusDetailActivity.prefs")
  public static void injectPrefs(FWBonusDetailActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
