/*
 * Supplies SuccessClaimBonusActivity, which lives in the bonus.ui.claim package, with a
 * BonusViewModel and the shared preferences helper taken from Dagger providers. The injector sits
 * in a different package from its target, so every field it assigns has to be visible outside that
 * package. injectMembers reads both providers on every call and sets the view model before the
 * preferences helper.
 */
package com.dortedex.net.features.playground.bonus.ui.claim;

import com.dortedex.net.features.bonus.ui.claim.SuccessClaimBonusActivity;
import com.dortedex.net.features.bonus.viewmodels.BonusViewModel;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class SuccessClaimBonusActivity_MembersInjector implements MembersInjector<SuccessClaimBonusActivity> {
  private final Provider<BonusViewModel> bonusesViewModelProvider;

  private final Provider<SharedPreferencesHelper> prefsProvider;

  public SuccessClaimBonusActivity_MembersInjector(Provider<BonusViewModel> bonusesViewModelProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.bonusesViewModelProvider = bonusesViewModelProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<SuccessClaimBonusActivity> create(Provider<BonusViewModel> bonusesViewModelProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new SuccessClaimBonusActivity_MembersInjector(bonusesViewModelProvider, prefsProvider);
  }

  @Override
  public void injectMembers(SuccessClaimBonusActivity instance) {
    // The view model comes straight from its provider rather than through a ViewModelProvider, so
    // its lifetime follows that provider's scope, not the activity's.
    injectBonusesViewModel(instance, bonusesViewModelProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.bonus.ui.claim.SuccessClaimBonusActivity.bonusesViewModel")
  public static void injectBonusesViewModel(SuccessClaimBonusActivity instance, BonusViewModel bonusesViewModel) {
    instance.bonusesViewModel = bonusesViewModel;
  }

  @InjectedFieldSignature("com.dortedex.net.features.bonus.ui.claim.SuccessClaimBonusActivity.prefs")
  public static void injectPrefs(SuccessClaimBonusActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
