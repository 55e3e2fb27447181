/*
 * Supplies the TrxHistoryApi from NativeLibModule.provideTrxHistoryApi. The module is its only
 * dependency.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.NativeLibModule;
import com.dortedex.net.nativelib.api.trxHistory.TrxHistoryApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrxHistoryApiFactory implements Factory<TrxHistoryApi> {
  private final NativeLibModule module;

  public TrxHistoryApiFactory(NativeLibModule module) {
    this.module = module;
  }

  @Override
  public TrxHistoryApi get() {
    // There is no caching: every request calls the module, and null is rejected with an exception.
    return Preconditions.checkNotNullFromProvides(module.provideTrxHistoryApi());
  }

  public static TrxHistoryApiFactory create(NativeLibModule module) {
    return new TrxHistoryApiFactory(module);
  }
}
