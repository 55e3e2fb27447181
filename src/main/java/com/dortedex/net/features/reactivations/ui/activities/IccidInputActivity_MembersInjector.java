/*
 * Sets the two injected fields of an IccidInputActivity: a preferences helper and a view model
 * factory. The constructor and create only keep the two providers. injectMembers then draws one
 * value from each provider and hands it to a static setter that assigns the activity's field. The
 * setters are static, so a caller can set a field without building an injector.
 */
package com.dortedex.net.features.reactivations.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class IccidInputActivity_MembersInjector implements MembersInjector<IccidInputActivity> {
  private final Provider<SharedPreferencesHelper> prefsProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public IccidInputActivity_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.prefsProvider = prefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<IccidInputActivity> create(Provider<SharedPreferencesHelper> prefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new IccidInputActivity_MembersInjector(prefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IccidInputActivity instance) {
    // Prefs is set before the view model factory. Each injectMembers call asks both providers
    // again rather than reusing earlier values.
    injectPrefs(instance, prefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.reactivations.ui.activities.IccidInputActivity.prefs")
  public static void injectPrefs(IccidInputActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }

  @InjectedFieldSignature("com.dortedex.net.features.reactivations.ui.activities.IccidInputActivity.viewModelFactory")
  public static void injectViewModelFactory(IccidInputActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
