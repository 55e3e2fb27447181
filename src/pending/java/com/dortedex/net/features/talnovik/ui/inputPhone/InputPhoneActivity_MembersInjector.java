package com.dortedex.net.features.talnovik.ui.inputPhone;

import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class InputPhoneActivity_MembersInjector implements MembersInjector<InputPhoneActivity> {
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public InputPhoneActivity_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<InputPhoneActivity> create(Provider<SharedPreferencesHelper> prefsProvider) {
    return new InputPhoneActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(InputPhoneActivity instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.talnovik.ui.inputPhone.InputPhoneActivity.prefs")
  public static void injectPrefs(InputPhoneActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
