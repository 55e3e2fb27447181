/*
 * Supplies a NotificationRepository by passing the current AxisnetApiServices, NotificationApi and
 * SharedPreferencesHelper from their providers to RepositoryModule.provideNotificationRepository.
 * Construction stores references only. Each get() reads the three providers in order and reruns
 * the module method, so any reuse of the repository depends on the module or on scoping outside
 * this class.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.helper.SharedPreferencesHelper;
import com.dortedex.net.nativelib.api.notification.NotificationApi;
import notificationrepository.NotificationRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NotificationDependencyFactory implements Factory {
    private final RepositoryModule module;
    private final Provider<AxisnetApiServices> apiServicesProvider;
    /**
     * Read second in get(), after the API services and before the preferences.
     */
    private final Provider<NotificationApi> notificationApiProvider;
    private final Provider<SharedPreferencesHelper> preferencesProvider;

    public NotificationDependencyFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider, Provider<NotificationApi> notificationApiProvider, Provider<SharedPreferencesHelper> preferencesProvider) {
        this.module = module;
        this.apiServicesProvider = apiServicesProvider;
        this.notificationApiProvider = notificationApiProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static NotificationDependencyFactory create(RepositoryModule repositoryModule, Provider<AxisnetApiServices> provider, Provider<NotificationApi> provider2, Provider<SharedPreferencesHelper> provider3) {
        return new NotificationDependencyFactory(repositoryModule, provider, provider2, provider3);
    }

    @Override
    public NotificationRepository get() {
        // A null from the module raises a NullPointerException with the message rather than being
        // returned.
        return Preconditions.checkNotNull(this.module.provideNotificationRepository(this.apiServicesProvider.get(), this.notificationApiProvider.get(), this.preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
