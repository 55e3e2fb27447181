package app.di;

import navigation.DestinationFactory;

import app.di.root.RootModule;
import app.di.root.RootModuleFactory;

import dagger.internal.Preconditions;

public final class RepositoryComponent implements RepositoryGraph {
    /**
     * Set once from the builder; build guarantees it is never null.
     */
    private RootModule module;

    public static final class Builder {
        private RootModule module;

        private Builder() {
        }

        public Builder setModule(RootModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public RepositoryGraph build() {
            // The root module has no default, so build fails fast instead of producing a component
            // with no module.
            if (this.module == null) {
                throw new IllegalStateException(RootModule.class.getCanonicalName() + " must be set");
            }
            return new RepositoryComponent(this);
        }

        static RootModule getModule(Builder component) {
            return component.module;
        }
    }

    private void init(Builder builder) {
        this.module = Builder.getModule(builder);
    }

    /**
     * This component caches nothing, so each call goes through the factory again.
     */
    public DestinationFactory provideRepository() {
        return RootModuleFactory.provideRepository(this.module);
    }

    private RepositoryComponent(Builder builder) {
        init(builder);
    }

    public static Builder builder() {
        return new Builder();
    }
}
