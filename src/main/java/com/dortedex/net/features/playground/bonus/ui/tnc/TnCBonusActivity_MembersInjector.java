/*
 * Sets the one injectable field of TnCBonusActivity, its BonusViewModel, from a single Dagger
 * provider. Unlike the nested and success-claim injectors, it supplies no preferences helper.
 */
package com.dortedex.net.features.playground.bonus.ui.tnc;

import com.dortedex.net.features.bonus.ui.tnc.TnCBonusActivity;
import com.dortedex.net.features.bonus.viewmodels.BonusViewModel;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class TnCBonusActivity_MembersInjector implements MembersInjector<TnCBonusActivity> {
  private final Provider<BonusViewModel> bonusViewModelProvider;

  public TnCBonusActivity_MembersInjector(Provider<BonusViewModel> bonusViewModelProvider) {
    this.bonusViewModelProvider = bonusViewModelProvider;
  }

  public static MembersInjector<TnCBonusActivity> create(Provider<BonusViewModel> bonusViewModelProvider) {
    return new TnCBonusActivity_MembersInjector(bonusViewModelProvider);
  }

  @Override
  public void injectMembers(TnCBonusActivity instance) {
    // The provider is read once per call, so injecting the same activity twice replaces the view
    // model with whatever the provider returns at that moment.
    injectBonusViewModel(instance, bonusViewModelProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.bonus.ui.tnc.TnCBonusActivity.bonusViewModel")
  public static void injectBonusViewModel(TnCBonusActivity instance, BonusViewModel bonusViewModel) {
    instance.bonusViewModel = bonusViewModel;
  }
}
