/*
 * Sets the one injected field of PrisaRaActivity. injectMembers takes a factory from the provider
 * and hands it to the static injectViewModelFactory, which assigns the activity's field directly.
 */
package com.dortedex.net.features.prisaRa.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class PrisaRaActivity_MembersInjector implements MembersInjector<PrisaRaActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PrisaRaActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PrisaRaActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PrisaRaActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PrisaRaActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Names the Kotlin property being set. The direct assignment relies on lateinit exposing its
   * backing field to Java.
   */
  @InjectedFieldSignature("com.dortedex.net.features.prisaRa.ui.activities.PrisaRaActivity.viewModelFactory")
  public static void injectViewModelFactory(PrisaRaActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
