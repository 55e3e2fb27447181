package com.dortedex.net.features.playground.bonus.ui.nested;

import com.dortedex.net.features.bonus.ui.nested.NestedBonusActivity;
import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class NestedBonusActivity_MembersInjector implements MembersInjector<NestedBonusActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public NestedBonusActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<NestedBonusActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new NestedBonusActivity_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(NestedBonusActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.playground.bonus.ui.nested.NestedBonusActivity.viewModelFactory")
  public static void injectViewModelFactory(NestedBonusActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.dortedex.net.features.playground.bonus.ui.nested.NestedBonusActivity.prefs")
  public static void injectPrefs(NestedBonusActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
