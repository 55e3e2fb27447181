package com.dortedex.net.features.autorepurchase.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class AutoRepurchaseActivity_MembersInjector implements MembersInjector<AutoRepurchaseActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AutoRepurchaseActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AutoRepurchaseActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AutoRepurchaseActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AutoRepurchaseActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.autorepurchase.ui.activities.AutoRepurchaseActivity.viewModelFactory")
  public static void injectViewModelFactory(AutoRepurchaseActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
