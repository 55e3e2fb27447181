/*
 * Gives access to a DestinationFactory built from the application module. The builder requires an
 * ApplicationModule, init stores it, and getCompass asks ApplicationModuleFactory for a factory on
 * each call.
 */
package app.di;

import navigation.DestinationFactory;

import application.ApplicationModule;
import application.ApplicationModuleFactory;
import di.Navigator;

import dagger.internal.Preconditions;

public final class RepositoryComponent implements Navigator {
    private ApplicationModule module;

    public static final class Builder {
        private ApplicationModule module;

        private Builder() {
        }

        public Builder setModule(ApplicationModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Navigator build() {
            if (this.module == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            return new RepositoryComponent(this);
        }

        static ApplicationModule getModule(Builder component) {
            return component.module;
        }
    }

    private void init(Builder builder) {
        this.module = Builder.getModule(builder);
    }

    /**
     * Nothing is cached, so each call goes back to ApplicationModuleFactory.provideRepository with
     * the stored module. The module is never null here, because build rejects a missing one.
     */
    public DestinationFactory getCompass() {
        return ApplicationModuleFactory.provideRepository(this.module);
    }

    private RepositoryComponent(Builder builder) {
        init(builder);
    }

    public static Builder builder() {
        return new Builder();
    }
}
