/*
 * Dagger members injector for LivenessWebviewActivity. It keeps Providers for the ViewModel
 * factory and the preferences helper. Each injectMembers call reads both and writes them into the
 * activity's two lateinit fields through the static setters.
 */
package com.dortedex.net.features.liveness.activity;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class LivenessWebviewActivity_MembersInjector implements MembersInjector<LivenessWebviewActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public LivenessWebviewActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<LivenessWebviewActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new LivenessWebviewActivity_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(LivenessWebviewActivity instance) {
    // The factory is assigned before prefs. If the prefs provider throws, the factory is already
    // set but prefs stays uninitialized and throws when read.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.liveness.activity.LivenessWebviewActivity.viewModelFactory")
  public static void injectViewModelFactory(LivenessWebviewActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Each setter is static and annotated with the field it writes, so one field can be set without
   * the other.
   */
  @InjectedFieldSignature("com.dortedex.net.features.liveness.activity.LivenessWebviewActivity.prefs")
  public static void injectPrefs(LivenessWebviewActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
