package com.dortedex.net.ui.aigo.viewModel;

import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.ui.aigo.usecases.AigoUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AigoViewModel_Factory implements Factory<AigoViewModel> {
  private final Provider<AigoUseCase> aigoUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public AigoViewModel_Factory(Provider<AigoUseCase> aigoUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.aigoUseCaseProvider = aigoUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public AigoViewModel get() {
    return newInstance(aigoUseCaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static AigoViewModel_Factory create(Provider<AigoUseCase> aigoUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new AigoViewModel_Factory(aigoUseCaseProvider, sharedPreferencesHelperProvider);
  }

  public static AigoViewModel newInstance(AigoUseCase aigoUseCase, SharedPreferencesHelper sharedPreferencesHelper) {
    return new AigoViewModel(aigoUseCase, sharedPreferencesHelper);
  }
}
