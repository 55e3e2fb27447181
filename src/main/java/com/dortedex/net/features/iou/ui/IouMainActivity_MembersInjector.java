/*
 * Dagger members injector for IouMainActivity that stores a ViewModel factory Provider. On each
 * injectMembers call it pulls one factory and assigns it to the activity's viewModelFactory field.
 */
package com.dortedex.net.features.iou.ui;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class IouMainActivity_MembersInjector implements MembersInjector<IouMainActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public IouMainActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<IouMainActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new IouMainActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IouMainActivity instance) {
    // If the Provider throws, the field stays unassigned, because the setter is reached only after
    // get() returns.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.iou.ui.IouMainActivity.viewModelFactory")
  public static void injectViewModelFactory(IouMainActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
