package com.dortedex.net.features.talnovik.ui.main;

import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class TalnovikMainActivity_MembersInjector implements MembersInjector<TalnovikMainActivity> {
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public TalnovikMainActivity_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<TalnovikMainActivity> create(Provider<SharedPreferencesHelper> prefsProvider) {
    return new TalnovikMainActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(TalnovikMainActivity instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.talnovik.ui.main.TalnovikMainActivity.prefs")
  public static void injectPrefs(TalnovikMainActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
