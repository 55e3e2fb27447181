package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.ui.homePage.byop.components.CustomPackageApiService;

import dagger.internal.Preconditions;

/** Provides the custom-package API service that the package view models take as their api. */
public final class ApiServiceFactory {
  private ApiServiceFactory() {
  }

  public static CustomPackageApiService proxyProvideApi(ApiModule instance) {
    return Preconditions.checkNotNull(instance.customPackage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
