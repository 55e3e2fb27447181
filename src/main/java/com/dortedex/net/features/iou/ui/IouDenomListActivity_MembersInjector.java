/*
 * Dagger members injector that fills IouDenomListActivity's viewModelFactory field. The Provider
 * is kept at construction, and each injectMembers call reads it once and hands the value to the
 * static setter.
 */
package com.dortedex.net.features.iou.ui;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class IouDenomListActivity_MembersInjector implements MembersInjector<IouDenomListActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public IouDenomListActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<IouDenomListActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new IouDenomListActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IouDenomListActivity instance) {
    // The provider is asked again on every injection, so the binding's scoping decides whether
    // instances share one factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.iou.ui.IouDenomListActivity.viewModelFactory")
  public static void injectViewModelFactory(IouDenomListActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
