/*
 * Sets the activity's one injected field: injectMembers takes a ViewModelProvider.Factory from the
 * stored provider and writes it through the static setter. The provider is asked on each injection
 * rather than once.
 */
package com.dortedex.net.features.notification.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class NotificationActivity_MembersInjector implements MembersInjector<NotificationActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NotificationActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NotificationActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NotificationActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.notification.ui.activity.NotificationActivity.viewModelFactory")
  public static void injectViewModelFactory(NotificationActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
