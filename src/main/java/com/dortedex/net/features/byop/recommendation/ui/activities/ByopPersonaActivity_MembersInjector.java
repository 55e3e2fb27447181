/*
 * Assigns ByopPersonaActivity's viewModelFactory field from the provider given at construction.
 * Each injectMembers call asks the provider again and writes the result straight into the field,
 * so the activity must not read the field before injection.
 */
package com.dortedex.net.features.byop.recommendation.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ByopPersonaActivity_MembersInjector implements MembersInjector<ByopPersonaActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ByopPersonaActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ByopPersonaActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ByopPersonaActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ByopPersonaActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation records the full name of the field this static method sets. That field must be
   * accessible to this class for the direct assignment.
   */
  @InjectedFieldSignature("com.dortedex.net.features.byop.recommendation.ui.activities.ByopPersonaActivity.viewModelFactory")
  public static void injectViewModelFactory(ByopPersonaActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
