/*
 * Builds RegistrationViewModel for Dagger from a SharedPreferencesHelper provider and a
 * RegistrationUseCase provider, both kept from construction. get asks both providers for a value
 * on every call and passes them to newInstance, the one method here that calls the view model's
 * constructor. create is a static way to build the factory from the same two providers.
 */
package com.dortedex.net.features.registrations.viewModels;

import com.dortedex.net.features.registrations.usecases.RegistrationUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RegistrationViewModel_Factory implements Factory<RegistrationViewModel> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<RegistrationUseCase> registrationUseCaseProvider;

  public RegistrationViewModel_Factory(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<RegistrationUseCase> registrationUseCaseProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.registrationUseCaseProvider = registrationUseCaseProvider;
  }

  @Override
  public RegistrationViewModel get() {
    // The argument order matters: the preferences helper is the constructor's first argument and
    // the use case its second.
    return newInstance(sharedPreferencesHelperProvider.get(), registrationUseCaseProvider.get());
  }

  public static RegistrationViewModel_Factory create(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<RegistrationUseCase> registrationUseCaseProvider) {
    return new RegistrationViewModel_Factory(sharedPreferencesHelperProvider, registrationUseCaseProvider);
  }

  public static RegistrationViewModel newInstance(SharedPreferencesHelper sharedPreferencesHelper, RegistrationUseCase registrationUseCase) {
    return new RegistrationViewModel(sharedPreferencesHelper, registrationUseCase);
  }
}
