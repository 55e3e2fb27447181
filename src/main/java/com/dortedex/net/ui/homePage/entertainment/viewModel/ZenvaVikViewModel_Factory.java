/*
 * A Dagger Factory. create keeps the use case and preferences providers, and get pulls one value
 * from each and passes them to newInstance, which calls the ZenvaVikViewModel constructor.
 */
package com.dortedex.net.ui.homePage.entertainment.viewModel;

import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.ui.homePage.entertainment.usecase.ZenvaVikUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ZenvaVikViewModel_Factory implements Factory<ZenvaVikViewModel> {
  private final Provider<ZenvaVikUseCase> zenvaVikUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public ZenvaVikViewModel_Factory(Provider<ZenvaVikUseCase> zenvaVikUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.zenvaVikUseCaseProvider = zenvaVikUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  /**
   * Returns a new view model on each call; whether the use case or preferences are shared depends
   * on their providers' scopes.
   */
  @Override
  public ZenvaVikViewModel get() {
    return newInstance(zenvaVikUseCaseProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static ZenvaVikViewModel_Factory create(Provider<ZenvaVikUseCase> zenvaVikUseCaseProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new ZenvaVikViewModel_Factory(zenvaVikUseCaseProvider, sharedPreferencesHelperProvider);
  }

  /**
   * The argument order matches the constructor: the use case first, then the preferences.
   */
  public static ZenvaVikViewModel newInstance(ZenvaVikUseCase zenvaVikUseCase, SharedPreferencesHelper sharedPreferencesHelper) {
    return new ZenvaVikViewModel(zenvaVikUseCase, sharedPreferencesHelper);
  }
}
