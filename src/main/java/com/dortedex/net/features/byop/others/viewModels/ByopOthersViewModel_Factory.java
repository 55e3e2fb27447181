/*
 * A Dagger factory for ByopOthersViewModel. get takes a ByopUseCase from the provider on each call
 * and builds a new view model from it. newInstance builds one from a given use case, and create
 * wraps the provider.
 */
package com.dortedex.net.features.byop.others.viewModels;

import com.dortedex.net.features.byop.others.usecase.ByopUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ByopOthersViewModel_Factory implements Factory<ByopOthersViewModel> {
  private final Provider<ByopUseCase> byopUseCaseProvider;

  public ByopOthersViewModel_Factory(Provider<ByopUseCase> byopUseCaseProvider) {
    this.byopUseCaseProvider = byopUseCaseProvider;
  }

  @Override
  public ByopOthersViewModel get() {
    return newInstance(byopUseCaseProvider.get());
  }

  public static ByopOthersViewModel_Factory create(Provider<ByopUseCase> byopUseCaseProvider) {
    return new ByopOthersViewModel_Factory(byopUseCaseProvider);
  }

  public static ByopOthersViewModel newInstance(ByopUseCase byopUseCase) {
    return new ByopOthersViewModel(byopUseCase);
  }
}
