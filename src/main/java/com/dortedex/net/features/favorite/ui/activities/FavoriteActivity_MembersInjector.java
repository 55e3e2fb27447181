/*
 * Fills the viewModelFactory field of a FavoriteActivity for Dagger, reading the factory from its
 * provider each time injectMembers runs.
 */
package com.dortedex.net.features.favorite.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class FavoriteActivity_MembersInjector implements MembersInjector<FavoriteActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FavoriteActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FavoriteActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FavoriteActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FavoriteActivity instance) {
    // The provider is read once per activity instance, so each injection gets whatever the binding
    // yields at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The static setter lets a component write the field directly, so the field must be visible to
   * this package for the assignment to compile.
   */
  @InjectedFieldSignature("com.dortedex.net.features.favorite.ui.activities.FavoriteActivity.viewModelFactory")
  public static void injectViewModelFactory(FavoriteActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
