/*
 * A Dagger factory that builds a ByopCustomViewModel from a provided ByopCustomUseCase. get asks
 * the provider for a use case on every call and so returns a new view model each time. newInstance
 * builds one directly from a use case the caller already holds.
 */
package com.dortedex.net.features.byop.custom.viewModels;

import com.dortedex.net.features.byop.custom.usecase.ByopCustomUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ByopCustomViewModel_Factory implements Factory<ByopCustomViewModel> {
  private final Provider<ByopCustomUseCase> byopCustomUseCaseProvider;

  public ByopCustomViewModel_Factory(Provider<ByopCustomUseCase> byopCustomUseCaseProvider) {
    this.byopCustomUseCaseProvider = byopCustomUseCaseProvider;
  }

  @Override
  public ByopCustomViewModel get() {
    return newInstance(byopCustomUseCaseProvider.get());
  }

  public static ByopCustomViewModel_Factory create(Provider<ByopCustomUseCase> byopCustomUseCaseProvider) {
    return new ByopCustomViewModel_Factory(byopCustomUseCaseProvider);
  }

  public static ByopCustomViewModel newInstance(ByopCustomUseCase byopCustomUseCase) {
    return new ByopCustomViewModel(byopCustomUseCase);
  }
}
