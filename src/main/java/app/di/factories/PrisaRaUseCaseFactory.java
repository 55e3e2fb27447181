/*
 * Builds a PrisaRaUseCase from two injected pieces: the PrisaRaRepository and the NativeLib. Both
 * are fetched from their providers on each get() and passed to
 * FeatureUseCaseModule.providePrisaRaUseCase. Because the repository comes through a Provider,
 * this factory can sit on top of whatever binding produces PrisaRaRepository.
 */
package app.di.factories;

import com.dortedex.net.features.prisaRa.usecases.PrisaRaUseCase;
import com.dortedex.net.nativelib.NativeLib;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import prisara.PrisaRaRepository;

public final class PrisaRaUseCaseFactory implements Factory<PrisaRaUseCase> {
  private final FeatureUseCaseModule module;

  private final Provider<PrisaRaRepository> prisaRaRepositoryProvider;

  private final Provider<NativeLib> nativeLibProvider;

  public PrisaRaUseCaseFactory(FeatureUseCaseModule module, Provider<PrisaRaRepository> prisaRaRepositoryProvider, Provider<NativeLib> nativeLibProvider) {
    this.module = module;
    this.prisaRaRepositoryProvider = prisaRaRepositoryProvider;
    this.nativeLibProvider = nativeLibProvider;
  }

  @Override
  public PrisaRaUseCase get() {
    // The repository is requested before NativeLib, so an exception from the repository provider
    // means NativeLib is never asked for. A null use case throws.
    return Preconditions.checkNotNullFromProvides(module.providePrisaRaUseCase(prisaRaRepositoryProvider.get(), nativeLibProvider.get()));
  }

  public static PrisaRaUseCaseFactory create(FeatureUseCaseModule module, Provider<PrisaRaRepository> prisaRaRepositoryProvider, Provider<NativeLib> nativeLibProvider) {
    return new PrisaRaUseCaseFactory(module, prisaRaRepositoryProvider, nativeLibProvider);
  }
}
