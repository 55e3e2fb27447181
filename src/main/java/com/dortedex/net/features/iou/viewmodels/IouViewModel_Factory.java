/*
 * Dagger factory for IouViewModel. get() pulls an IouUseCase from its Provider on each call and
 * passes it to newInstance, so every get() builds a new view model.
 */
package com.dortedex.net.features.iou.viewmodels;

import com.dortedex.net.features.iou.usecases.IouUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class IouViewModel_Factory implements Factory<IouViewModel> {
  private final Provider<IouUseCase> iouUseCaseProvider;

  public IouViewModel_Factory(Provider<IouUseCase> iouUseCaseProvider) {
    this.iouUseCaseProvider = iouUseCaseProvider;
  }

  @Override
  public IouViewModel get() {
    return newInstance(iouUseCaseProvider.get());
  }

  public static IouViewModel_Factory create(Provider<IouUseCase> iouUseCaseProvider) {
    return new IouViewModel_Factory(iouUseCaseProvider);
  }

  /**
   * Builds the view model from a use case the caller already holds, without a provider.
   */
  public static IouViewModel newInstance(IouUseCase iouUseCase) {
    return new IouViewModel(iouUseCase);
  }
}
