/*
 * Supplies a MyPackageRepository by passing the current AxisnetApiServices from its provider to
 * RepositoryModule.provideMyPackageRepository each time get() is called.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.features.myPackageDetail.services.MyPackageRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class MyPackageRepositoryFactory implements Factory {
    private final RepositoryModule module;
    private final Provider<AxisnetApiServices> apiServicesProvider;

    public MyPackageRepositoryFactory(RepositoryModule module, Provider<AxisnetApiServices> apiServicesProvider) {
        this.module = module;
        this.apiServicesProvider = apiServicesProvider;
    }

    public static MyPackageRepositoryFactory create(RepositoryModule repositoryModule, Provider<AxisnetApiServices> provider) {
        return new MyPackageRepositoryFactory(repositoryModule, provider);
    }

    @Override
    public MyPackageRepository get() {
        // The module runs on every call, with no caching here. A null return is rejected by
        // checkNotNull with a NullPointerException.
        return Preconditions.checkNotNull(this.module.provideMyPackageRepository(this.apiServicesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
