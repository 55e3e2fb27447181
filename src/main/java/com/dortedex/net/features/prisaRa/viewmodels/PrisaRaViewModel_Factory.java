/*
 * Builds PrisaRaViewModel instances for Dagger from two providers that are kept since
 * construction. get() takes one value from each provider and hands both to newInstance, which
 * calls the constructor. create is a static shortcut for the constructor.
 */
package com.dortedex.net.features.prisaRa.viewmodels;

import com.dortedex.net.features.prisaRa.usecases.PrisaRaUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrisaRaViewModel_Factory implements Factory<PrisaRaViewModel> {
  private final Provider<PrisaRaUseCase> prisaRaUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public PrisaRaViewModel_Factory(Provider<PrisaRaUseCase> prisaRaUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.prisaRaUseCaseProvider = prisaRaUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public PrisaRaViewModel get() {
    // The use case is fetched first, in the constructor's parameter order. Each call builds a new
    // view model.
    return newInstance(prisaRaUseCaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static PrisaRaViewModel_Factory create(Provider<PrisaRaUseCase> prisaRaUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new PrisaRaViewModel_Factory(prisaRaUseCaseProvider, sharedPreferencesHelperProvider);
  }

  public static PrisaRaViewModel newInstance(PrisaRaUseCase prisaRaUseCase, SharedPreferencesHelper sharedPreferencesHelper) {
    return new PrisaRaViewModel(prisaRaUseCase, sharedPreferencesHelper);
  }
}
