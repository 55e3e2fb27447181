/*
 * Builds a ProfileUseCase from a ProfileRepository through
 * FeatureUseCaseModule.provideProfileUseCase, and reads the repository provider only inside get().
 */
package app.di.factories;

import com.dortedex.net.features.profile.services.ProfileRepository;
import com.dortedex.net.features.profile.usecases.ProfileUseCase;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProfileUseCaseFactory implements Factory {
    private final FeatureUseCaseModule module;
    private final Provider<ProfileRepository> repositoryProvider;

    public ProfileUseCaseFactory(FeatureUseCaseModule module, Provider<ProfileRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static ProfileUseCaseFactory create(FeatureUseCaseModule featureUseCaseModule, Provider<ProfileRepository> provider) {
        return new ProfileUseCaseFactory(featureUseCaseModule, provider);
    }

    @Override
    public ProfileUseCase get() {
        // There is no caching here: each call asks the provider again and reruns the module. A
        // null return becomes a NullPointerException with the message.
        return Preconditions.checkNotNull(this.module.provideProfileUseCase(this.repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
