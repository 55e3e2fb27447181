/*
 * Builds GeminiViewModel for Dagger from a GeminiUseCase provider, and each get() reads the
 * provider and returns a new view model.
 */
package com.dortedex.net.features.gemini.presentation.viewmodels;

import com.dortedex.net.features.gemini.domain.usecase.GeminiUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GeminiViewModel_Factory implements Factory<GeminiViewModel> {
  private final Provider<GeminiUseCase> geminiUseCaseProvider;

  public GeminiViewModel_Factory(Provider<GeminiUseCase> geminiUseCaseProvider) {
    this.geminiUseCaseProvider = geminiUseCaseProvider;
  }

  @Override
  public GeminiViewModel get() {
    return newInstance(geminiUseCaseProvider.get());
  }

  /**
   * create only stores the provider, and newInstance skips it when the caller already has a use
   * case.
   */
  public static GeminiViewModel_Factory create(Provider<GeminiUseCase> geminiUseCaseProvider) {
    return new GeminiViewModel_Factory(geminiUseCaseProvider);
  }

  public static GeminiViewModel newInstance(GeminiUseCase geminiUseCase) {
    return new GeminiViewModel(geminiUseCase);
  }
}
