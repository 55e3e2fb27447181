/*
 * A Dagger MembersInjector that fills the prefs field of MyPackageDetailActivity. injectMembers
 * asks the provider for a helper on each call and assigns it through the static injectPrefs.
 * injectPrefs can also be called directly with a ready value.
 */
package com.dortedex.net.features.myPackageDetail.ui.activity;

import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class MyPackageDetailActivity_MembersInjector implements MembersInjector<MyPackageDetailActivity> {
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public MyPackageDetailActivity_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<MyPackageDetailActivity> create(Provider<SharedPreferencesHelper> prefsProvider) {
    return new MyPackageDetailActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(MyPackageDetailActivity instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Records the injected field's full name for Dagger.
   */
  @InjectedFieldSignature("com.dortedex.net.features.myPackageDetail.ui.activity.MyPackageDetailActivity.prefs")
  public static void injectPrefs(MyPackageDetailActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
