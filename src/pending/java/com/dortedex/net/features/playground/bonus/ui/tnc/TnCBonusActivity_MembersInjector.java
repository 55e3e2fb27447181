package com.dortedex.net.features.playground.bonus.ui.tnc;

import com.dortedex.net.features.bonus.ui.tnc.TnCBonusActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class TnCBonusActivity_MembersInjector implements MembersInjector<TnCBonusActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TnCBonusActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TnCBonusActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TnCBonusActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TnCBonusActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dortedex.net.features.playground.bonus.ui.tnc.TnCBonusActivity.viewModelFactory")
  public static void injectViewModelFactory(TnCBonusActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
