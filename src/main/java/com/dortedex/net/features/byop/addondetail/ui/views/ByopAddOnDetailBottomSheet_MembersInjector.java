/*
 * Dagger members injector that sets the add-on detail sheet's viewModelFactory field.
 * injectMembers takes a factory from the provider and passes it to the static
 * injectViewModelFactory, which writes the field directly. The field must be set before the sheet
 * builds any view model with it.
 */
package com.dortedex.net.features.byop.addondetail.ui.views;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ByopAddOnDetailBottomSheet_MembersInjector implements MembersInjector<ByopAddOnDetailBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ByopAddOnDetailBottomSheet_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ByopAddOnDetailBottomSheet> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ByopAddOnDetailBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ByopAddOnDetailBottomSheet instance) {
    // The provider is asked once per injected sheet. Whether sheets share one factory or each get
    // a new one depends on how the provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.byop.addondetail.ui.views.ByopAddOnDetailBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(ByopAddOnDetailBottomSheet instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
