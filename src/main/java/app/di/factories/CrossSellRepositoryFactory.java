/*
 * Makes ApiModule.provideCrossSellrepository available as a Factory of CrossSellRepository. An
 * instance built by create calls the stored module on each get(), and the static proxy calls a
 * module given per call. Both paths apply the same null check, so a null result always raises
 * NullPointerException.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.payment.repository.CrossSellRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CrossSellRepositoryFactory implements Factory<CrossSellRepository> {
  private final ApiModule apiModule;

  public CrossSellRepositoryFactory(ApiModule apiModule) {
    this.apiModule = apiModule;
  }

  @Override
  public CrossSellRepository get() {
    return Preconditions.checkNotNull(apiModule.provideCrossSellrepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CrossSellRepositoryFactory create(ApiModule apiModule) {
    return new CrossSellRepositoryFactory(apiModule);
  }

  public static CrossSellRepository proxyProvideCrossSellrepository(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideCrossSellrepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
