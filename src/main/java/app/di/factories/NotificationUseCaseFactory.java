/*
 * Produces a NotificationUseCase by passing a NotificationRepository and a NativeLib, each from
 * its provider, into FeatureUseCaseModule.provideNotificationUseCase. Construction only records
 * the module and both providers. All lookups happen in get(), which runs them again on every call
 * and refuses a null result.
 */
package app.di.factories;

import com.dortedex.net.features.notification.usecase.NotificationUseCase;
import com.dortedex.net.nativelib.NativeLib;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import notificationrepository.NotificationRepository;

public final class NotificationUseCaseFactory implements Factory<NotificationUseCase> {
  private final FeatureUseCaseModule useCaseModule;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<NativeLib> nativeLibProvider;

  public NotificationUseCaseFactory(FeatureUseCaseModule useCaseModule,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<NativeLib> nativeLibProvider) {
    this.useCaseModule = useCaseModule;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.nativeLibProvider = nativeLibProvider;
  }

  @Override
  public NotificationUseCase get() {
    // The repository is requested before NativeLib, and both before the module runs. A throw in
    // either lookup skips the module, and a null from the module throws NullPointerException.
    return Preconditions.checkNotNull(useCaseModule.provideNotificationUseCase(notificationRepositoryProvider.get(), nativeLibProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotificationUseCaseFactory create(FeatureUseCaseModule useCaseModule,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<NativeLib> nativeLibProvider) {
    return new NotificationUseCaseFactory(useCaseModule, notificationRepositoryProvider, nativeLibProvider);
  }
}
