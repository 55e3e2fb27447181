/*
 * Sets TalnovikMainActivity's viewModel and prefs fields for Dagger. Each injectMembers call asks
 * both providers again, viewModel before prefs, and the view model is taken directly from its
 * provider rather than built by a ViewModelProvider.Factory. The static inject methods do the
 * plain assignments and can be called on their own.
 */
package com.dortedex.net.features.talnovik.ui.main;

import com.dortedex.net.features.talnovik.viewModels.TalnovikViewModel;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class TalnovikMainActivity_MembersInjector implements MembersInjector<TalnovikMainActivity> {
  private final Provider<TalnovikViewModel> viewModelProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public TalnovikMainActivity_MembersInjector(Provider<TalnovikViewModel> viewModelProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelProvider = viewModelProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<TalnovikMainActivity> create(Provider<TalnovikViewModel> viewModelProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new TalnovikMainActivity_MembersInjector(viewModelProvider, prefsProvider);
  }

  @Override
  public void injectMembers(TalnovikMainActivity instance) {
    // Providers are queried here at injection time, once each.
    injectViewModel(instance, viewModelProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.talnovik.ui.main.TalnovikMainActivity.viewModel")
  public static void injectViewModel(TalnovikMainActivity instance, TalnovikViewModel viewModel) {
    // Writing the field directly needs it to be visible outside the class, not private.
    instance.viewModel = viewModel;
  }

  @InjectedFieldSignature("com.dortedex.net.features.talnovik.ui.main.TalnovikMainActivity.prefs")
  public static void injectPrefs(TalnovikMainActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
