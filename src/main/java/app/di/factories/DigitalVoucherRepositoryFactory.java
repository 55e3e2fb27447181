/*
 * Provides a DigitalVoucherRepository solely through the static proxy, which calls
 * provideDigitalVoucherRepository on the supplied ApiModule and rejects null. get() on an instance
 * throws IllegalStateException, and no module is stored.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.features.digitalVoucher.services.DigitalVoucherRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DigitalVoucherRepositoryFactory implements Factory<DigitalVoucherRepository> {
  @Override
  public DigitalVoucherRepository get() {
    throw new IllegalStateException();
  }

  public static DigitalVoucherRepository proxyProvideDigitalVoucherRepository(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideDigitalVoucherRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
