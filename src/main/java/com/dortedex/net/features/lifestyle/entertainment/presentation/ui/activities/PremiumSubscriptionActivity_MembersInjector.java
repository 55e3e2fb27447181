/*
 * Dagger members injector for PremiumSubscriptionActivity. It keeps one Provider and, on each
 * injectMembers call, writes the factory that Provider returns into the activity's lateinit
 * viewModelFactory.
 */
package com.dortedex.net.features.lifestyle.entertainment.presentation.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class PremiumSubscriptionActivity_MembersInjector implements MembersInjector<PremiumSubscriptionActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PremiumSubscriptionActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PremiumSubscriptionActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PremiumSubscriptionActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PremiumSubscriptionActivity instance) {
    // Each injection calls get() again, so repeated injection may replace the field with another
    // factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The setter is static and tied to the field by the annotation, so a caller can set
   * viewModelFactory with a chosen factory and no Provider.
   */
  @InjectedFieldSignature("com.dortedex.net.features.lifestyle.entertainment.presentation.ui.activities.PremiumSubscriptionActivity.viewModelFactory")
  public static void injectViewModelFactory(PremiumSubscriptionActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
