/*
 * Creates WelreNorViewModel through Dagger's Factory interface from one WelreNorUseCase provider,
 * asking that provider for a value on each get call. newInstance is the one place here that calls
 * the view model's constructor.
 */
package com.dortedex.net.features.simReplacement.presenter.viewmodel;

import com.dortedex.net.features.simReplacement.domain.usecase.WelreNorUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WelreNorViewModel_Factory implements Factory<WelreNorViewModel> {
  private final Provider<WelreNorUseCase> simReplacementUseCaseProvider;

  public WelreNorViewModel_Factory(Provider<WelreNorUseCase> simReplacementUseCaseProvider) {
    this.simReplacementUseCaseProvider = simReplacementUseCaseProvider;
  }

  @Override
  public WelreNorViewModel get() {
    // Each get builds a new view model; only the use case may be shared, depending on what its
    // provider returns.
    return newInstance(simReplacementUseCaseProvider.get());
  }

  public static WelreNorViewModel_Factory create(Provider<WelreNorUseCase> simReplacementUseCaseProvider) {
    return new WelreNorViewModel_Factory(simReplacementUseCaseProvider);
  }

  public static WelreNorViewModel newInstance(WelreNorUseCase simReplacementUseCase) {
    return new WelreNorViewModel(simReplacementUseCase);
  }
}
