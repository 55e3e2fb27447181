/*
 * Fills BaseFragment's firebaseHelper, appsFlayerHelper and prefsBase fields. The three providers
 * are kept at construction, and injectMembers pulls one value from each and passes it to the
 * static setter for that field.
 */
package com.dortedex.net.ui;

import com.dortedex.net.helper.AppsFlyerHelper;
import com.dortedex.net.helper.FirebaseHelper;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<FirebaseHelper> firebaseHelperProvider;
  private final Provider<AppsFlyerHelper> appsFlayerHelperProvider;
  private final Provider<SharedPreferencesHelper> prefsBaseProvider;

  /**
   * No provider is called here; values are fetched only when injectMembers runs.
   */
  public BaseFragment_MembersInjector(Provider<FirebaseHelper> firebaseHelperProvider, Provider<AppsFlyerHelper> appsFlayerHelperProvider, Provider<SharedPreferencesHelper> prefsBaseProvider) {
    this.firebaseHelperProvider = firebaseHelperProvider;
    this.appsFlayerHelperProvider = appsFlayerHelperProvider;
    this.prefsBaseProvider = prefsBaseProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<FirebaseHelper> firebaseHelperProvider, Provider<AppsFlyerHelper> appsFlayerHelperProvider, Provider<SharedPreferencesHelper> prefsBaseProvider) {
    return new BaseFragment_MembersInjector(firebaseHelperProvider, appsFlayerHelperProvider, prefsBaseProvider);
  }

  /**
   * Providers are read in field order on every call. Injecting the same instance twice assigns the
   * fields again, with new objects unless the bindings are scoped.
   */
  @Override
  public void injectMembers(BaseFragment instance) {
    injectFirebaseHelper(instance, firebaseHelperProvider.get());
    injectAppsFlayerHelper(instance, appsFlayerHelperProvider.get());
    injectPrefsBase(instance, prefsBaseProvider.get());
  }

  /**
   * Each setter is public and static, so one field can be set without the others. The annotation
   * records the full name of the field it fills.
   */
  @InjectedFieldSignature("com.dortedex.net.ui.BaseFragment.firebaseHelper")
  public static void injectFirebaseHelper(BaseFragment instance, FirebaseHelper firebaseHelper) {
    instance.firebaseHelper = firebaseHelper;
  }

  @InjectedFieldSignature("com.dortedex.net.ui.BaseFragment.appsFlayerHelper")
  public static void injectAppsFlayerHelper(BaseFragment instance, AppsFlyerHelper appsFlayerHelper) {
    instance.appsFlayerHelper = appsFlayerHelper;
  }

  @InjectedFieldSignature("com.dortedex.net.ui.BaseFragment.prefsBase")
  public static void injectPrefsBase(BaseFragment instance, SharedPreferencesHelper prefsBase) {
    instance.prefsBase = prefsBase;
  }
}
