/*
 * Dagger members injector for VoucherSubscriptionActivity. It stores the ViewModel factory
 * Provider and, whenever injectMembers runs, fetches one factory and assigns the activity's
 * lateinit viewModelFactory through the static setter.
 */
package com.dortedex.net.features.lifestyle.entertainment.presentation.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class VoucherSubscriptionActivity_MembersInjector implements MembersInjector<VoucherSubscriptionActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VoucherSubscriptionActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VoucherSubscriptionActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VoucherSubscriptionActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VoucherSubscriptionActivity instance) {
    // Until this call, reading viewModelFactory on the activity throws
    // UninitializedPropertyAccessException because the field is lateinit. Calling it again
    // overwrites the field with a new get() result.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.lifestyle.entertainment.presentation.ui.activities.VoucherSubscriptionActivity.viewModelFactory")
  public static void injectViewModelFactory(VoucherSubscriptionActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
