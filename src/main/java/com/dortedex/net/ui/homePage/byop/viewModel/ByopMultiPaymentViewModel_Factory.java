/*
 * A Dagger Factory for ByopMultiPaymentViewModel. create stores the three providers, and each get
 * asks every provider for a value and passes the values to newInstance, which calls the
 * constructor.
 */
package com.dortedex.net.ui.homePage.byop.viewModel;

import android.app.Application;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.ui.homePage.byop.usecase.ByopMultiPaymentUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ByopMultiPaymentViewModel_Factory implements Factory<ByopMultiPaymentViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ByopMultiPaymentUseCase> useCaseProvider;

  private final Provider<SharedPreferencesHelper> prefsProvider;

  public ByopMultiPaymentViewModel_Factory(Provider<Application> applicationProvider, Provider<ByopMultiPaymentUseCase> useCaseProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    this.applicationProvider = applicationProvider;
    this.useCaseProvider = useCaseProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Builds a new view model on every call; whether the dependencies are shared across calls
   * depends on each provider's own scope.
   */
  @Override
  public ByopMultiPaymentViewModel get() {
    return newInstance(applicationProvider.get(), useCaseProvider.get(), prefsProvider.get());
  }

  public static ByopMultiPaymentViewModel_Factory create(Provider<Application> applicationProvider, Provider<ByopMultiPaymentUseCase> useCaseProvider, Provider<SharedPreferencesHelper> prefsProvider) {
    return new ByopMultiPaymentViewModel_Factory(applicationProvider, useCaseProvider, prefsProvider);
  }

  /**
   * Needs no providers, only the three values, in the constructor's order.
   */
  public static ByopMultiPaymentViewModel newInstance(Application application, ByopMultiPaymentUseCase useCase, SharedPreferencesHelper prefs) {
    return new ByopMultiPaymentViewModel(application, useCase, prefs);
  }
}
