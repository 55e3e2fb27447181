/*
 * Builds a ProductUseCase from a ProductRepository through
 * FeatureUseCaseModule.provideProductUseCase. The constructor only stores the module and the
 * provider.
 */
package app.di.factories;

import com.dortedex.net.features.products.services.ProductRepository;
import com.dortedex.net.features.products.useCases.ProductUseCase;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProductUseCaseFactory implements Factory {
    private final FeatureUseCaseModule module;
    private final Provider<ProductRepository> repositoryProvider;

    public ProductUseCaseFactory(FeatureUseCaseModule module, Provider<ProductRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static ProductUseCaseFactory create(FeatureUseCaseModule featureUseCaseModule, Provider<ProductRepository> provider) {
        return new ProductUseCaseFactory(featureUseCaseModule, provider);
    }

    @Override
    public ProductUseCase get() {
        // The provider is read and the module called on every invocation. A null use case is
        // rejected by checkNotNull with a NullPointerException.
        return Preconditions.checkNotNull(this.module.provideProductUseCase(this.repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
