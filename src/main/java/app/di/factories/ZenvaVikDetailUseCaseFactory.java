/*
 * Builds a ZenvaVikDetailUseCase from a ZenvaVikDetailRepository through
 * FeatureUseCaseModule.provideZenvaVikDetailUseCase. Construction stores references only. The
 * lookup, the module call and the null check all happen in get(), so two get() calls give two
 * module invocations.
 */
package app.di.factories;

import com.dortedex.net.ui.zenvaVik.repository.ZenvaVikDetailRepository;
import com.dortedex.net.ui.zenvaVik.usecase.ZenvaVikDetailUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ZenvaVikDetailUseCase. It holds no instance, so every get() asks the repository
 * provider again and calls provideZenvaVikDetailUseCase anew.
 */
public final class ZenvaVikDetailUseCaseFactory implements Factory<ZenvaVikDetailUseCase> {
  private final FeatureUseCaseModule useCaseModule;

  private final Provider<ZenvaVikDetailRepository> zenvaVikDetailRepositoryProvider;

  public ZenvaVikDetailUseCaseFactory(FeatureUseCaseModule useCaseModule,
      Provider<ZenvaVikDetailRepository> zenvaVikDetailRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.zenvaVikDetailRepositoryProvider = zenvaVikDetailRepositoryProvider;
  }

  @Override
  public ZenvaVikDetailUseCase get() {
    // If the repository provider throws, the module is never reached. A null use case becomes a
    // NullPointerException instead of a null return.
    return Preconditions.checkNotNull(useCaseModule.provideZenvaVikDetailUseCase(zenvaVikDetailRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; it does no validation.
   */
  public static ZenvaVikDetailUseCaseFactory create(FeatureUseCaseModule useCaseModule,
      Provider<ZenvaVikDetailRepository> zenvaVikDetailRepositoryProvider) {
    return new ZenvaVikDetailUseCaseFactory(useCaseModule, zenvaVikDetailRepositoryProvider);
  }
}
