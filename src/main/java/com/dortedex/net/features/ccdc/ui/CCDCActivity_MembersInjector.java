/*
 * Writes a ViewModelProvider.Factory from its provider into CCDCActivity's viewModelFactory field.
 * injectMembers must run before the activity uses that field, and each call asks the provider
 * again.
 */
package com.dortedex.net.features.ccdc.ui;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class CCDCActivity_MembersInjector implements MembersInjector<CCDCActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CCDCActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CCDCActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CCDCActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CCDCActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Sets the field named in the annotation by direct assignment, so that field has to stay visible
   * to this class.
   */
  @InjectedFieldSignature("com.dortedex.net.features.ccdc.ui.CCDCActivity.viewModelFactory")
  public static void injectViewModelFactory(CCDCActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
