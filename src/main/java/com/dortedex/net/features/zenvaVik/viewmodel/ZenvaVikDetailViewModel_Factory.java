/*
 * Creates ZenvaVikDetailViewModel for dependency injection. get asks each provider for a value and
 * passes both to the constructor, so every call builds a new view model. create builds the factory
 * from providers, and newInstance builds the view model directly from ready values.
 */
package com.dortedex.net.features.zenvaVik.viewmodel;

import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.ui.zenvaVik.usecase.ZenvaVikDetailUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ZenvaVikDetailViewModel_Factory implements Factory<ZenvaVikDetailViewModel> {
  private final Provider<ZenvaVikDetailUseCase> zenvaVikDetailUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public ZenvaVikDetailViewModel_Factory(Provider<ZenvaVikDetailUseCase> zenvaVikDetailUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.zenvaVikDetailUseCaseProvider = zenvaVikDetailUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public ZenvaVikDetailViewModel get() {
    // The provider order matches the constructor: use case first, then preferences.
    return newInstance(zenvaVikDetailUseCaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static ZenvaVikDetailViewModel_Factory create(Provider<ZenvaVikDetailUseCase> zenvaVikDetailUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new ZenvaVikDetailViewModel_Factory(zenvaVikDetailUseCaseProvider, sharedPreferencesHelperProvider);
  }

  /**
   * Needs no providers, only the two dependencies themselves.
   */
  public static ZenvaVikDetailViewModel newInstance(ZenvaVikDetailUseCase zenvaVikDetailUseCase, SharedPreferencesHelper sharedPreferencesHelper) {
    return new ZenvaVikDetailViewModel(zenvaVikDetailUseCase, sharedPreferencesHelper);
  }
}
