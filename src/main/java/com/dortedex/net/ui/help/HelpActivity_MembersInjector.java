/*
 * Sets HelpActivity's prefs and viewModelFactory fields from two Dagger providers. The providers
 * are kept when the injector is made, and injectMembers fetches one value from each and passes it
 * to that field's static setter.
 */
package com.dortedex.net.ui.help;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class HelpActivity_MembersInjector implements MembersInjector<HelpActivity> {
  private final Provider<SharedPreferencesHelper> prefsProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public HelpActivity_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.prefsProvider = prefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HelpActivity> create(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new HelpActivity_MembersInjector(prefsProvider, viewModelFactoryProvider);
  }

  /**
   * prefs is set before viewModelFactory, and both only when this runs; the providers are queried
   * on every call.
   */
  @Override
  public void injectMembers(HelpActivity instance) {
    injectPrefs(instance, prefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.ui.help.HelpActivity.prefs")
  public static void injectPrefs(HelpActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }

  /**
   * Public and static, so this one field can be set on its own; the annotation records which field
   * it fills.
   */
  @InjectedFieldSignature("com.dortedex.net.ui.help.HelpActivity.viewModelFactory")
  public static void injectViewModelFactory(HelpActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
