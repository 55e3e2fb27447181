/*
 * Builds AigoViewModel from an Application provider. newInstance also lets a caller build one
 * straight from an Application.
 */
package com.dortedex.net.ui.aigo.viewModel;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AigoViewModel_Factory implements Factory<AigoViewModel> {
  private final Provider<Application> applicationProvider;

  public AigoViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Nothing is cached: every get returns a new view model.
   */
  @Override
  public AigoViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static AigoViewModel_Factory create(Provider<Application> applicationProvider) {
    return new AigoViewModel_Factory(applicationProvider);
  }

  public static AigoViewModel newInstance(Application application) {
    return new AigoViewModel(application);
  }
}
