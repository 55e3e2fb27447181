/*
 * Dagger members injector for OTTSubscriptionActivity. The factory Provider is saved on
 * construction or through create, and injectMembers reads one value from it and stores it in the
 * activity's lateinit viewModelFactory field.
 */
package com.dortedex.net.features.lifestyle.entertainment.presentation.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class OTTSubscriptionActivity_MembersInjector implements MembersInjector<OTTSubscriptionActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OTTSubscriptionActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OTTSubscriptionActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OTTSubscriptionActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OTTSubscriptionActivity instance) {
    // Once this runs, reading viewModelFactory no longer throws; a second call replaces the value
    // with the result of a fresh get().
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.lifestyle.entertainment.presentation.ui.activities.OTTSubscriptionActivity.viewModelFactory")
  public static void injectViewModelFactory(OTTSubscriptionActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
