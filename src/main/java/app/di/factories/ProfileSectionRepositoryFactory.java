/*
 * A ProfileSectionRepository comes only from the static proxy, which calls profileSection on the
 * given ApiModule and rejects a null result. get() on an instance throws IllegalStateException.
 */
package app.di.factories;

import com.dortedex.net.dagger.modules.modules.ApiModule;
import com.dortedex.net.features.lordenix.repositories.ProfileSectionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileSectionRepositoryFactory implements Factory<ProfileSectionRepository> {
  @Override
  public ProfileSectionRepository get() {
    throw new IllegalStateException();
  }

  public static ProfileSectionRepository proxyProfileSection(ApiModule instance) {
    return Preconditions.checkNotNull(instance.profileSection(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
