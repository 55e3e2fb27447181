package com.dortedex.net.features.autorepurchase.viewModels;

import com.dortedex.net.features.autorepurchase.useCase.NewAutoRepurchaseUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AutoRepurchaseViewModel_Factory implements Factory<AutoRepurchaseViewModel> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<NewAutoRepurchaseUseCase> newAutoRepurchaseUseCaseProvider;

  public AutoRepurchaseViewModel_Factory(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<NewAutoRepurchaseUseCase> newAutoRepurchaseUseCaseProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.newAutoRepurchaseUseCaseProvider = newAutoRepurchaseUseCaseProvider;
  }

  @Override
  public AutoRepurchaseViewModel get() {
    return newInstance(sharedPreferencesHelperProvider.get(), newAutoRepurchaseUseCaseProvider.get());
  }

  public static AutoRepurchaseViewModel_Factory create(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<NewAutoRepurchaseUseCase> newAutoRepurchaseUseCaseProvider) {
    return new AutoRepurchaseViewModel_Factory(sharedPreferencesHelperProvider, newAutoRepurchaseUseCaseProvider);
  }

  public static AutoRepurchaseViewModel newInstance(SharedPreferencesHelper sharedPreferencesHelper, NewAutoRepurchaseUseCase newAutoRepurchaseUseCase) {
    return new AutoRepurchaseViewModel(sharedPreferencesHelper, newAutoRepurchaseUseCase);
  }
}
