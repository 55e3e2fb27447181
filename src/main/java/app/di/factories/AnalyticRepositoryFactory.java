/*
 * Provides an AnalyticRepository only through the static proxy, which calls
 * provideAnalyticRepository on the ApiModule it is given and rejects null. An instance's get()
 * throws IllegalStateException, as the class holds no module.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.features.analytics.repository.AnalyticRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticRepositoryFactory implements Factory<AnalyticRepository> {
  @Override
  public AnalyticRepository get() {
    throw new IllegalStateException();
  }

  public static AnalyticRepository proxyProvideAnalyticRepository(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideAnalyticRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
