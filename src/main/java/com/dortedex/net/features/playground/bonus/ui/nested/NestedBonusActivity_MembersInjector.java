/*
 * Supplies NestedBonusActivity with a BonusViewModel and the shared preferences helper, taken from
 * two Dagger providers that are kept from construction. Each injectMembers call reads both
 * providers again and sets the view model field before the preferences field. Each static inject
 * method sets a single field.
 */
package com.dortedex.net.features.playground.bonus.ui.nested;

import com.dortedex.net.features.bonus.ui.nested.NestedBonusActivity;
import com.dortedex.net.features.bonus.viewmodels.BonusViewModel;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class NestedBonusActivity_MembersInjector implements MembersInjector<NestedBonusActivity> {
  private final Provider<BonusViewModel> viewModelProvider;

  private final Provider<SharedPreferencesHelper> prefsProvider;

  public NestedBonusActivity_MembersInjector(Provider<BonusViewModel> viewModelProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelProvider = viewModelProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<NestedBonusActivity> create(Provider<BonusViewModel> viewModelProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new NestedBonusActivity_MembersInjector(viewModelProvider, prefsProvider);
  }

  @Override
  public void injectMembers(NestedBonusActivity instance) {
    // The provider is asked anew here, so whether two activities share one BonusViewModel depends
    // on how that provider is scoped.
    injectViewModel(instance, viewModelProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.bonus.ui.nested.NestedBonusActivity.viewModel")
  public static void injectViewModel(NestedBonusActivity instance, BonusViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @InjectedFieldSignature("com.dortedex.net.features.bonus.ui.nested.NestedBonusActivity.prefs")
  public static void injectPrefs(NestedBonusActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
