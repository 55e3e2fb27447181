/*
 * Builds FavoriteViewModel for Dagger from a FavoriteUseCase provider and a
 * SharedPreferencesHelper provider, in that constructor order.
 */
package com.dortedex.net.features.favorite.viewmodels;

import com.dortedex.net.features.favorite.useCases.FavoriteUseCase;
import com.dortedex.net.helper.SharedPreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FavoriteViewModel_Factory implements Factory<FavoriteViewModel> {
  private final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public FavoriteViewModel_Factory(Provider<FavoriteUseCase> favoriteUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public FavoriteViewModel get() {
    // Both providers are read on every get(), so each call makes a new view model.
    return newInstance(favoriteUseCaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  /**
   * create only stores the providers, and nothing is fetched until get() runs.
   */
  public static FavoriteViewModel_Factory create(Provider<FavoriteUseCase> favoriteUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new FavoriteViewModel_Factory(favoriteUseCaseProvider, sharedPreferencesHelperProvider);
  }

  /**
   * newInstance builds the view model straight from values the caller already has, passing the use
   * case first as the constructor expects.
   */
  public static FavoriteViewModel newInstance(FavoriteUseCase favoriteUseCase, SharedPreferencesHelper sharedPreferencesHelper) {
    return new FavoriteViewModel(favoriteUseCase, sharedPreferencesHelper);
  }
}
