/*
 * Static helper, not a Factory instance: asks the ApiModule for a SelnovelRepository and throws
 * NullPointerException if the module returns null.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.features.selnovel.repository.SelnovelRepository;

import dagger.internal.Preconditions;

public final class SelnovelRepositoryFactory {
  public static SelnovelRepository create(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideSelnovelRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
