/*
 * Builds PackageDetailViewModel for Dagger from two providers, one for the preferences helper and
 * one for the package-detail use case. The static create wraps the providers into a factory. Each
 * time a view model is wanted, get asks both providers for an instance and hands them to
 * newInstance, which only calls the constructor.
 */
package com.dortedex.net.features.payment.viewModels;

import com.dortedex.net.features.payment.useCases.PackageDetailUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PackageDetailViewModel_Factory implements Factory<PackageDetailViewModel> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<PackageDetailUseCase> packageDetailUseCaseProvider;

  public PackageDetailViewModel_Factory(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<PackageDetailUseCase> packageDetailUseCaseProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.packageDetailUseCaseProvider = packageDetailUseCaseProvider;
  }

  @Override
  public PackageDetailViewModel get() {
    // Each call asks the providers again, so whether two view models share a helper or use case
    // depends on how those providers are scoped.
    return newInstance(sharedPreferencesHelperProvider.get(), packageDetailUseCaseProvider.get());
  }

  public static PackageDetailViewModel_Factory create(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<PackageDetailUseCase> packageDetailUseCaseProvider) {
    return new PackageDetailViewModel_Factory(sharedPreferencesHelperProvider, packageDetailUseCaseProvider);
  }

  public static PackageDetailViewModel newInstance(SharedPreferencesHelper sharedPreferencesHelper, PackageDetailUseCase packageDetailUseCase) {
    return new PackageDetailViewModel(sharedPreferencesHelper, packageDetailUseCase);
  }
}
