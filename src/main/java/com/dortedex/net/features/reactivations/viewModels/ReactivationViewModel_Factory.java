/*
 * Builds ReactivationViewModel objects for dependency injection. get asks the stored provider for
 * a use case and hands it to newInstance, which calls the constructor, so every get yields a new
 * view model. create wraps this factory's constructor, and newInstance lets callers pass a use
 * case directly.
 */
package com.dortedex.net.features.reactivations.viewModels;

import com.dortedex.net.features.reactivations.useCases.ReactivationUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReactivationViewModel_Factory implements Factory<ReactivationViewModel> {
  private final Provider<ReactivationUseCase> reactivationUseCaseProvider;

  public ReactivationViewModel_Factory(Provider<ReactivationUseCase> reactivationUseCaseProvider) {
    this.reactivationUseCaseProvider = reactivationUseCaseProvider;
  }

  @Override
  public ReactivationViewModel get() {
    return newInstance(reactivationUseCaseProvider.get());
  }

  public static ReactivationViewModel_Factory create(Provider<ReactivationUseCase> reactivationUseCaseProvider) {
    return new ReactivationViewModel_Factory(reactivationUseCaseProvider);
  }

  public static ReactivationViewModel newInstance(ReactivationUseCase reactivationUseCase) {
    return new ReactivationViewModel(reactivationUseCase);
  }
}
