/*
 * Dagger factory for the add-on detail view model. get() takes a use case from the provider and
 * passes it to newInstance, which only calls the constructor, so each get() builds a new view
 * model. create wraps a provider for the dependency graph.
 */
package com.dortedex.net.features.byop.addondetail.viewmodel;

import com.dortedex.net.features.byop.addondetail.usecase.ByopAddOnDetailUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ByopAddOnDetailViewModel_Factory implements Factory<ByopAddOnDetailViewModel> {
  private final Provider<ByopAddOnDetailUseCase> byopAddOnDetailUseCaseProvider;

  public ByopAddOnDetailViewModel_Factory(Provider<ByopAddOnDetailUseCase> byopAddOnDetailUseCaseProvider) {
    this.byopAddOnDetailUseCaseProvider = byopAddOnDetailUseCaseProvider;
  }

  @Override
  public ByopAddOnDetailViewModel get() {
    // A use case is fetched on every get(), so the provider's scope decides whether view models
    // share one.
    return newInstance(byopAddOnDetailUseCaseProvider.get());
  }

  public static ByopAddOnDetailViewModel_Factory create(Provider<ByopAddOnDetailUseCase> byopAddOnDetailUseCaseProvider) {
    return new ByopAddOnDetailViewModel_Factory(byopAddOnDetailUseCaseProvider);
  }

  public static ByopAddOnDetailViewModel newInstance(ByopAddOnDetailUseCase byopAddOnDetailUseCase) {
    return new ByopAddOnDetailViewModel(byopAddOnDetailUseCase);
  }
}
