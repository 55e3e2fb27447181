/*
 * Assembles a NotificationRepository from three injected parts: AxisnetApiServices, a
 * NotificationApi and a SharedPreferencesHelper. Each get() takes one of each from its provider
 * and passes them to RepositoryModule.provideNotificationRepository. The factory stores providers
 * rather than instances, so the dependencies are resolved when get() is called, not when the
 * factory is built.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.nativelib.api.notification.NotificationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import notificationrepository.NotificationRepository;

public final class NotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final RepositoryModule module;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  /**
   * The NotificationApi is typically bound to a NativeLibModule-backed provider, though this class
   * only sees it as a Provider.
   */
  private final Provider<NotificationApi> notificationApiProvider;

  private final Provider<SharedPreferencesHelper> preferencesHelperProvider;

  public NotificationRepositoryFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<NotificationApi> notificationApiProvider, Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.apiServicesProvider = apiServicesProvider;
    this.notificationApiProvider = notificationApiProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public NotificationRepository get() {
    // Providers are called in argument order: services, then API, then preferences. An exception
    // in one skips the rest, and a null repository throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideNotificationRepository(apiServicesProvider.get(), notificationApiProvider.get(), preferencesHelperProvider.get()));
  }

  public static NotificationRepositoryFactory create(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<NotificationApi> notificationApiProvider, Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    return new NotificationRepositoryFactory(module, apiServicesProvider, notificationApiProvider, preferencesHelperProvider);
  }
}
