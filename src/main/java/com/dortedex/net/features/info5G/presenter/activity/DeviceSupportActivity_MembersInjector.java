/*
 * Dagger members injector that fills DeviceSupportActivity.viewModelFactory. The constructor or
 * create stores a Provider, and each injectMembers call asks that provider for a factory and
 * writes it through the static injectViewModelFactory.
 */
package com.dortedex.net.features.info5G.presenter.activity;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class DeviceSupportActivity_MembersInjector implements MembersInjector<DeviceSupportActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DeviceSupportActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DeviceSupportActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DeviceSupportActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DeviceSupportActivity instance) {
    // get() is called on every injection, and whether it returns the same factory each time
    // depends on the provider's binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.info5G.presenter.activity.DeviceSupportActivity.viewModelFactory")
  public static void injectViewModelFactory(DeviceSupportActivity instance, ViewModelProvider.Factory viewModelFactory) {
    // This direct write works because a Kotlin lateinit property exposes its backing field with
    // the setter's visibility.
    instance.viewModelFactory = viewModelFactory;
  }
}
