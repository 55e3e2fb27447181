package com.dortedex.net.features.playground.bonus.ui.claim;

import com.dortedex.net.features.bonus.ui.claim.SuccessClaimBonusActivity;
import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class SuccessClaimBonusActivity_MembersInjector implements MembersInjector<SuccessClaimBonusActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public SuccessClaimBonusActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<SuccessClaimBonusActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new SuccessClaimBonusActivity_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(SuccessClaimBonusActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.playground.bonus.ui.claim.SuccessClaimBonusActivity.viewModelFactory")
  public static void injectViewModelFactory(SuccessClaimBonusActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.dortedex.net.features.playground.bonus.ui.claim.SuccessClaimBonusActivity.prefs")
  public static void injectPrefs(SuccessClaimBonusActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
