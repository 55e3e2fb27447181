package app.di.factories;

import com.dortedex.net.ui.zenvaVik.repository.ZenvaVikMultiPaymentRepository;
import com.dortedex.net.ui.zenvaVik.usecase.ZenvaVikMultiPaymentUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ZenvaVikMultiPaymentUseCase. Only the module and provider are kept, so each get()
 * fetches the repository and builds through the module again.
 */
public final class ZenvaVikMultiPaymentUseCaseFactory implements Factory<ZenvaVikMultiPaymentUseCase> {
  private final FeatureUseCaseModule useCaseModule;

  private final Provider<ZenvaVikMultiPaymentRepository> zenvaVikMultiPaymentRepositoryProvider;

  public ZenvaVikMultiPaymentUseCaseFactory(FeatureUseCaseModule useCaseModule,
      Provider<ZenvaVikMultiPaymentRepository> zenvaVikMultiPaymentRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.zenvaVikMultiPaymentRepositoryProvider = zenvaVikMultiPaymentRepositoryProvider;
  }

  @Override
  public ZenvaVikMultiPaymentUseCase get() {
    // A null from provideZenvaVikMultiPaymentUseCase fails fast with NullPointerException
    // carrying the @Provides message.
    return Preconditions.checkNotNull(useCaseModule.provideZenvaVikMultiPaymentUseCase(zenvaVikMultiPaymentRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ZenvaVikMultiPaymentUseCaseFactory create(FeatureUseCaseModule useCaseModule,
      Provider<ZenvaVikMultiPaymentRepository> zenvaVikMultiPaymentRepositoryProvider) {
    return new ZenvaVikMultiPaymentUseCaseFactory(useCaseModule, zenvaVikMultiPaymentRepositoryProvider);
  }
}
