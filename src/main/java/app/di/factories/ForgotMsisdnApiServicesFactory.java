/*
 * The only way to get a ForgotMsisdnApiServices here is the static proxy, which calls forgotMsisdn
 * on the given ApiModule and rejects null. get() on an instance throws IllegalStateException.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.ui.splashLogin.componens.ForgotMsisdnApiServices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgotMsisdnApiServicesFactory implements Factory<ForgotMsisdnApiServices> {
  @Override
  public ForgotMsisdnApiServices get() {
    throw new IllegalStateException();
  }

  public static ForgotMsisdnApiServices proxyForgotMsisdn(ApiModule instance) {
    return Preconditions.checkNotNull(instance.forgotMsisdn(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
