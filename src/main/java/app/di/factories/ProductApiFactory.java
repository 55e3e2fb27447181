/*
 * Hands out the ProductApi returned by NativeLibModule.provideProductApi. The module is the only
 * stored dependency.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.NativeLibModule;
import com.dortedex.net.nativelib.api.product.ProductApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductApiFactory implements Factory<ProductApi> {
  private final NativeLibModule module;

  public ProductApiFactory(NativeLibModule module) {
    this.module = module;
  }

  @Override
  public ProductApi get() {
    // Each call goes to the module again, and a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideProductApi());
  }

  public static ProductApiFactory create(NativeLibModule module) {
    return new ProductApiFactory(module);
  }
}
