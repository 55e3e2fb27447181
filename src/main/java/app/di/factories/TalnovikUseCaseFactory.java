/*
 * Wires a TalnovikApiService into the use case at lookup time: get() pulls the service from its
 * provider and hands it to provideTalnovikUseCase, rejecting a null result with
 * NullPointerException.
 */
package app.di.factories;

import com.dortedex.net.features.talnovik.services.TalnovikApiService;
import com.dortedex.net.features.talnovik.useCases.TalnovikUseCase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies TalnovikUseCase from FeatureUseCaseModule and the api service provider, and keeps no
 * instance of its own.
 */
public final class TalnovikUseCaseFactory implements Factory<TalnovikUseCase> {
  private final FeatureUseCaseModule module;

  /**
   * Read on every get(), so the use case receives whatever service the provider yields at that
   * moment, possibly a different one each time.
   */
  private final Provider<TalnovikApiService> apiServiceProvider;

  public TalnovikUseCaseFactory(
      FeatureUseCaseModule module,
      Provider<TalnovikApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static TalnovikUseCaseFactory create(
      FeatureUseCaseModule module,
      Provider<TalnovikApiService> apiServiceProvider) {
    return new TalnovikUseCaseFactory(module, apiServiceProvider);
  }

  @Override public TalnovikUseCase get() {
    return Preconditions.checkNotNull(
        module.provideTalnovikUseCase(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
