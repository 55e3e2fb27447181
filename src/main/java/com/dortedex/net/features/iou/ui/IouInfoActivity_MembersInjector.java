/*
 * Dagger members injector for IouInfoActivity. create or the constructor keeps the factory
 * Provider, and injectMembers passes one value from it to injectViewModelFactory, which writes the
 * activity's field.
 */
package com.dortedex.net.features.iou.ui;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class IouInfoActivity_MembersInjector implements MembersInjector<IouInfoActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public IouInfoActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<IouInfoActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new IouInfoActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IouInfoActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation names the field this static setter writes, so a caller can also set it directly
   * with any factory it holds, with no provider involved.
   */
  @InjectedFieldSignature("com.dortedex.net.features.iou.ui.IouInfoActivity.viewModelFactory")
  public static void injectViewModelFactory(IouInfoActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
