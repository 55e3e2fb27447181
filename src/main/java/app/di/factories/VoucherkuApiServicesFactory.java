/*
 * Static helper with no state: it calls provideVoucherkuApiServices on the given ApiModule and
 * throws NullPointerException if that returns null.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.ui.homePage.voucherku.components.VoucherkuApiServices;

import dagger.internal.Preconditions;

public final class VoucherkuApiServicesFactory {
  public static VoucherkuApiServices create(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideVoucherkuApiServices(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
