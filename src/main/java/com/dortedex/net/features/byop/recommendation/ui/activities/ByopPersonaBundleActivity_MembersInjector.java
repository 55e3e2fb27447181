/*
 * Injects ByopPersonaBundleActivity by writing a ViewModelProvider.Factory, drawn from the held
 * provider, into its viewModelFactory field. The activity depends on injectMembers running before
 * it first uses that field, and every call fetches from the provider again rather than reusing an
 * earlier factory.
 */
package com.dortedex.net.features.byop.recommendation.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ByopPersonaBundleActivity_MembersInjector implements MembersInjector<ByopPersonaBundleActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ByopPersonaBundleActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ByopPersonaBundleActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ByopPersonaBundleActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ByopPersonaBundleActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field named in the annotation by plain assignment, which is why that field cannot
   * be private to the activity.
   */
  @InjectedFieldSignature("com.dortedex.net.features.byop.recommendation.ui.activities.ByopPersonaBundleActivity.viewModelFactory")
  public static void injectViewModelFactory(ByopPersonaBundleActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
