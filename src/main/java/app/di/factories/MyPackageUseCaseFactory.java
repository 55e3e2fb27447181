/*
 * Creates a MyPackageUseCase by resolving myPackageRepositoryProvider and passing the repository
 * to FeatureUseCaseModule.provideMyPackageUseCase. The factory holds the module and provider and
 * nothing else, so each get() repeats the lookup and the build.
 */
package app.di.factories;

import com.dortedex.net.features.myPackageDetail.services.MyPackageRepository;
import com.dortedex.net.features.myPackageDetail.usecases.MyPackageUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyPackageUseCaseFactory implements Factory<MyPackageUseCase> {
  private final FeatureUseCaseModule useCaseModule;

  private final Provider<MyPackageRepository> myPackageRepositoryProvider;

  public MyPackageUseCaseFactory(FeatureUseCaseModule useCaseModule,
      Provider<MyPackageRepository> myPackageRepositoryProvider) {
    this.useCaseModule = useCaseModule;
    this.myPackageRepositoryProvider = myPackageRepositoryProvider;
  }

  @Override
  public MyPackageUseCase get() {
    // If the repository provider throws, the module is never invoked. If the module returns null,
    // NullPointerException is thrown here rather than a null being returned.
    return Preconditions.checkNotNull(useCaseModule.provideMyPackageUseCase(myPackageRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyPackageUseCaseFactory create(FeatureUseCaseModule useCaseModule,
      Provider<MyPackageRepository> myPackageRepositoryProvider) {
    return new MyPackageUseCaseFactory(useCaseModule, myPackageRepositoryProvider);
  }
}
