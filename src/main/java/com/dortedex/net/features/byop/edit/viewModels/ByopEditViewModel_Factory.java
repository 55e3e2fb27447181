/*
 * A Dagger factory for ByopEditViewModel. get draws a ByopCustomUseCase from the provider on each
 * call and returns a new view model built from it. newInstance builds one from a use case the
 * caller already has, and create only wraps the provider.
 */
package com.dortedex.net.features.byop.edit.viewModels;

import com.dortedex.net.features.byop.custom.usecase.ByopCustomUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ByopEditViewModel_Factory implements Factory<ByopEditViewModel> {
  private final Provider<ByopCustomUseCase> byopCustomUseCaseProvider;

  public ByopEditViewModel_Factory(Provider<ByopCustomUseCase> byopCustomUseCaseProvider) {
    this.byopCustomUseCaseProvider = byopCustomUseCaseProvider;
  }

  @Override
  public ByopEditViewModel get() {
    return newInstance(byopCustomUseCaseProvider.get());
  }

  public static ByopEditViewModel_Factory create(Provider<ByopCustomUseCase> byopCustomUseCaseProvider) {
    return new ByopEditViewModel_Factory(byopCustomUseCaseProvider);
  }

  public static ByopEditViewModel newInstance(ByopCustomUseCase byopCustomUseCase) {
    return new ByopEditViewModel(byopCustomUseCase);
  }
}
