/*
 * Sets the two injected fields of a MyPackageFragment: injectMembers pulls one value from each
 * stored provider and passes it to a static setter that assigns the field. Because providers, not
 * values, are held, a second injection asks them again rather than reusing earlier results.
 */
package com.dortedex.net.features.myPackageDetail.ui.fragment;

import androidx.lifecycle.ViewModelProvider;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class MyPackageFragment_MembersInjector implements MembersInjector<MyPackageFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public MyPackageFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<MyPackageFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new MyPackageFragment_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(MyPackageFragment instance) {
    // The order is view-model factory first, then preferences helper; until this call both fields
    // are unset on the fragment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.myPackageDetail.ui.fragment.MyPackageFragment.viewModelFactory")
  public static void injectViewModelFactory(MyPackageFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Writes the field directly, so the fragment's prefs field has to stay reachable from this
   * class; the annotation records which field is targeted.
   */
  @InjectedFieldSignature("com.dortedex.net.features.myPackageDetail.ui.fragment.MyPackageFragment.prefs")
  public static void injectPrefs(MyPackageFragment instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
