/*
 * A Dagger Factory that builds a MiniProgramViewModel from two Providers. The constructor and
 * create only store the providers. get asks each provider for a value on every call and passes
 * both to newInstance, so each get builds a new view model.
 */
package com.dortedex.net.features.miniProgram.viewmodels;

import com.dortedex.net.features.miniProgram.usecases.MiniProgramUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiniProgramViewModel_Factory implements Factory<MiniProgramViewModel> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<MiniProgramUseCase> miniProgramUseCaseProvider;

  public MiniProgramViewModel_Factory(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<MiniProgramUseCase> miniProgramUseCaseProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.miniProgramUseCaseProvider = miniProgramUseCaseProvider;
  }

  @Override
  public MiniProgramViewModel get() {
    // The arguments follow the view model's constructor order: preferences first, then the use
    // case.
    return newInstance(sharedPreferencesHelperProvider.get(), miniProgramUseCaseProvider.get());
  }

  public static MiniProgramViewModel_Factory create(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<MiniProgramUseCase> miniProgramUseCaseProvider) {
    return new MiniProgramViewModel_Factory(sharedPreferencesHelperProvider, miniProgramUseCaseProvider);
  }

  /**
   * Static, so a caller that already holds both values can build the view model without providers.
   */
  public static MiniProgramViewModel newInstance(SharedPreferencesHelper sharedPreferencesHelper, MiniProgramUseCase miniProgramUseCase) {
    return new MiniProgramViewModel(sharedPreferencesHelper, miniProgramUseCase);
  }
}
