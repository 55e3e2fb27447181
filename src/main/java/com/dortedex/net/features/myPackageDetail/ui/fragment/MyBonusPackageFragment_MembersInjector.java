/*
 * Fills the injected fields of a MyBonusPackageFragment from two providers: injectMembers asks
 * each provider for a value and hands it to the matching static setter, which writes the
 * fragment's field directly. The providers themselves are kept, not their values, so each
 * injection asks them again.
 */
package com.dortedex.net.features.myPackageDetail.ui.fragment;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class MyBonusPackageFragment_MembersInjector implements MembersInjector<MyBonusPackageFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public MyBonusPackageFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<MyBonusPackageFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new MyBonusPackageFragment_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(MyBonusPackageFragment instance) {
    // The view-model factory is set before the preferences helper, and neither field holds a value
    // on the fragment until this runs.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Public and static so one field can be set without building an injector; the annotation names
   * the exact field written.
   */
  @InjectedFieldSignature("com.dortedex.net.features.myPackageDetail.ui.fragment.MyBonusPackageFragment.viewModelFactory")
  public static void injectViewModelFactory(MyBonusPackageFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.dortedex.net.features.myPackageDetail.ui.fragment.MyBonusPackageFragment.prefs")
  public static void injectPrefs(MyBonusPackageFragment instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
