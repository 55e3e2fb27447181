/*
 * Injects SimReplacementStepActivity's only field, its SharedPreferencesHelper. injectMembers
 * takes a value from the provider kept since construction and hands it to injectPrefs, a static
 * setter that can also be used alone.
 */
package com.dortedex.net.features.simReplacement.presenter.uis.activity;

import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class SimReplacementStepActivity_MembersInjector implements MembersInjector<SimReplacementStepActivity> {
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public SimReplacementStepActivity_MembersInjector(Provider<SharedPreferencesHelper> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<SimReplacementStepActivity> create(Provider<SharedPreferencesHelper> prefsProvider) {
    return new SimReplacementStepActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(SimReplacementStepActivity instance) {
    // The provider supplies a value on every injection, so sharing depends on how it is bound.
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Names the target field by its full class and field name.
   */
  @InjectedFieldSignature("com.dortedex.net.features.simReplacement.presenter.uis.activity.SimReplacementStepActivity.prefs")
  public static void injectPrefs(SimReplacementStepActivity instance, SharedPreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
