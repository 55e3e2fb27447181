/*
 * Hands out the PackageBalanceApi from NativeLibModule.providePackageBalanceApi. Nothing besides
 * the module is stored, and no result is kept between calls.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.NativeLibModule;
import com.dortedex.net.nativelib.api.packagebalance.PackageBalanceApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PackageBalanceApiFactory implements Factory<PackageBalanceApi> {
  private final NativeLibModule module;

  public PackageBalanceApiFactory(NativeLibModule module) {
    this.module = module;
  }

  @Override
  public PackageBalanceApi get() {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.providePackageBalanceApi());
  }

  public static PackageBalanceApiFactory create(NativeLibModule module) {
    return new PackageBalanceApiFactory(module);
  }
}
