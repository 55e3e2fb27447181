/*
 * Hands out ProfileRepository instances for dagger: get() reads the api services provider anew,
 * feeds that value to RepositoryModule.provideProfileRepository and returns what it gives back;
 * nothing is stored between calls beyond the module and provider references.
 */
package app.di.factories;

import com.dortedex.net.api.AxisnetApiServices;
import com.dortedex.net.features.profile.services.ProfileRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProfileRepositoryFactory implements Factory<ProfileRepository> {
  private final RepositoryModule module;

  private final Provider<AxisnetApiServices> apiServicesProvider;

  public ProfileRepositoryFactory(
      RepositoryModule module,
      Provider<AxisnetApiServices> apiServicesProvider) {
    this.module = module;
    this.apiServicesProvider = apiServicesProvider;
  }

  public static ProfileRepositoryFactory create(
      RepositoryModule module,
      Provider<AxisnetApiServices> apiServicesProvider) {
    return new ProfileRepositoryFactory(module, apiServicesProvider);
  }

  @Override public ProfileRepository get() {
    // checkNotNull returns its argument unchanged, or throws NullPointerException with the given
    // message when the module yields null.
    return Preconditions.checkNotNull(
        module.provideProfileRepository(apiServicesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
