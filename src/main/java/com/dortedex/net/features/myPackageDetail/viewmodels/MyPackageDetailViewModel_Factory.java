/*
 * Builds MyPackageDetailViewModel instances for the injection graph: get() pulls a use case and a
 * preferences helper from the stored providers and hands them to newInstance, which calls the
 * constructor. Each get() call makes a new view model.
 */
package com.dortedex.net.features.myPackageDetail.viewmodels;

import com.dortedex.net.features.myPackageDetail.usecases.MyPackageUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyPackageDetailViewModel_Factory implements Factory<MyPackageDetailViewModel> {
  private final Provider<MyPackageUseCase> myPackageUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public MyPackageDetailViewModel_Factory(Provider<MyPackageUseCase> myPackageUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.myPackageUseCaseProvider = myPackageUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public MyPackageDetailViewModel get() {
    // The providers are asked on every call, so any reuse of the use case or preferences helper is
    // decided by them, not here.
    return newInstance(myPackageUseCaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static MyPackageDetailViewModel_Factory create(Provider<MyPackageUseCase> myPackageUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new MyPackageDetailViewModel_Factory(myPackageUseCaseProvider, sharedPreferencesHelperProvider);
  }

  /**
   * Lets callers construct the view model directly from values they already have.
   */
  public static MyPackageDetailViewModel newInstance(MyPackageUseCase myPackageUseCase, SharedPreferencesHelper sharedPreferencesHelper) {
    return new MyPackageDetailViewModel(myPackageUseCase, sharedPreferencesHelper);
  }
}
