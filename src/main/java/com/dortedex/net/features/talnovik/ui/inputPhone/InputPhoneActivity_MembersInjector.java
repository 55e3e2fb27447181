/*
 * Sets InputPhoneActivity's viewModel and prefs fields for Dagger. Each injectMembers call asks
 * both providers again, viewModel first and then prefs, so what the activity receives depends on
 * each provider's scoping. The view model comes straight from its provider, not through a
 * ViewModelProvider.Factory.
 */
package com.dortedex.net.features.talnovik.ui.inputPhone;

import com.dortedex.net.features.talnovik.viewModels.TalnovikViewModel;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class InputPhoneActivity_MembersInjector implements MembersInjector<InputPhoneActivity> {
  private final Provider<TalnovikViewModel> viewModelProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public InputPhoneActivity_MembersInjector(Provider<TalnovikViewModel> viewModelProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelProvider = viewModelProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<InputPhoneActivity> create(Provider<TalnovikViewModel> viewModelProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new InputPhoneActivity_MembersInjector(viewModelProvider, prefsProvider);
  }

  @Override
  public void injectMembers(InputPhoneActivity instance) {
    // One get() per provider per call, so injecting two activities asks each provider twice.
    injectViewModel(instance, viewModelProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.talnovik.ui.inputPhone.InputPhoneActivity.viewModel")
  public static void injectViewModel(InputPhoneActivity instance, TalnovikViewModel viewModel) {
    // A direct field write, so viewModel must not be private in InputPhoneActivity; prefs below
    // follows the same rule.
    instance.viewModel = viewModel;
  }

  @InjectedFieldSignature("com.dortedex.net.features.talnovik.ui.inputPhone.InputPhoneActivity.prefs")
  public static void injectPrefs(InputPhoneActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
