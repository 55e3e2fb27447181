/*
 * Hands out the NotificationApi that NativeLibModule.provideNotificationApi returns. The module
 * given at construction is the only thing it holds.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.NativeLibModule;
import com.dortedex.net.nativelib.api.notification.NotificationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationApiFactory implements Factory<NotificationApi> {
  private final NativeLibModule module;

  public NotificationApiFactory(NativeLibModule module) {
    this.module = module;
  }

  @Override
  public NotificationApi get() {
    // A null return from the module throws here, so consumers never receive null.
    return Preconditions.checkNotNullFromProvides(module.provideNotificationApi());
  }

  public static NotificationApiFactory create(NativeLibModule module) {
    return new NotificationApiFactory(module);
  }
}
