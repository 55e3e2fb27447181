/*
 * Gives Dagger ByopAddOnViewModel instances built from a use case provider. get() reads the
 * provider and returns a new view model on each call. newInstance builds one from a use case
 * already in hand.
 */
package com.dortedex.net.features.byop.addon.viewmodel;

import com.dortedex.net.features.byop.addon.usecase.ByopAddOnUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ByopAddOnViewModel_Factory implements Factory<ByopAddOnViewModel> {
  private final Provider<ByopAddOnUseCase> byopAddOnUseCaseProvider;

  public ByopAddOnViewModel_Factory(Provider<ByopAddOnUseCase> byopAddOnUseCaseProvider) {
    this.byopAddOnUseCaseProvider = byopAddOnUseCaseProvider;
  }

  @Override
  public ByopAddOnViewModel get() {
    return newInstance(byopAddOnUseCaseProvider.get());
  }

  public static ByopAddOnViewModel_Factory create(Provider<ByopAddOnUseCase> byopAddOnUseCaseProvider) {
    return new ByopAddOnViewModel_Factory(byopAddOnUseCaseProvider);
  }

  public static ByopAddOnViewModel newInstance(ByopAddOnUseCase byopAddOnUseCase) {
    return new ByopAddOnViewModel(byopAddOnUseCase);
  }
}
