/*
 * Builds ProfileViewModel instances, through Dagger's Factory interface, from two Providers: one
 * for the use case and one for the preferences helper. create only stores the providers. get asks
 * both for a value on every call and passes the values to newInstance, so each get returns a new
 * view model.
 */
package com.dortedex.net.features.profile.viewmodels;

import com.dortedex.net.features.profile.usecases.ProfileUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<ProfileUseCase> profileUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public ProfileViewModel_Factory(Provider<ProfileUseCase> profileUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.profileUseCaseProvider = profileUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public ProfileViewModel get() {
    return newInstance(profileUseCaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<ProfileUseCase> profileUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new ProfileViewModel_Factory(profileUseCaseProvider, sharedPreferencesHelperProvider);
  }

  /**
   * Can be called directly when both dependencies are already at hand, with no providers involved.
   */
  public static ProfileViewModel newInstance(ProfileUseCase profileUseCase, SharedPreferencesHelper sharedPreferencesHelper) {
    return new ProfileViewModel(profileUseCase, sharedPreferencesHelper);
  }
}
