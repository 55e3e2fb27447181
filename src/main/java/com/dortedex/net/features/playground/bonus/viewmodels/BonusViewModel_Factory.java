/*
 * Builds BonusViewModel from a BonusesUseCase for Dagger. create only wraps the provider and
 * builds nothing. get reads the use-case provider on every call and passes the result to
 * newInstance, so each get returns a new view model.
 */
package com.dortedex.net.features.playground.bonus.viewmodels;

import com.dortedex.net.features.bonus.usecase.BonusesUseCase;
import com.dortedex.net.features.bonus.viewmodels.BonusViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BonusViewModel_Factory implements Factory<BonusViewModel> {
  private final Provider<BonusesUseCase> bonusesUseCaseProvider;

  public BonusViewModel_Factory(Provider<BonusesUseCase> bonusesUseCaseProvider) {
    this.bonusesUseCaseProvider = bonusesUseCaseProvider;
  }

  @Override
  public BonusViewModel get() {
    return newInstance(bonusesUseCaseProvider.get());
  }

  public static BonusViewModel_Factory create(Provider<BonusesUseCase> bonusesUseCaseProvider) {
    return new BonusViewModel_Factory(bonusesUseCaseProvider);
  }

  public static BonusViewModel newInstance(BonusesUseCase bonusesUseCase) {
    return new BonusViewModel(bonusesUseCase);
  }
}
